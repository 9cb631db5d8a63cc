package net.jalvinex.network2.model.bean;

import java.io.Serializable;

/**
 * The device's WebRTC answer.
 */
public class RtcConfig implements Serializable {
    public String sessionId;
    public String type;
    public String sdp;
    public String sdp_encode;
}
