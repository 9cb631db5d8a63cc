package net.jalvinex.wansviewplus.common.event;

/** Asks the home screen to open the tab at position, and its cloud tab at subPosition. */
public class CloudSubscribeEvent {
    public int position;
    public int subPosition;

    public CloudSubscribeEvent(int position, int subPosition) {
        this.position = position;
        this.subPosition = subPosition;
    }
}
