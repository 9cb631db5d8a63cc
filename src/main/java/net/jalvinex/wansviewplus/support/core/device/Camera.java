package net.jalvinex.wansviewplus.support.core.device;

import net.jalvinex.network2.model.bean.DeviceBaseInfoBean;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.ApiConfig;
import net.jalvinex.wansviewplus.util.AppInfoUtil;
import net.jalvinex.wansviewplus.support.core.bean.ActionDetectBean;
import net.jalvinex.network2.model.bean.AudioInfoBean;
import net.jalvinex.wansviewplus.support.core.bean.CapabilityBean;
import net.jalvinex.network2.model.bean.CloudStorBean;
import net.jalvinex.wansviewplus.support.core.bean.CloudStorPlanBean;
import net.jalvinex.wansviewplus.support.core.bean.DetectionsConfigBean;
import net.jalvinex.wansviewplus.support.core.bean.DetectionsConfigShareBean;
import net.jalvinex.network2.model.bean.DeviceConfigBean;
import net.jalvinex.wansviewplus.support.core.bean.DeviceTimeBean;
import net.jalvinex.wansviewplus.support.core.bean.HibernateBean;
import net.jalvinex.wansviewplus.support.core.bean.IndicatorLightBean;
import net.jalvinex.wansviewplus.support.core.bean.LightingFreqConfigBean;
import net.jalvinex.wansviewplus.support.core.bean.LivePolicyBean;
import net.jalvinex.wansviewplus.support.core.bean.LocalAccountConfig;
import net.jalvinex.network2.model.bean.LocalStorBean;
import net.jalvinex.wansviewplus.support.core.bean.MoveMonitorBean;
import net.jalvinex.wansviewplus.support.core.bean.NetworkInfoBean;
import net.jalvinex.wansviewplus.support.core.bean.NewVersionBean;
import net.jalvinex.wansviewplus.support.core.bean.OnvifConfigBean;
import net.jalvinex.wansviewplus.support.core.bean.PelcoConfig;
import net.jalvinex.wansviewplus.support.core.bean.PictureInfoBean;
import net.jalvinex.wansviewplus.support.core.bean.PirConfig;
import net.jalvinex.wansviewplus.support.core.bean.RtspConfig;
import net.jalvinex.network2.model.bean.SoundMonitorBean;
import net.jalvinex.wansviewplus.support.core.bean.StreamInfoBean;
import net.jalvinex.wansviewplus.support.core.bean.TfcardConfigBean;
import net.jalvinex.wansviewplus.support.core.bean.ViewAnglesBean;
import net.jalvinex.wansviewplus.support.core.bean.device.ConDeviceBean;
import net.jalvinex.wansviewplus.support.core.bean.device.DeviceGeneralsBean;
import net.jalvinex.wansviewplus.support.customview.timeline.AITag;
import net.jalvinex.wansviewplus.support.tools.account.UserSession;
import net.jalvinex.wansviewplus.util.PreferenceStore;

/**
 * 设备对象
 */
public class Camera implements Serializable{
    private static final long serialVersionUID = 1L;

    //mqtt
    private String accessPriKey;
    private String accessPubKey;
    private String tunnelUrl;//设备属性中tunnelUrl,格式：host:port
    private String gatewayUrl;
    private String emcUrl;
    private String stunServers;//格式：udp://host:port;udp://host:port
    //正式地址
    private String devGatewayUrl;
    private String devEmcUrl;//设备emc地址
    private String devKeepAliveUrl;//设备保活地址
    private String devCloudStorUrl;//设备存储路径-云存储
    private String appKeepAliveUrl;//app保活地址
    private String cloudStorUrl;//app存储路径-云存储
    public String master;//主设备的deviceid，当设备为批量设备的子设备时才有该值
    public List<String> slaves;//子设备的deviceid集合，当设备为批量设备的主设备时才有该值
    public long tunnelSyncTime;//更新时间s
    public String connReadyTime;//设备ready时间s

    //属性-属性上报
    public int whiteBalance;//设备--自动白平衡0: 自动 ；1：手动
    public int freqValue;//设备--电源频率值
    public String nightMode;//设备--夜视模式0: 自动 ；1：手动；2：定时夜视
    public String orientationValue;//设备--画面翻转调节0: ⾃动适配；1：镜像；2：翻转；3：镜像+翻转
    public long onlineModified;//设备--硬件上线时间
    public int onlineStatus;//设备--硬件上线状态（1：离线，2：在线）
    public String deviceId;//设备标识
    public String deviceMode;//设备型号
    public String endpoint;
    public String fwVersion;//固件版本
    public String newFwVersion;
    public String remoteAddr;//临时端口地址
    public String vendorCode;//厂家标识
    public String snapshotUrl;//图片地址
    public long snapshotTs;
    public boolean hasSnapShot = false;
    public String accessKey;//授权串
    public String prodName;//app用来判断设备类型（如"单火电池机，轻智能电池机，语音电池机"）
    public int batteryCapacity;//设备电池信息：电量
    public String batteryCapacityTs;//设备电池信息：更新时间
    public String chargeStatus;//设备电池信息：充电状态
    public String tzManualAdjust;//手动时区
    public String chargeStatusTs;//设备电池信息
    public int wifiSignal;//Wifi信号强度
    public String wifiSignalTs;//wifi信号最后更新时间
    public String channelId;//当前通道号
    public String continent;//时区所在大洲
    public String country;//国家缩写
    public String lastPingTime;//最后心跳时间ts（最后在线时间）
    public String masterUid;//云通道uuid
    public int refreshStatus=0;//视频显示状态 0是初始-默认 1是自动刷新
    public String lightMode;//灯光状态

    //能力对象-能力上报
    public CapabilityBean capability;

    //视频配置-属性同步
    public StreamInfoBean streamConfig;

    //直播策略-属性同步
    public LivePolicyBean livePolicy;

    //网络配置-属性同步
    public NetworkInfoBean networkConfig;

    //视角配置
    private ViewAnglesBean viewAnglesConfig;

    //存储配置-属性同步
    public LocalStorBean localStorConfig;

    //移动侦测
    public MoveMonitorBean moveMonitorConfig;

    //PIR检测
    public PirConfig pirConfig;
    //声音检测
    public SoundMonitorBean soundMonitorConfig;
    //云存储
    public CloudStorBean cloudStorConfig;
    //动作检测
    public ActionDetectBean actionDetectConfig;

    //音频信息-属性同步
    public AudioInfoBean audioConfig;
    //是图片信息-属性同步（例如镜像、翻转等）
    public PictureInfoBean pictureConfig;
    //设备时间-属性同步
    public DeviceTimeBean timeConfig;

