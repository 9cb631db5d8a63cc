// Stand-in for the YFAds interstitial (the SDK is not served): every load reports that no ad is to
// be had.
package com.yfanads.android.core.inter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yfanads.android.model.YFAdError;

public class YFAdInterstitialAds {
    private final YFInterstitialListener listener;

    public YFAdInterstitialAds(Context context, YFInterstitialListener listener) {
        this.listener = listener;
    }

    public void loadOnly(String adId) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed(new YFAdError(-1, "no ad")));
    }

    public void showAds(Activity activity) {
    }

    public void destroy() {
    }
}
