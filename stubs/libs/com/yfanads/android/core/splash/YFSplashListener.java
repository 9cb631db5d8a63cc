// Stand-in for the YFAds SDK listener (the SDK is not served): the callbacks of one ad load.
package com.yfanads.android.core.splash;

import com.yfanads.android.model.YFAdError;

public interface YFSplashListener {
    void onAdSuccess();

    void onAdFailed(YFAdError yfAdError);

    void onAdClosed();

    void onAdClicked();

    void onAdExposure();

    void onAdRenderFailed();
}
