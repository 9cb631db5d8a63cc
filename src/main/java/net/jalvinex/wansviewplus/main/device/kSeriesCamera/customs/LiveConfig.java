/*
 * Holds the settings a live view needs for one device as public fields, which CameraConnector
 * reads directly.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs;

import android.content.Context;

import net.jalvinex.wansviewplus.support.core.bean.CapabilityBean;
import net.jalvinex.wansviewplus.support.core.bean.LivePolicyBean;

public class LiveConfig {
    public String deviceId;
    public String alias;
    public String model;
    public String token;
    public String secret;
    public String protocol;
    public String lanIp;
    public String name;

    public int quality = 0;
    /**
     * CameraConnector sends 1 in place of 0, so a zeroed channel still requests channel 1.
     */
    public int channel = 1;
    public int level;
    public String[] channels;
    public boolean enabled;
    public LivePolicyBean livePolicy;
    public String extra;
    public CapabilityBean capability;
    public int mode;
    public boolean flagged;

    /**
     * The context argument is neither stored nor used.
     */
    public LiveConfig(Context context) {

    }

    /** True while a local video recording of the live stream runs. */
    public boolean recording;
}
