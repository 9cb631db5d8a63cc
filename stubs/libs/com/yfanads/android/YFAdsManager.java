// Stand-in for the YFAds SDK entry point (the SDK is not served): init only records that it ran.
package com.yfanads.android;

import android.content.Context;

public class YFAdsManager {
    private static final YFAdsManager INSTANCE = new YFAdsManager();
    private boolean initSuc;

    public static YFAdsManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, YFAdsConfig config) {
        initSuc = true;
    }

    public boolean isInitSuc() {
        return initSuc;
    }
}
