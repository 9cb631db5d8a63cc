// Stand-in for the YFAds splash ad (the SDK is not served): every load reports that no ad is to be
// had.
package com.yfanads.android.core.splash;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.yfanads.android.model.YFAdError;

public class YFAdSplashAds {
    private final YFSplashListener listener;

    public YFAdSplashAds(Context context, YFSplashListener listener) {
        this.listener = listener;
    }

    public void setHeight(int height) {
    }

    public void loadOnly(String adId) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed(new YFAdError(-1, "no ad")));
    }

    public void showAds(Activity activity, ViewGroup container) {
    }

    public void destroy() {
    }
}
