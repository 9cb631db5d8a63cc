// Stand-in for the YFAds SDK error (the SDK is not served): code and message of a failed load.
package com.yfanads.android.model;

public class YFAdError {
    private final int code;
    private final String msg;

    public YFAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
