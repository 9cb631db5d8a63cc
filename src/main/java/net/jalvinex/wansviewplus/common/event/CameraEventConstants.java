package net.jalvinex.wansviewplus.common.event;

/**
 * Asks the cloud screen to open one of its tabs; DEFAULT_TAB leaves it as it is.
 */
public class CameraEventConstants {
    public static final int DEFAULT_TAB = 0;
    public static final int CLOUD_SERVICE = 1;

    private final int tabIndex;

    public CameraEventConstants(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getTabIndex() {
        return tabIndex;
    }
}
