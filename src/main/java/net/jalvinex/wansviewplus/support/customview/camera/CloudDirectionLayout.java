package net.jalvinex.wansviewplus.support.customview.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The round PTZ pad: a press is read as up, down, left or right from where it lands against the
 * centre, a slide to another side reports the new side, and lifting the finger ends the move.
 */
public class CloudDirectionLayout extends FrameLayout {

    public static final int NONE = -1;
    public static final int UP = 0;
    public static final int DOWN = 1;
    public static final int LEFT = 2;
    public static final int RIGHT = 3;

    public DirectionListener directionListener;
    private int direction = NONE;

    public CloudDirectionLayout(Context context) {
        super(context);
    }

    public CloudDirectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CloudDirectionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(DirectionListener listener) {
        this.directionListener = listener;
    }

    public DirectionListener getDirectionListener() {
        return directionListener;
    }

    public void setDirectionListener(DirectionListener listener) {
        this.directionListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (directionListener == null || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                direction = NONE;
                if (!directionListener.canControl()) {
                    directionListener.onUnavailable();
                    return false;
                }
                directionListener.checkAvailable();
                move(directionOf(event.getX(), event.getY()));
                return true;
            case MotionEvent.ACTION_MOVE:
                move(directionOf(event.getX(), event.getY()));
                return true;
            case MotionEvent.ACTION_UP:
                direction = NONE;
                directionListener.onTouchUp();
                return true;
            case MotionEvent.ACTION_CANCEL:
                direction = NONE;
                directionListener.onStop();
                return true;
            default:
                return true;
        }
    }

    private int directionOf(float x, float y) {
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        if (type == TYPE_PAN) {
            return dx < 0 ? LEFT : RIGHT;
        } else if (type == TYPE_TILT) {
            return dy < 0 ? UP : DOWN;
        }
        if (Math.abs(dx) > Math.abs(dy)) {
            return dx < 0 ? LEFT : RIGHT;
        }
        return dy < 0 ? UP : DOWN;
    }

    private void move(int newDirection) {
        if (newDirection == direction) {
            return;
        }
        direction = newDirection;
        switch (newDirection) {
            case UP:
                directionListener.onMoveUp();
                break;
            case DOWN:
                directionListener.onMoveDown();
                break;
            case LEFT:
                directionListener.onMoveLeft();
                break;
            case RIGHT:
                directionListener.onMoveRight();
                break;
            default:
                break;
        }
    }

    /**
     * What the pad reports. A listener that does not gate control, or has nothing to check or
     * show, keeps the defaults.
     */
    public interface DirectionListener {
        void onMoveUp();

        void onMoveDown();

        void onMoveLeft();

        void onMoveRight();

        /** The finger left the pad. */
        void onTouchUp();

        /** The touch was taken away from the pad. */
        void onStop();

        default boolean canControl() {
            return true;
        }

        /** Called as a press starts, before the first move. */
        default void checkAvailable() {
        }

        /** Called instead of a move when canControl() said no. */
        default void onUnavailable() {
        }
    }

    /** Pad types (Camera.getPtzType): all four directions, left/right only, up/down only. */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_PAN = 1;
    public static final int TYPE_TILT = 2;
    private int type = TYPE_ALL;

    public void setType(int type) {
        this.type = type;
    }
}
