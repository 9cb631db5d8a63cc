package net.jalvinex.wansviewplus.main.mine.callback;

/**
 * Called with the pin code and time zone that pairing produced.
 */
public interface PairCallback {

    void onResult(String pinCode, String timeZone);
}
