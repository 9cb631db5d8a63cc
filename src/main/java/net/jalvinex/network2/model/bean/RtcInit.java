package net.jalvinex.network2.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The ICE servers for a WebRTC session.
 */
public class RtcInit implements Serializable {
    public List<IceServer> iceServers;
    public static class IceServer implements Serializable {
        public List<String> urls;
        public String username;
        public String credential;
    }
}
