// Stand-in for WebRTC's statistics callback (WebRTC is native code this host lacks).
package org.webrtc;

public interface RTCStatsCollectorCallback {
    void onStatsDelivered(RTCStatsReport report);
}
