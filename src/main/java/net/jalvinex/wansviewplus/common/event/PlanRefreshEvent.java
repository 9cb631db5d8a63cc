package net.jalvinex.wansviewplus.common.event;

/** Asks the cloud screens to reload the plans; refresh is set after a purchase. */
public class PlanRefreshEvent {
    private final boolean refresh;

    public PlanRefreshEvent() {
        this(false);
    }

    public PlanRefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
