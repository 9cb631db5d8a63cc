package net.jalvinex.wansviewplus.common.event;

/**
 * Opens a home tab (position) and, inside it, a sub-page (subPosition).
 */
public class HomePositionEvent {
    public int position;
    public int subPosition;

    public HomePositionEvent(int position, int subPosition) {
        this.position = position;
        this.subPosition = subPosition;
    }
}
