package net.jalvinex.wansviewplus.common.event;

/** The tab the cloud tab opens (sticky): DEFAULT_TAB keeps the current one, CLOUD_SERVICE the battery cameras' plans. */
public class CloudTabEvent {
    public static final int DEFAULT_TAB = -1;
    public static final int CLOUD_SERVICE = 1;

    private final int tabIndex;

    public CloudTabEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getTabIndex() {
        return tabIndex;
    }
}
