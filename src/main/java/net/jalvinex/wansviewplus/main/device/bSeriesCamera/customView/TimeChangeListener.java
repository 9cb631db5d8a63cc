/*
 * Callback that receives a new time value, as a long, whenever it changes.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView;

public interface TimeChangeListener {
    void onTimeChange(long time);
}
