package net.jalvinex.wansviewplus.common.event;

/**
 * A store page started a purchase (finished false) or reports it done.
 */
public class StoreBuyEvent {
    public final boolean finished;

    public StoreBuyEvent(boolean finished) {
        this.finished = finished;
    }
}
