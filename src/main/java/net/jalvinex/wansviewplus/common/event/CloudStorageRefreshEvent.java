package net.jalvinex.wansviewplus.common.event;

/**
 * A device's cloud storage changed.
 */
public class CloudStorageRefreshEvent {
    public CloudStorageRefreshEvent() {
    }
}
