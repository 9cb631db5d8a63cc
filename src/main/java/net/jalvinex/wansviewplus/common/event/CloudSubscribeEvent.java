package net.jalvinex.wansviewplus.common.event;

/**
 * Opens a home tab (position) and, inside it, a sub-page (subPosition).
 */
public class CloudSubscribeEvent {
    public int position;
    public int subPosition;

    public CloudSubscribeEvent(int position, int subPosition) {
        this.position = position;
        this.subPosition = subPosition;
    }
}
