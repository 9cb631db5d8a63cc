package net.jalvinex.wansviewplus.common.event;

/**
 * The lens focus of a dual-lens camera changed: type 1 is the long focus, any other the normal one.
 */
public class FocusChangeEvent {
    private final int type;

    public FocusChangeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