    //云存储套餐信息
    public CloudStorPlanBean cloudStorPlan;

    //新版本信息
    public NewVersionBean newFwversion;

    //TF卡信息
    public TfcardConfigBean tfcardConfig;

    //ONVIF能力
    public OnvifConfigBean onvifConfig;

    //Local config帐户配置
    public LocalAccountConfig localAccountConfig;

    //led频闪-属性同步
    public LightingFreqConfigBean lightingFreqConfig;

    //状态灯配置
    public IndicatorLightBean indicatorLightConfig;

    //Hibernate配置
    public HibernateBean hibernateConfig;

    //Pelco配置
    public PelcoConfig pelcoConfig;

    //检测配置
    public DetectionsConfigBean detectionsConfig;

    //RTSP配置
    public RtspConfig rtspConfig;

    public String aliasName;//设备别名
    public int deviceType;//设备类型 1是普通IPC 4电池机
    public int conStatus;//0时表示该设备已删除
    public int conType = 0;//0是本人，1是共享
    public String bindTs;//绑定时间
    public boolean isPushSetting=false;
    public String sortStr;//用于排序显示

    public Camera(){}

    public Camera(ConDeviceBean device, DeviceGeneralsBean deviceGeneralsBean){
        deviceId = device.deviceId;
        aliasName = device.aliasName;
        deviceMode = deviceGeneralsBean.deviceMode;
        vendorCode = deviceGeneralsBean.vendorCode;
        accessPriKey = deviceGeneralsBean.accessPriKey;
        accessPubKey = deviceGeneralsBean.accessPubKey;
        bindTs = device.conTs;
        // An empty deviceType defaults to 1 (plain IPC, see isIPC). A non-numeric value throws
        // NumberFormatException out of the constructor.
        deviceType = TextUtils.isEmpty(device.deviceType)?1: Integer.valueOf(device.deviceType);
        // An empty conStatus becomes 0, which isVaild treats as not valid.
        conStatus = TextUtils.isEmpty(device.conStatus)?0:Integer.valueOf(device.conStatus);
        conType = TextUtils.isEmpty(device.conType)?0:Integer.valueOf(device.conType);
        isPushSetting = false;
        slaves = deviceGeneralsBean.slaves;
        master = deviceGeneralsBean.master;
        sharePermission = device.sharePermission;
    }

    /**
     * Used when no generals data is available. Keys and model are empty strings rather than null,
     * and master and slaves stay null.
     */
    public Camera(ConDeviceBean device){
        deviceId = device.deviceId;
        aliasName = device.aliasName;
        deviceMode = "";
        vendorCode = "";
        accessPriKey = "";
        accessPubKey = "";
        bindTs = device.conTs;
        deviceType = TextUtils.isEmpty(device.deviceType)?1: Integer.valueOf(device.deviceType);
        conStatus = TextUtils.isEmpty(device.conStatus)?0:Integer.valueOf(device.conStatus);
        conType = TextUtils.isEmpty(device.conType)?0:Integer.valueOf(device.conType);
        isPushSetting = false;
        sharePermission = device.sharePermission;
    }

    /**
     * Refreshes this existing instance in place. Only identity, key, binding and master/slave
     * fields change; status, capability and config fields from earlier syncs are kept.
     */
    public void initCamera(ConDeviceBean device, DeviceGeneralsBean deviceGeneralsBean){
        deviceId = device.deviceId;
        aliasName = device.aliasName;
        deviceMode = deviceGeneralsBean.deviceMode;
        vendorCode = deviceGeneralsBean.vendorCode;
        accessPriKey = deviceGeneralsBean.accessPriKey;
        accessPubKey = deviceGeneralsBean.accessPubKey;
        slaves = deviceGeneralsBean.slaves;
        master = deviceGeneralsBean.master;
        bindTs = device.conTs;
        deviceType = TextUtils.isEmpty(device.deviceType)?1: Integer.valueOf(device.deviceType);
        conType = TextUtils.isEmpty(device.conType)?0:Integer.valueOf(device.conType);
        if(conStatus==1&&(TextUtils.isEmpty(device.conStatus)||TextUtils.equals(device.conStatus,"0"))){
            isPushSetting = false;
        }
        // This must stay after the check above, or that check would compare against the new status
        // instead of the previous one.
        conStatus = TextUtils.isEmpty(device.conStatus)?0:Integer.valueOf(device.conStatus);
        sharePermission = device.sharePermission;
    }

