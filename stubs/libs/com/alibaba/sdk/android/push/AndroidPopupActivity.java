// Stand-in for the push SDK's notice-opening activity (the push SDK is not served): a plain
// activity; with no push channel here no notice arrives, so onSysNoticeOpened is called only by
// the app itself.
package com.alibaba.sdk.android.push;

import android.app.Activity;

import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {
    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extMap);
}
