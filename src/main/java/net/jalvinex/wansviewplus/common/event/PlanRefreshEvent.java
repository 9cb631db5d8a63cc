package net.jalvinex.wansviewplus.common.event;

/**
 * The cloud plans changed; isRefresh asks the cloud screens to reload them.
 */
public class PlanRefreshEvent {
    public boolean isRefresh;

    public PlanRefreshEvent() {
    }

    public PlanRefreshEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