    public Camera(DeviceConfigBean deviceConfig){
        // With no base section nothing is copied at all, so every field keeps its default,
        // including a null detectionsConfig.
        if(deviceConfig.base!=null){
            base = deviceConfig.base;
            whiteBalance = deviceConfig.base.whiteBalance;
            freqValue = deviceConfig.base.freqValue;
            nightMode = deviceConfig.base.nightMode;
            orientationValue = deviceConfig.base.orientationValue;
            onlineModified = deviceConfig.base.onlineModified;
            try{
                // An empty or unparseable status counts as 1, so isOffline is true and isOnline is
                // false.
                if(TextUtils.isEmpty(deviceConfig.base.onlineStatus))
                    onlineStatus = 1;
                else
                    onlineStatus = Integer.parseInt(deviceConfig.base.onlineStatus);
            }catch (Exception e){
                onlineStatus = 1;
            }
            tunnelSyncTime = deviceConfig.base.tunnelSyncTime;
            deviceId = deviceConfig.base.deviceId;
            deviceMode = deviceConfig.base.deviceMode;
            endpoint = deviceConfig.base.endpoint;
            fwVersion = deviceConfig.base.fwVersion;
            newFwVersion = deviceConfig.base.newFwVersion;
            remoteAddr = deviceConfig.base.remoteAddr;
            vendorCode = deviceConfig.base.vendorCode;
            snapshotUrl = deviceConfig.base.snapshotUrl;
            snapshotTs = deviceConfig.base.snapshotTs;
            accessKey = deviceConfig.base.accessKey;
            prodName = deviceConfig.base.prodName;
            batteryCapacity = deviceConfig.base.batteryCapacity;
            batteryCapacityTs = deviceConfig.base.batteryCapacityTs;
            chargeStatus = deviceConfig.base.chargeStatus;
            tzManualAdjust = deviceConfig.base.tzManualAdjust;
            chargeStatusTs = deviceConfig.base.chargeStatusTs;
            wifiSignal = deviceConfig.base.wifiSignal;
            wifiSignalTs = deviceConfig.base.wifiSignalTs;
            channelId = deviceConfig.base.channelId;
            connReadyTime = deviceConfig.base.connReadyTime;
            continent = deviceConfig.base.continent;
            country = deviceConfig.base.country;
            lastPingTime = deviceConfig.base.lastPingTime;
            masterUid = deviceConfig.base.masterUid;

            capability = deviceConfig.capability;
            // The model's capability table (screens such as the local services read it beside the camera's own).
            MainApplication.getInstance().getCapabilityCache().getCapability(deviceMode);
            streamConfig = deviceConfig.streamConfig;
            livePolicy = deviceConfig.livePolicy;
            networkConfig = deviceConfig.networkConfig;
            // Goes through the setter so the angles are sorted and filtered instead of stored as
            // received.
            setViewAnglesConfig(deviceConfig.viewAnglesConfig);
            localStorConfig = deviceConfig.localStorConfig;
            moveMonitorConfig = deviceConfig.moveMonitorConfig;
            soundMonitorConfig = deviceConfig.soundMonitorConfig;
            cloudStorConfig = deviceConfig.cloudStorConfig;
            actionDetectConfig = deviceConfig.actionDetectConfig;
            audioConfig = deviceConfig.audioConfig;
            pictureConfig = deviceConfig.pictureConfig;
            timeConfig = deviceConfig.timeConfig;
            cloudStorPlan = deviceConfig.cloudStorPlan;
            newFwversion = deviceConfig.newFwversion;
            //tfcard config
            tfcardConfig = deviceConfig.tfcardConfig;
            //onvif config
            onvifConfig = deviceConfig.onvifConfig;
            //local account config
            localAccountConfig = deviceConfig.localAccountConfig;
            //lighting freq config
            lightingFreqConfig = deviceConfig.lightingFreqConfig;
            //indicator lightconfig
            indicatorLightConfig = deviceConfig.indicatorLightConfig;
            //hibernate config
            hibernateConfig = deviceConfig.hibernateConfig;
            //pelco config
            pelcoConfig = deviceConfig.pelcoConfig;
            //检测配置，为空时使用默认配置
            this.detectionsConfig = deviceConfig.detectionsConfig==null?new DetectionsConfigBean(new DetectionsConfigShareBean()):deviceConfig.detectionsConfig;
            //rtsp config
            rtspConfig = deviceConfig.rtspConfig;

            //light mode
            lightMode = deviceConfig.base.lightMode;

            //pir config
            pirConfig = deviceConfig.pirConfig;

            copyConfigs(deviceConfig);
        }
    }

    /**
     * Sorts the caller's list in place, in ascending viewAngle order. Collections.sort is stable,
     * so equal angles keep their received order.
     */
    private void sortViewAngles(ViewAnglesBean viewAngles){
        if(viewAngles.viewAngles==null)
            return;
        Collections.sort(viewAngles.viewAngles, new Comparator<ViewAnglesBean.ViewAngle>(){
            @Override
            public int compare(ViewAnglesBean.ViewAngle lhs, ViewAnglesBean.ViewAngle rhs) {
                if(lhs.viewAngle > rhs.viewAngle){
                    return 1;
                }else if(lhs.viewAngle < rhs.viewAngle){
                    return -1;
                }

                return 0;
            }
        });
    }

