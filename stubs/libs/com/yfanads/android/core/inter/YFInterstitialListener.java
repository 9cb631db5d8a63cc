// Stand-in for the YFAds SDK listener (the SDK is not served): the callbacks of one ad load.
package com.yfanads.android.core.inter;

import com.yfanads.android.model.YFAdError;

public interface YFInterstitialListener {
    void onAdSuccess();

    void onAdFailed(YFAdError yfAdError);

    void onAdClosed();

    void onAdClicked();

    void onAdExposure();

    void onAdRenderFailed();
}
