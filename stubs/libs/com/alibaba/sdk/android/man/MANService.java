// Stand-in for the mobile analytics SDK's service (the SDK is not served): the tracker drops every
// event, nothing leaves the device.
package com.alibaba.sdk.android.man;

import java.util.Map;

public class MANService {
    private final MANAnalytics analytics = new MANAnalytics();

    public MANAnalytics getMANAnalytics() {
        return analytics;
    }

    public static class MANAnalytics {
        private final MANTracker tracker = new MANTracker();

        public MANTracker getDefaultTracker() {
            return tracker;
        }
    }

    public static class MANTracker {
        public void send(Map<String, String> hit) {
        }
    }
}
