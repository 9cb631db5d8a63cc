package net.jalvinex.wansviewplus.main.device.function;

/**
 * Told by a function control view when its close (back) button is pressed, so the host can fold
 * the panel away.
 */
public interface IFunctionViewCallback {
    void onCloseClicked();
}
