package net.jalvinex.network2.model.bean;

import net.jalvinex.wansviewplus.support.core.bean.ActionDetectBean;
import net.jalvinex.wansviewplus.support.core.bean.CapabilityBean;
import net.jalvinex.wansviewplus.support.core.bean.CloudStorPlanBean;
import net.jalvinex.wansviewplus.support.core.bean.DetectionsConfigBean;
import net.jalvinex.wansviewplus.support.core.bean.DeviceTimeBean;
import net.jalvinex.wansviewplus.support.core.bean.HibernateBean;
import net.jalvinex.wansviewplus.support.core.bean.IndicatorLightBean;
import net.jalvinex.wansviewplus.support.core.bean.LightingFreqConfigBean;
import net.jalvinex.wansviewplus.support.core.bean.LivePolicyBean;
import net.jalvinex.wansviewplus.support.core.bean.LocalAccountConfig;
import net.jalvinex.wansviewplus.support.core.bean.MoveMonitorBean;
import net.jalvinex.wansviewplus.support.core.bean.NetworkInfoBean;
import net.jalvinex.wansviewplus.support.core.bean.NewVersionBean;
import net.jalvinex.wansviewplus.support.core.bean.OnvifConfigBean;
import net.jalvinex.wansviewplus.support.core.bean.PelcoConfig;
import net.jalvinex.wansviewplus.support.core.bean.PictureInfoBean;
import net.jalvinex.wansviewplus.support.core.bean.PirConfig;
import net.jalvinex.wansviewplus.support.core.bean.RtspConfig;
import net.jalvinex.wansviewplus.support.core.bean.StreamInfoBean;
import net.jalvinex.wansviewplus.support.core.bean.TfcardConfigBean;
import net.jalvinex.wansviewplus.support.core.bean.ViewAnglesBean;

import java.io.Serializable;

/**
 * One device's info from fetch-infos: its base state and each settings section.
 */
public class DeviceConfigBean implements Serializable {
    public DeviceBaseInfoBean base;
    public CapabilityBean capability;
    public StreamInfoBean streamConfig;
    public LivePolicyBean livePolicy;
    public NetworkInfoBean networkConfig;
    public ViewAnglesBean viewAnglesConfig;
    public LocalStorBean localStorConfig;
    public MoveMonitorBean moveMonitorConfig;
    public SoundMonitorBean soundMonitorConfig;
    public CloudStorBean cloudStorConfig;
    public ActionDetectBean actionDetectConfig;
    public AudioInfoBean audioConfig;
    public PictureInfoBean pictureConfig;
    public DeviceTimeBean timeConfig;
    public CloudStorPlanBean cloudStorPlan;
    public NewVersionBean newFwversion;
    public TfcardConfigBean tfcardConfig;
    public OnvifConfigBean onvifConfig;
    public LocalAccountConfig localAccountConfig;
    public LightingFreqConfigBean lightingFreqConfig;
    public IndicatorLightBean indicatorLightConfig;
    public HibernateBean hibernateConfig;
    public PelcoConfig pelcoConfig;
    public DetectionsConfigBean detectionsConfig;
    public RtspConfig rtspConfig;
    public PirConfig pirConfig;
    public FloodLightConfig floodlightConfig;
    public NightlightConfig nightlightConfig;
    public net.jalvinex.wansviewplus.support.core.bean.SimsConfig simsConfig;
    public net.jalvinex.wansviewplus.support.core.bean.MotionDetectConfig motionDetectConfig;
    public TamperGuardConfig tamperGuardConfig;
    public net.jalvinex.wansviewplus.support.core.bean.OSDConfig osdConfig;
    public ScreenConfig screenConfig;
    public FeedToneConfig feedTonesConfig;
    public FeedToneConfig soothingToneConfig;
    public HumidityConfig humidityConfig;
    public TemperatureConfig temperatureConfig;
    public net.jalvinex.wansviewplus.support.core.bean.AlarmRekConfig alarmRekConfig;
    public ProactiveCallConfig proactiveCallConfig;
    public net.jalvinex.wansviewplus.support.core.bean.TrackConfig trackConfig;
    public net.jalvinex.wansviewplus.support.core.bean.NightVisionConfig nightVisionConfig;
    public net.jalvinex.wansviewplus.support.core.bean.NightVision2Config nightVision2Config;
    public SirenSoundsConfig sirenSoundsConfig;
    public AutoHibernateBean autoHibernateConfig;
    public FeedConfig feedConfig;
    public net.jalvinex.wansviewplus.support.core.bean.SirenConfig sirenConfig;
    public net.jalvinex.network2.model.bean.PeripheralHwiConfig peripheralHwiConfig;
    public net.jalvinex.network2.model.bean.BabyFeedConfig babyFeedConfig;
    public net.jalvinex.network2.model.bean.FeedTimingConfig feedTimingConfig;
    public net.jalvinex.network2.model.bean.LullabyConfig lullabyConfig;
    public net.jalvinex.network2.model.bean.PowerUsageConfig powerUsageConfig;
    public net.jalvinex.network2.model.bean.PrivateRegionConfig privateRegionConfig;
    public net.jalvinex.network2.model.bean.SoundRekConfig soundRekConfig;
    public net.jalvinex.network2.model.bean.SoundPlay soundPlay;
}
