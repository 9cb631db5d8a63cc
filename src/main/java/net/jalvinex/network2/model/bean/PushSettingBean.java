package net.jalvinex.network2.model.bean;

import java.io.Serializable;

/**
 * The push setting of one device for this phone.
 */
public class PushSettingBean implements Serializable {
    public String mode;
    public String pushChannel;

    /** The push token the phone registered with this setting. */
    public String token;

    public String getToken() {
        return token;
    }

    /** "1" when this phone takes the device's push messages, "0" when it is muted. */
    public String accept;
}
