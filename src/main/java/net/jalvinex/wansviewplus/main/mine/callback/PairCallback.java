package net.jalvinex.wansviewplus.main.mine.callback;

/**
 * Hears the events of the live-chat page: the event name and its arguments as the page sent them.
 */
public interface PairCallback {

    void onEvent(String event, String args);
}
