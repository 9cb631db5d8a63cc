// Stand-in for the YFAds banner (the SDK is not served): every load reports that no ad is to be had.
package com.yfanads.android.core.banner;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.yfanads.android.model.YFAdError;

public class YFAdBanner {
    private final YFBannerListener listener;

    public YFAdBanner(Context context, YFBannerListener listener) {
        this.listener = listener;
    }

    public void setViewAcceptedSize(int width, int height) {
    }

    public void loadOnly(String adId) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed(new YFAdError(-1, "no ad")));
    }

    public void showAds(Activity activity, ViewGroup container) {
    }

    public void destroy() {
    }
}
