// Stand-in for the YFAds SDK configuration (the SDK is not served): holds the app key and the
// permission switches the app sets; nothing reads them, since the stand-in SDK serves no ads.
package com.yfanads.android;

public class YFAdsConfig {
    private final String appKey;

    private YFAdsConfig(String appKey) {
        this.appKey = appKey;
    }

    public static class YFAdsConfigBuilder {
        private final String appKey;
        private boolean canUseLocation;
        private boolean canUseWifiState;
        private boolean canUseAppList;
        private boolean closeAppReceiver;

        public YFAdsConfigBuilder(String appKey) {
            this.appKey = appKey;
        }

        public YFAdsConfigBuilder setCanUseLocation(boolean canUseLocation) {
            this.canUseLocation = canUseLocation;
            return this;
        }

        public YFAdsConfigBuilder setCanUseWifiState(boolean canUseWifiState) {
            this.canUseWifiState = canUseWifiState;
            return this;
        }

        public YFAdsConfigBuilder setCanUseAppList(boolean canUseAppList) {
            this.canUseAppList = canUseAppList;
            return this;
        }

        public YFAdsConfigBuilder setCloseAppReceiver(boolean closeAppReceiver) {
            this.closeAppReceiver = closeAppReceiver;
            return this;
        }

        public YFAdsConfig builder() {
            return new YFAdsConfig(appKey);
        }
    }
}
