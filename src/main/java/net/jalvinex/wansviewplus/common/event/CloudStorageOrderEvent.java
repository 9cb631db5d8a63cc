package net.jalvinex.wansviewplus.common.event;

/**
 * A cloud storage order was opened from a live screen; tittle names the order's plan.
 */
public class CloudStorageOrderEvent {
    public String tittle;

    public CloudStorageOrderEvent(String tittle) {
        this.tittle = tittle;
    }
}
