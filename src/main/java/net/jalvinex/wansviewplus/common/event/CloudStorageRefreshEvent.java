package net.jalvinex.wansviewplus.common.event;

/** Posted when the cloud storage settings of a device changed. */
public class CloudStorageRefreshEvent {
}