    //通过序列化实现深拷贝，失败时返回null
    public Object deepClone(){
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            new ObjectOutputStream(outputStream).writeObject(this);
            ByteArrayInputStream inputStream = new ByteArrayInputStream(outputStream.toByteArray());
            return new ObjectInputStream(inputStream).readObject();
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    public void setAccessPriKey(String accessPriKey){
        this.accessPriKey = accessPriKey;
    }

    public void setAccessPubKey(String accessPubKey){
        this.accessPubKey = accessPubKey;
    }

    public String getAccessPriKey(){
        return accessPriKey;
    }

    public String getAccessPubKey(){
        return accessPubKey;
    }

    public String getEmcUrl() {
        return emcUrl;
    }

    public String getStunServers(){ return stunServers;}

    public void setStunServers(String stunServers){ this.stunServers = stunServers;}

    public String getTunnelUrl() {
        return tunnelUrl;
    }

    public void setEmcUrl(String emcUrl) {
        this.emcUrl = emcUrl;
    }

    public void setTunnelUrl(String tunnelUrl) {
        this.tunnelUrl = tunnelUrl;
    }

    public String getGatewayUrl() {
        // Never returns null; both an unset and an empty gateway give "".
        return TextUtils.isEmpty(gatewayUrl)?"":gatewayUrl;
    }

    public void setGatewayUrl(String gatewayUrl) {
        this.gatewayUrl = gatewayUrl;
    }

    /**
     * A null argument leaves the current config unchanged. When a list is present, a new bean is
     * built that keeps only angles above 0, in ascending order; for example [3, 0, 1] becomes [1,
     * 3]. When the list is null, the passed bean itself is stored.
     */
    public void setViewAnglesConfig(ViewAnglesBean viewAngles){
        if(viewAngles ==null)
            return;
        sortViewAngles(viewAngles);

        if(viewAngles.viewAngles !=null){
            viewAnglesConfig = new ViewAnglesBean();
            for(ViewAnglesBean.ViewAngle viewAngle: viewAngles.viewAngles){
                if(viewAngle.viewAngle>0){
                    viewAnglesConfig.viewAngles.add(viewAngle);
                }
            }
        }else{
            viewAnglesConfig = viewAngles;
        }
    }

    public ViewAnglesBean getViewAnglesConfig(){
        return viewAnglesConfig;
    }

    public boolean hasTfCard(){
        // A missing TF config counts as no card, and status 1 also counts as no card. Any other
        // status counts as a card being present.
        return tfcardConfig!=null&&tfcardConfig.status!=1;
    }

    public boolean isCloudInService(){
        if(cloudStorPlan!=null&&!TextUtils.isEmpty(cloudStorPlan.sku)){
            //当前时间如果小于等于结束时间，则为有效期内
            if(System.currentTimeMillis()<=Long.parseLong(cloudStorPlan.validTsEnd)){
                return true;
            }
        }

        return false;
    }

    public DeviceTimeBean getTimeConfig(){
        return timeConfig==null?new DeviceTimeBean():timeConfig;
    }

    public void setTimeConfig(DeviceTimeBean timeConfig){
        this.timeConfig = timeConfig;
    }

    public boolean hasFwNewVersion(){
        if(TextUtils.isEmpty(fwVersion) || TextUtils.isEmpty(newFwVersion))
            return false;
        // Versions are compared part by part, numerically where both parts are numbers; for example
        // "2.0.10" is newer than "2.0.9". An update is reported only while the device is online.
        return isOnline() && AppInfoUtil.compareVersionNames(newFwVersion, fwVersion) > 0;
    }

    /**
     * Reverse lookup from a quality value to its name. Returns null when no entry matches or when
     * capability or its map is missing, because the exception is caught.
     */
    public String getCurrentQuality(int value){
        try {
            for(Map.Entry<String, Integer> entry :capability.getVideoQualities().entrySet()){
                if(entry.getValue()==value)
                    return entry.getKey();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The default is the highest quality value the device reports, but never below 1. For example,
     * {1, 2, 3} gives 3. A value saved per user id and device id overrides it. If capability is
     * null, the result is 1.
     */
    public int getCurrentQuality(){
        int defaultValue = 1;
        try {
            for(Integer value:capability.getVideoQualities().values()){
                defaultValue = value>defaultValue?value:defaultValue;
            }

            defaultValue = (int) PreferenceStore.getInstance(MainApplication.getInstance(),"DEVICE")
                    .get(String.format("DEVICE_QUALITY_%1$s_%2$s",UserSession.getInstance().getUserId(),deviceId),defaultValue);

            return defaultValue;
        }catch (Exception e){
            e.printStackTrace();
        }

        return defaultValue;
    }

    /**
     * The search starts at 1, so the result is never above 1. For example, {2, 3} gives 1 and {0,
     * 1} gives 0.
     */
    public int getLowQuality(){
        int defaultValue = 1;
        try {
            for(Integer value:capability.getVideoQualities().values()){
                defaultValue = value<defaultValue?value:defaultValue;
            }

            return defaultValue;
        }catch (Exception e){
            e.printStackTrace();
        }

        return defaultValue;
    }

    public String getDevGatewayUrl() {
        return devGatewayUrl;
    }

    public String getDevEmcUrl() {
        return devEmcUrl;
    }

    public void setDevGatewayUrl(String devGatewayUrl) {
        this.devGatewayUrl = devGatewayUrl;
    }

    public void setDevEmcUrl(String devEmcUrl) {
        this.devEmcUrl = devEmcUrl;
    }

    public void setDevKeepAliveUrl(String devKeepAliveUrl){
        this.devKeepAliveUrl = devKeepAliveUrl;
    }

    public void setAppKeepAliveUrl(String appKeepAliveUrl){
        this.appKeepAliveUrl = appKeepAliveUrl;
    }

    public String getDevKeepAliveUrl(){
        return devKeepAliveUrl;
    }

    public String getAppKeepAliveUrl(){
        return appKeepAliveUrl;
    }

    public void setDevCloudStorUrl(String devCloudStorUrl){
        this.devCloudStorUrl = devCloudStorUrl;
    }

    public String getDevCloudStorUrl(){
        return devCloudStorUrl;
    }

    public void setCloudStorUrl(String cloudStorUrl){
        this.cloudStorUrl = cloudStorUrl;
    }

    public String getCloudStorUrl(){
        return cloudStorUrl;
    }

    public boolean isIPC(){
        return deviceType==1;
    }

    /**
     * Type 3 and type 4 both count as battery cameras. Only type 4 is single, and only types 3 and
     * 6 are multiple.
     */
    public boolean isBatteryCamera(){
        return deviceType==3||deviceType==4;
    }

    public boolean isSingleCamera(){
        return deviceType==4;
    }

    public boolean isMultipleCamera(){
        return deviceType==3||deviceType==6;
    }

    /**
     * Only 2 counts as online, and only 1 as offline. Any other value makes both isOnline and
     * isOffline false.
     */
    public boolean isOnline(){
        return onlineStatus == 2;
    }

    public boolean isOffline(){
        return onlineStatus == 1;
    }

    public boolean isShare(){
        return conType==1;
    }

    public boolean isBatteryLowPower(){
        // A capacity of 30 is not low; only 0 to 29 are.
        return batteryCapacity<30;
    }

    public boolean supportTfCard(){
        // A type 3 device takes TF support from its master's capability in the device cache. If
        // the master is not cached, the answer is false.
        if(deviceType==3){
            Camera master = MainApplication.getInstance().getDeviceCache().get(this.master);
            // The storage type match is a case-insensitive substring test, so any entry containing
            // "tf" qualifies.
            if(master==null||master.capability==null||TextUtils.isEmpty(master.capability.localStorageTypes)||!master.capability.localStorageTypes.toLowerCase().contains("tf")){
                return false;
            }
        }else if(capability==null||TextUtils.isEmpty(capability.localStorageTypes)||!capability.localStorageTypes.toLowerCase().contains("tf")){
            return false;
        }

        return true;
    }

    public boolean supportOnOff(){
        return capability!=null&&capability.hibernate==1;
    }

    public boolean supportEth(){
        return capability!=null&&!TextUtils.isEmpty(capability.networkConfig)&&capability.networkConfig.toLowerCase().contains("eth");
    }

    public boolean isShowTfCardTab(){
        // Homeguard builds show the tab whenever TF is supported. Other builds also require a card
        // to be present.
        if(ApiConfig.isBrandFourBuild()){
            return supportTfCard();
        }else{
            return supportTfCard()&&hasTfCard();
        }
    }

    /**
     * Only 1 is valid; 0 means the device was deleted.
     */
    public boolean isVaild(){
        return conStatus == 1;
    }

    public boolean isSupportHumanoid(){
        // Types are split on commas and matched exactly, with no trimming. For example, "face,
        // humanoid" yields " humanoid", which does not match.
        return capability!=null&&!TextUtils.isEmpty(capability.cognitiveTypes)&&Arrays.asList(capability.cognitiveTypes.split(",")).size()>0&&Arrays.asList(capability.cognitiveTypes.split(",")).contains("humanoid");
    }

    public boolean isSupportFace(){
        return capability!=null&&!TextUtils.isEmpty(capability.cognitiveTypes)&&Arrays.asList(capability.cognitiveTypes.split(",")).size()>0&&Arrays.asList(capability.cognitiveTypes.split(",")).contains("face");
    }

    public boolean isSupportZoom(){
        // Only the exact string "1" enables the feature. Empty, null or other values disable it,
        // and the same holds for the checks below.
        return capability!=null&&!TextUtils.isEmpty(capability.opticalZoom)&&TextUtils.equals(capability.opticalZoom,"1");
    }

    public boolean isSupportFocus(){
        return capability!=null&&!TextUtils.isEmpty(capability.variFocus)&&TextUtils.equals(capability.variFocus,"1");
    }

    public boolean isSupportPelco(){
        return capability!=null&&!TextUtils.isEmpty(capability.pelco)&&TextUtils.equals(capability.pelco,"1");
    }

    public boolean isSupportNewtz(){
        return capability!=null&&!TextUtils.isEmpty(capability.newtz)&&TextUtils.equals(capability.newtz,"1");
    }

    public boolean isSupportRemoteTf(){
        return capability!=null&&!TextUtils.isEmpty(capability.localStorRmt)&&TextUtils.equals(capability.localStorRmt,"1");
    }

    public boolean isSupportWhiteLightCtrl(){
        return capability!=null&&!TextUtils.isEmpty(capability.whiteLightCtl)&&TextUtils.equals(capability.whiteLightCtl,"1");
    }

    public boolean hasPtz(){
        // ptz is numeric here, unlike the string flags above, and only 1 enables it.
        return capability!=null&&(capability.ptz == 1);
    }

    /** deviceType of the device list's placeholder entries: a native ad row and a section title. */
    public static final int CAMERA_TYPE_NATIVE_AD = -1;
    public static final int CAMERA_TYPE_SECTION = -2;

    /** Type 6 devices reach the alarm server under their type, e.g. /v1/6/alarms-list. */
    public boolean isNeedChangeUrl() {
        return deviceType == 6;
    }

    /** The device config's base section as the cloud sent it (aclid, SIM and connection fields). */
    public DeviceBaseInfoBean base;

    // Settings sections of the device config (fetch-infos), held like the configs above and
    // merged by DeviceCache.
    public net.jalvinex.wansviewplus.support.core.bean.SimsConfig simsConfig;
    public net.jalvinex.wansviewplus.support.core.bean.MotionDetectConfig motionDetectConfig;
    public net.jalvinex.network2.model.bean.TamperGuardConfig tamperGuardConfig;
    public net.jalvinex.wansviewplus.support.core.bean.OSDConfig osdConfig;
    public net.jalvinex.network2.model.bean.ScreenConfig screenConfig;
    public net.jalvinex.network2.model.bean.FeedToneConfig feedTonesConfig;
    public net.jalvinex.network2.model.bean.FeedToneConfig soothingToneConfig;
    public net.jalvinex.network2.model.bean.HumidityConfig humidityConfig;
    public net.jalvinex.network2.model.bean.TemperatureConfig temperatureConfig;
    public net.jalvinex.wansviewplus.support.core.bean.AlarmRekConfig alarmRekConfig;
    public net.jalvinex.network2.model.bean.ProactiveCallConfig proactiveCallConfig;
    public net.jalvinex.wansviewplus.support.core.bean.TrackConfig trackConfig;
    public net.jalvinex.wansviewplus.support.core.bean.NightVisionConfig nightVisionConfig;
    public net.jalvinex.wansviewplus.support.core.bean.NightVision2Config nightVision2Config;
    public net.jalvinex.network2.model.bean.FloodLightConfig floodlightConfig;
    public net.jalvinex.network2.model.bean.NightlightConfig nightlightConfig;
    public net.jalvinex.network2.model.bean.SirenSoundsConfig sirenSoundsConfig;
    public net.jalvinex.network2.model.bean.AutoHibernateBean autoHibernateConfig;
    public net.jalvinex.network2.model.bean.FeedConfig feedConfig;
    public net.jalvinex.wansviewplus.support.core.bean.SirenConfig sirenConfig;
    public net.jalvinex.network2.model.bean.PeripheralHwiConfig peripheralHwiConfig;
    public net.jalvinex.network2.model.bean.BabyFeedConfig babyFeedConfig;
    public net.jalvinex.network2.model.bean.FeedTimingConfig feedTimingConfig;
    public net.jalvinex.network2.model.bean.LullabyConfig lullabyConfig;
    public net.jalvinex.network2.model.bean.PowerUsageConfig powerUsageConfig;
    public net.jalvinex.network2.model.bean.PrivateRegionConfig privateRegionConfig;
    public net.jalvinex.network2.model.bean.SoundRekConfig soundRekConfig;
    public net.jalvinex.network2.model.bean.SoundPlay soundPlay;

    /** What a shared camera's owner allows (from the device list entry); null for own cameras. */
    public net.jalvinex.network2.model.bean.SharePermission sharePermission;

    /** The two lenses shown swapped (base "swap" 1); the image settings change it. */
    private boolean swap;

    public boolean isSwap() {
        return swap;
    }

    public void setSwap(boolean swap) {
        this.swap = swap;
    }

    /** The talk mode chosen on the live screen: 0 push-to-talk, 1 intercom. */
    private int currentTalkMode;

    public int getCurrentTalkMode() {
        return currentTalkMode;
    }

    public void setCurrentTalkMode(int currentTalkMode) {
        this.currentTalkMode = currentTalkMode;
    }

    /** Copies the sections above from a device config; called where the constructor copies the others. */
    private void copyConfigs(DeviceConfigBean deviceConfig) {
        floodlightConfig = deviceConfig.floodlightConfig;
        nightlightConfig = deviceConfig.nightlightConfig;
        simsConfig = deviceConfig.simsConfig;
        motionDetectConfig = deviceConfig.motionDetectConfig;
        tamperGuardConfig = deviceConfig.tamperGuardConfig;
        osdConfig = deviceConfig.osdConfig;
        screenConfig = deviceConfig.screenConfig;
        feedTonesConfig = deviceConfig.feedTonesConfig;
        soothingToneConfig = deviceConfig.soothingToneConfig;
        humidityConfig = deviceConfig.humidityConfig;
        temperatureConfig = deviceConfig.temperatureConfig;
        alarmRekConfig = deviceConfig.alarmRekConfig;
        proactiveCallConfig = deviceConfig.proactiveCallConfig;
        trackConfig = deviceConfig.trackConfig;
        nightVisionConfig = deviceConfig.nightVisionConfig;
        nightVision2Config = deviceConfig.nightVision2Config;
        sirenSoundsConfig = deviceConfig.sirenSoundsConfig;
        autoHibernateConfig = deviceConfig.autoHibernateConfig;
        feedConfig = deviceConfig.feedConfig;
        sirenConfig = deviceConfig.sirenConfig;
        peripheralHwiConfig = deviceConfig.peripheralHwiConfig;
        babyFeedConfig = deviceConfig.babyFeedConfig;
        feedTimingConfig = deviceConfig.feedTimingConfig;
        lullabyConfig = deviceConfig.lullabyConfig;
        powerUsageConfig = deviceConfig.powerUsageConfig;
        privateRegionConfig = deviceConfig.privateRegionConfig;
        soundRekConfig = deviceConfig.soundRekConfig;
        soundPlay = deviceConfig.soundPlay;
        swap = deviceConfig.base != null && deviceConfig.base.swap == 1;
    }

    /** Keeps, for each section above, the new value when there is one, else this camera's. */
    public void mergeConfigs(Camera info) {
        floodlightConfig = info.floodlightConfig != null ? info.floodlightConfig : floodlightConfig;
        nightlightConfig = info.nightlightConfig != null ? info.nightlightConfig : nightlightConfig;
        simsConfig = info.simsConfig != null ? info.simsConfig : simsConfig;
        motionDetectConfig = info.motionDetectConfig != null ? info.motionDetectConfig : motionDetectConfig;
        tamperGuardConfig = info.tamperGuardConfig != null ? info.tamperGuardConfig : tamperGuardConfig;
        osdConfig = info.osdConfig != null ? info.osdConfig : osdConfig;
        screenConfig = info.screenConfig != null ? info.screenConfig : screenConfig;
        feedTonesConfig = info.feedTonesConfig != null ? info.feedTonesConfig : feedTonesConfig;
        soothingToneConfig = info.soothingToneConfig != null ? info.soothingToneConfig : soothingToneConfig;
        humidityConfig = info.humidityConfig != null ? info.humidityConfig : humidityConfig;
        temperatureConfig = info.temperatureConfig != null ? info.temperatureConfig : temperatureConfig;
        alarmRekConfig = info.alarmRekConfig != null ? info.alarmRekConfig : alarmRekConfig;
        proactiveCallConfig = info.proactiveCallConfig != null ? info.proactiveCallConfig : proactiveCallConfig;
        trackConfig = info.trackConfig != null ? info.trackConfig : trackConfig;
        nightVisionConfig = info.nightVisionConfig != null ? info.nightVisionConfig : nightVisionConfig;
        nightVision2Config = info.nightVision2Config != null ? info.nightVision2Config : nightVision2Config;
        sirenSoundsConfig = info.sirenSoundsConfig != null ? info.sirenSoundsConfig : sirenSoundsConfig;
        autoHibernateConfig = info.autoHibernateConfig != null ? info.autoHibernateConfig : autoHibernateConfig;
        feedConfig = info.feedConfig != null ? info.feedConfig : feedConfig;
        sirenConfig = info.sirenConfig != null ? info.sirenConfig : sirenConfig;
        peripheralHwiConfig = info.peripheralHwiConfig != null ? info.peripheralHwiConfig : peripheralHwiConfig;
        babyFeedConfig = info.babyFeedConfig != null ? info.babyFeedConfig : babyFeedConfig;
        feedTimingConfig = info.feedTimingConfig != null ? info.feedTimingConfig : feedTimingConfig;
        lullabyConfig = info.lullabyConfig != null ? info.lullabyConfig : lullabyConfig;
        powerUsageConfig = info.powerUsageConfig != null ? info.powerUsageConfig : powerUsageConfig;
        privateRegionConfig = info.privateRegionConfig != null ? info.privateRegionConfig : privateRegionConfig;
        soundRekConfig = info.soundRekConfig != null ? info.soundRekConfig : soundRekConfig;
        soundPlay = info.soundPlay != null ? info.soundPlay : soundPlay;
        if (info.base != null) swap = info.swap;
    }

    /** A G-series gateway (device type 8, as the gateway screens list them). */
    public boolean isGW() {
        return deviceType == 8;
    }

    /** Reports a PIR sensor: its device config carries a PIR section. */
    public boolean isSupportPir() {
        return pirConfig != null;
    }

    /** Always-on video (low-power continuous recording); capability "aov" "1", as the flags above. */
    public boolean isSupportAov() {
        return capability != null && TextUtils.equals(capability.aov, "1");
    }

    public boolean isSupportFloodlight() {
        return capability != null && capability.isSupportFloodlight();
    }

    /** Two floodlights (capability floodlight 2) with their own light settings screen. */
    public boolean isSupportFloodlightDual() {
        return capability != null && capability.floodlight == 2;
    }

    /** A cellular camera: its network configs name "4g", as supportEth reads "eth". */
    public boolean is4GCamera() {
        return capability != null && !TextUtils.isEmpty(capability.networkConfig) && capability.networkConfig.toLowerCase().contains("4g");
    }

    /** The ICCID of the SIM in use: slot 1 when enabled, else slot 2 when enabled, else "". */
    public String getIccid() {
        if (simsConfig == null) return "";
        if (simsConfig.getEnable1() == 1) return simsConfig.getIccid1();
        if (simsConfig.getEnable2() == 1) return simsConfig.getIccid2();
        return "";
    }

    /** The device's low-data switch (sims config "lowData" 1): live and cloud use is limited. */
    public boolean isSimsLowData() {
        return simsConfig != null && simsConfig.getLowData() == 1;
    }

    /** A battery camera below 10 %, too low to stream. */
    public boolean isBatteryVeryLowPower() {
        return isBatteryCamera() && batteryCapacity < 10;
    }

    /** In privacy mode: the auto hibernate (privacy) schedule is switched on. */
    public boolean isOff() {
        return autoHibernateConfig != null && TextUtils.equals(autoHibernateConfig.enable, "1");
    }

    /** A feeder whose remaining food is below 100 (as FeedLog.isShortage counts it). */
    public boolean isFoodShortage() {
        if (feedConfig == null) return false;
        try {
            return Integer.parseInt(feedConfig.getFeedRemain()) < 100;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /** A bird feeder: the "bird" cognitive type, matched as the other cognitive types above. */
    public boolean isBirdFeeder() {
        return capability!=null&&!TextUtils.isEmpty(capability.cognitiveTypes)&&Arrays.asList(capability.cognitiveTypes.split(",")).contains("bird");
    }

    /**
     * Takes the sections a device pushed of its own settings (the body of a set request); a
     * section the body leaves out keeps its current value. The base section is not read.
     */
    public void applySettings(DeviceConfigBean settings) {
        capability = settings.capability != null ? settings.capability : capability;
        streamConfig = settings.streamConfig != null ? settings.streamConfig : streamConfig;
        livePolicy = settings.livePolicy != null ? settings.livePolicy : livePolicy;
        networkConfig = settings.networkConfig != null ? settings.networkConfig : networkConfig;
        setViewAnglesConfig(settings.viewAnglesConfig);
        localStorConfig = settings.localStorConfig != null ? settings.localStorConfig : localStorConfig;
        moveMonitorConfig = settings.moveMonitorConfig != null ? settings.moveMonitorConfig : moveMonitorConfig;
        soundMonitorConfig = settings.soundMonitorConfig != null ? settings.soundMonitorConfig : soundMonitorConfig;
        cloudStorConfig = settings.cloudStorConfig != null ? settings.cloudStorConfig : cloudStorConfig;
        actionDetectConfig = settings.actionDetectConfig != null ? settings.actionDetectConfig : actionDetectConfig;
        audioConfig = settings.audioConfig != null ? settings.audioConfig : audioConfig;
        pictureConfig = settings.pictureConfig != null ? settings.pictureConfig : pictureConfig;
        timeConfig = settings.timeConfig != null ? settings.timeConfig : timeConfig;
        tfcardConfig = settings.tfcardConfig != null ? settings.tfcardConfig : tfcardConfig;
        onvifConfig = settings.onvifConfig != null ? settings.onvifConfig : onvifConfig;
        localAccountConfig = settings.localAccountConfig != null ? settings.localAccountConfig : localAccountConfig;
        lightingFreqConfig = settings.lightingFreqConfig != null ? settings.lightingFreqConfig : lightingFreqConfig;
        indicatorLightConfig = settings.indicatorLightConfig != null ? settings.indicatorLightConfig : indicatorLightConfig;
        hibernateConfig = settings.hibernateConfig != null ? settings.hibernateConfig : hibernateConfig;
        pelcoConfig = settings.pelcoConfig != null ? settings.pelcoConfig : pelcoConfig;
        detectionsConfig = settings.detectionsConfig != null ? settings.detectionsConfig : detectionsConfig;
        rtspConfig = settings.rtspConfig != null ? settings.rtspConfig : rtspConfig;
        pirConfig = settings.pirConfig != null ? settings.pirConfig : pirConfig;
        Camera sections = new Camera();
        sections.copyConfigs(settings);
        sections.base = null;
        mergeConfigs(sections);
    }

    // Features a device has when its config carries their section, as isSupportPir reads pirConfig.
    public boolean isSupportPeripheralHwi() {
        return peripheralHwiConfig != null;
    }

    public boolean isSupportLullaby() {
        return lullabyConfig != null;
    }

    public boolean isSupportFeedTone() {
        return feedTonesConfig != null;
    }

    public boolean isSupportSirenSounds() {
        return sirenSoundsConfig != null;
    }

    public boolean supportAutoHibernate() {
        return autoHibernateConfig != null;
    }

    public boolean isSupportFeeding() {
        return feedTimingConfig != null;
    }

    public boolean isSupportLightNight() {
        return nightlightConfig != null;
    }

    public boolean isSupportPowerUsageMode() {
        return powerUsageConfig != null;
    }

    public boolean supportPrivateRegion() {
        return privateRegionConfig != null;
    }

    /** A type 3 child camera: it records to its master's storage (see supportTfCard). */
    public boolean isChildCamera() {
        return deviceType == 3;
    }

    /** Replay from the TF card: the device (or its master) takes a TF card. */
    public boolean isSupportTfPlayback() {
        return supportTfCard();
    }

    /** The highest quality value the device reports, never below 1 (the default of getCurrentQuality). */
    public int getBiggestQuality() {
        int biggest = 1;
        if (capability != null && capability.getVideoQualities() != null) {
            for (Integer value : capability.getVideoQualities().values()) {
                if (value != null && value > biggest) biggest = value;
            }
        }
        return biggest;
    }

    /** A cellular camera whose SIM in use still awaits its real-name check (webMgtUrlVerify). */
    public boolean isUnauthorized() {
        if (simsConfig == null) return false;
        if (simsConfig.getEnable1() == 1) return simsConfig.getWebMgtUrlVerify1();
        if (simsConfig.getEnable2() == 1) return simsConfig.getWebMgtUrlVerify2();
        return false;
    }

    /** Saved view angles: the device config carries their section. */
    public boolean isSupportViewAngles() {
        return viewAnglesConfig != null;
    }

    public boolean isSupportFullDuplex() {
        return capability != null && capability.fullDuplex == 1;
    }

    public boolean isHangup() {
        return capability != null && capability.hangup == 1;
    }

    public boolean isVertical() {
        return capability != null && capability.vertical == 1;
    }

    public boolean isSupportMultiPTZ() {
        return capability != null && capability.multiPtz == 1;
    }

    public boolean isSupportPetPlay() {
        return capability != null && capability.petPlay == 1;
    }

    public int getPtzType() {
        return capability != null ? capability.ptzType : 0;
    }

    public boolean isSupportPtzCalibrate() {
        return capability != null && capability.ptzCalibrate == 1;
    }

    /** The floodlight can turn on with night mode (capability floodlightNightMode 1). */
    public boolean isSupportFloodlightNightMode() {
        return capability != null && capability.floodlightNightMode == 1;
    }

    /** The floodlight can turn on by schedule (capability floodlightTimingMode 1). */
    public boolean isSupportFloodlightTimingMode() {
        return capability != null && capability.floodlightTimingMode == 1;
    }

    /** Auto tracking offers its stop positions (capability autoTrackStopType 1). */
    public boolean isSupportAutoTrackStopType() {
        return capability != null && capability.autoTrackStopType == 1;
    }

    /** Auto tracking can move the other lenses too (capability autoTrackLinkage 1). */
    public boolean isSupportAutoTrackLinkage() {
        return capability != null && capability.autoTrackLinkage == 1;
    }

    /** Auto tracking can be limited to AI targets: the camera lists them in autoTrackTargets. */
    public boolean isSupportAutoTrackAiLabel() {
        return capability != null && !TextUtils.isEmpty(capability.autoTrackTargets);
    }

    public boolean isSupportWebRTC() {
        return capability != null && capability.webrtc == 1;
    }

    public boolean isSupportDoubleFrames() {
        return capability != null && capability.doubleFrames == 1;
    }

    public boolean isSupportRealDoubleFrames() {
        return capability != null && capability.realDoubleFrames == 1;
    }

    /** Shown as two pictures, one a lens: the cameras with two real lenses. */
    public boolean isRealDoubleView() {
        return isSupportRealDoubleFrames();
    }

    public boolean isSupportLvsLinkage() {
        return capability != null && capability.lvsLinkage == 1;
    }

    /** The multi-lens linkage of the track settings is on. */
    public boolean isLinkage() {
        return trackConfig != null && "1".equals(trackConfig.getLinkageMultiLens());
    }

    /** This phone's push setting for the camera. */
    public net.jalvinex.network2.model.bean.PushSetBean pushSetBean;

    /** Whether this phone takes the camera's push messages (setting accept "1"). */
    public boolean isAcceptPush() {
        return pushSetBean != null && pushSetBean.getSetting() != null && "1".equals(pushSetBean.getSetting().accept);
    }

    /** Detection areas set per lens: the detections config carries a lens list. */
    public boolean isSupportLvs1DetectArea() {
        return detectionsConfig != null && detectionsConfig.getLens() != null && !detectionsConfig.getLens().isEmpty();
    }

    /** A stay (PIR linger) time: the motion detect config carries pirLingerDuration. */
    public boolean isSupportStay() {
        return motionDetectConfig != null && motionDetectConfig.getPirLingerDuration() != null;
    }

    /** The user's own settings kept with the camera, keyed "section:field" (e.g. the custom motion detect level). */
    public java.util.HashMap<String, String> userSetting;

    /** The bell cameras, device types 5 and 6: voice change on talk, and a PIR stay time. */
    public boolean isRing() {
        return deviceType == 5 || deviceType == 6;
    }

    /** The protection (cloud) plan the camera is on; its cognitiveTypes name plan-only tags such as "petact". */
    public net.jalvinex.wansviewplus.support.core.bean.ProtectionPlanBean protectionPlan;

    /**
     * The AI tags the camera can recognise, from capability.cognitiveTypes (split on commas and matched
     * exactly, as isSupportHumanoid does), in the order human, vehicle, pet, package, fall, bird; with
     * withSound, then the sound tags of capability.insideSoundCognitiveTypes (baby crying, noise).
     */
    public static java.util.List<AITag> generateFilter2TAG(Camera camera, boolean withSound) {
        java.util.List<AITag> tags = new java.util.ArrayList<>();
        if (camera == null || camera.capability == null) return tags;
        java.util.List<String> types = TextUtils.isEmpty(camera.capability.cognitiveTypes)
                ? new java.util.ArrayList<>() : Arrays.asList(camera.capability.cognitiveTypes.split(","));
        for (AITag tag : new AITag[]{
                AITag.HUMAN, AITag.VEHICLE, AITag.PET, AITag.PACKAGE, AITag.FALL, AITag.BIRD}) {
            if (types.contains(tag.getType())) tags.add(tag);
        }
        if (withSound && !TextUtils.isEmpty(camera.capability.insideSoundCognitiveTypes)) {
            java.util.List<String> sounds = Arrays.asList(camera.capability.insideSoundCognitiveTypes.split(","));
            if (sounds.contains(AITag.BABY_CRYING.getType())) tags.add(AITag.BABY_CRYING);
            if (sounds.contains(AITag.NOISE.getType())) tags.add(AITag.NOISE);
        }
        return tags;
    }

    /** Privacy mode can follow a schedule (capability privateTime 1). */
    public boolean isSupportPrivateTime() {
        return capability != null && capability.privateTime == 1;
    }

    /** Whether the camera recognises anything (person, pet, ...) for AI replay tags. */
    public boolean isSupportAI() {
        return capability != null && !TextUtils.isEmpty(capability.cognitiveTypes);
    }

    /** Whether replay plays muted, as the replay screen saved it for this account and device. */
    public boolean isReplayMute(android.content.Context context) {
        Object muted = net.jalvinex.wansviewplus.util.PreferenceStore.getInstance(context, "DEVICE").get(
                String.format("DEVICE_REPLAY_MUTE_%1$s_%2$s",
                        net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager.INSTANCE.getCurrentAccount(), deviceId),
                false);
        return Boolean.TRUE.equals(muted);
    }

    /**
     * The hub (master) of a child camera as the device list describes it, read from the device
     * cache; null when this is no child or the hub is not cached.
     */
    public net.jalvinex.wansviewplus.support.core.bean.device.DeviceGeneralsBean getKitHubInfo() {
        if (TextUtils.isEmpty(master)) return null;
        Camera hub = MainApplication.getInstance().getDeviceCache().get(master);
        if (hub == null) return null;
        net.jalvinex.wansviewplus.support.core.bean.device.DeviceGeneralsBean info =
                new net.jalvinex.wansviewplus.support.core.bean.device.DeviceGeneralsBean();
        info.deviceId = hub.deviceId;
        info.deviceType = String.valueOf(hub.deviceType);
        info.deviceMode = hub.deviceMode;
        info.vendorCode = hub.vendorCode;
        return info;
    }

    /** The feeder's outlet count from its capabilities; null when they are not known. */
    public Integer getFeedingOutlets() {
        return capability == null ? null : capability.feedingOutlets;
    }

    /** How many feeding times the feeder keeps, from its capabilities (0 when not known). */
    public int getFeedingTimingLimit() {
        return capability == null ? 0 : capability.feedingTimingLimit;
    }

    /** Three lenses, shown one above the other: the upright cameras among those with real lenses. */
    public boolean isRealTripleView() {
        return isRealDoubleView() && isVertical();
    }

    /** A wide and a tele lens, switched by the zoom (capability dualLens 1). */
    public boolean isDualLens() {
        return capability != null && capability.dualLens == 1;
    }

    /** The phone's camera picture can go to the device during a talk (capability twoWayVideo 1). */
    public boolean isSupportTwoWayVideo() {
        return capability != null && capability.twoWayVideo == 1;
    }

    /** Whether live plays muted, as the live screen saved it for this account and device. */
    public boolean isLiveMute(android.content.Context context) {
        Object muted = net.jalvinex.wansviewplus.util.PreferenceStore.getInstance(context, "DEVICE").get(
                String.format("DEVICE_MUTE_%1$s_%2$s",
                        net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager.INSTANCE.getCurrentAccount(), deviceId),
                false);
        return Boolean.TRUE.equals(muted);
    }

    /** The zoom at which a dual-lens camera hands over from the wide to the tele lens; null when not known. */
    public Float getDualLensZoomVerge() {
        return capability == null ? null : capability.dualLensZoomVerge;
    }

    /** The quality label is shown when the device reports its stream qualities. */
    public boolean isShowQuality() {
        return capability != null && !capability.getVideoQualities().isEmpty();
    }

    /**
     * The name of quality value for the screen; matching ignores case, an empty or unknown quality
     * falls back to SD, and "2k" is shown as is.
     */
    public String getCurrentQualityString(android.content.Context context, int value) {
        String name = getCurrentQuality(value);
        if (name != null) {
            if (TextUtils.equals("hd", name.toLowerCase())) {
                return context.getString(net.jalvinex.wansviewplus.R.string.play_quality_hd);
            } else if (TextUtils.equals("fhd", name.toLowerCase())) {
                return context.getString(net.jalvinex.wansviewplus.R.string.play_quality_fhd);
            } else if (TextUtils.equals("2k", name.toLowerCase())) {
                return "2k";
            }
        }
        return context.getString(net.jalvinex.wansviewplus.R.string.play_quality_sd);
    }

    /** The picture of the second lens, from the device's base info. */
    public String getSnapshotUrl2() {
        return base == null ? null : base.snapshotUrl2;
    }
}
