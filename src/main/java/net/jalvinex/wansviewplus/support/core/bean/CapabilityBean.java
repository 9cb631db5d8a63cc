package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;
import java.util.List;
import java.util.LinkedHashMap;

/**
 * What a device model can do, as the gateway reports it; most entries are 0/1 flags or comma lists.
 */
public class CapabilityBean implements Serializable {
    public int ptz;
    public int mic;
    public int speaker;
    public int onvif;
    public int localRtsp;
    public int hibernate;
    public int autoTrack;
    public String autoTrackTargets;
    public String localStorageTypes;
    public String localStorRmt;
    public String networkConfig;
    public String cognitiveTypes;
    public String insideSoundCognitiveTypes;
    public String opticalZoom;
    public String variFocus;
    public String pelco;
    public String newtz;
    public String whiteLightCtl;
    public String lvsType;
    public String humidityRange;
    public String temperatureRange;
    public String osdDatetimeStyles;
    public String lpRetriggerIntervalType;
    public String nightVision;
    public String nightVision2;
    public String nightVisionColorCtrl;
    public String nightlightBrightCtrl;
    public String simsCtrl;
    public String genAlarmThumb;
    public String detectEnhance;
    public int isSupportDetectionAreaShow;
    public int floodlight;
    public int floodlightBrightCtrl;
    public int manualNight;
    public int siren;
    public int privateLive;
    public int newStorage;
    public LinkedHashMap<String, Integer> videoQualities;
    public boolean isSupportFloodlight() {
        return floodlight == 1;
    }
    
    public boolean isSupportFloodlightBrightCtrl() {
        return floodlightBrightCtrl == 1;
    }
    
    public boolean isSupportManualNight() {
        return manualNight == 1;
    }
    
    public boolean isSupportSiren() {
        return siren == 1;
    }
    
    public boolean isSupportPrivateLive() {
        return privateLive == 1;
    }
    
    public boolean isSupportNewStorage() {
        return newStorage == 1;
    }
    
    /** The network kinds the device offers, from the comma list networkConfig. */
    public List<String> getNetworkConfigs() {
        List<String> list = new java.util.ArrayList<>();
        if (networkConfig == null) return list;
        for (String item : networkConfig.split(",")) {
            if (!item.trim().isEmpty()) list.add(item.trim());
        }
        return list;
    }
    
    /** The stream qualities by number, e.g. "0" to "HD". */
    public LinkedHashMap<String, Integer> getVideoQualities() {
        return videoQualities == null ? new LinkedHashMap<>() : videoQualities;
    }
    /** "1" for always-on video (low-power continuous recording). */
    public String aov;
    /** 1 when both sides may speak at once (intercom talk mode). */
    public int fullDuplex;
    /** 1 for a call device whose talk is a call that can be hung up. */
    public int hangup;
    /** 1 when each lens of a multi-lens camera turns on its own. */
    public int multiPtz;
    /** 1 when the pan/tilt can play with a pet (laser/toy moves). */
    public int petPlay;
    /** The kind of pan/tilt control: 0 four directions, 1 pan only, 2 tilt only. */
    public int ptzType;
    /** 1 when the device can calibrate its pan/tilt. */
    public int ptzCalibrate;
    /** 1 for a camera whose picture stands upright (portrait). */
    public int vertical;

    /** 1 when the floodlight can follow night mode, and when it can follow a schedule. */
    public int floodlightNightMode;
    public int floodlightTimingMode;
    /** 1 when auto tracking can choose where it stops, and when it can move the other lenses too. */
    public int autoTrackStopType;
    public int autoTrackLinkage;
    /** 1 when live and replay go over WebRTC. */
    public int webrtc;
    /** 1 when one stream carries two pictures, drawn side by side. */
    public int doubleFrames;
    /** 1 for a camera with two lenses sending a picture each. */
    public int realDoubleFrames;
    /** 1 when a tap on the wide lens's picture can turn the pan/tilt lens there. */
    public int lvsLinkage;
    /** 1 when privacy mode can follow a schedule (time policies). */
    public int privateTime;

    /** A feeder's outlets, and how many feeding times it keeps. */
    public int feedingOutlets;
    public int feedingTimingLimit;
    /** The model's web links, handed to the add flow by the pairing request's capability check. */
    public String weblinks;
    /** 1 when the model keeps schedules (crontab). */
    public int crontab;
    /** 1 for a camera with a wide and a tele lens, switched by the zoom. */
    public int dualLens;
    /** 1 when the phone's camera picture can be sent to the device during a talk. */
    public int twoWayVideo;
    /** The zoom at which a dual-lens camera switches from the wide to the tele lens, e.g. 2.0. */
    public float dualLensZoomVerge;
}
