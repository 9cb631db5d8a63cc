package net.jalvinex.wansviewplus.support.customview.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The PTZ pad of a camera with several lenses that turn on their own: the pad (a
 * CloudDirectionLayout) moves the lens currently selected, and the selection can be changed from
 * outside, e.g. by tapping a lens on the video view.
 */
public class MultiPtzView extends FrameLayout {

    /** What the pad reports, and what it asks before it lets a press move the lens. */
    public interface OnDirectionListener {
        /** A press came while control is not possible. */
        void showPtzHint();

        /** A press started while control is possible. */
        void onPreviewStart();

        void onPtzUp();

        void onPtzDown();

        void onPtzLeft();

        void onPtzRight();

        /** The finger left the pad: the move ends. */
        void onPtzReleased();

        void onPlayStart();

        /** The touch was taken away from the pad. */
        void onStop();

        /** Whether a press may start at all. */
        boolean isPtzAvailable();

        /** Whether the lens may be moved now. */
        boolean isPtzControllable();
    }

    public interface OnPtzSelectChangeListener {
        void onPtzIndexSelected(int index);
    }

    public OnDirectionListener directionListener;
    private OnPtzSelectChangeListener selectChangeListener;
    private final CloudDirectionLayout pad;
    private int currentIndex;

    public MultiPtzView(Context context) {
        this(context, null);
    }

    public MultiPtzView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiPtzView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pad = new CloudDirectionLayout(context);
        addView(pad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pad.setDirectionListener(new CloudDirectionLayout.DirectionListener() {
            @Override
            public void onMoveUp() {
                if (directionListener != null && directionListener.isPtzControllable()) directionListener.onPtzUp();
            }

            @Override
            public void onMoveDown() {
                if (directionListener != null && directionListener.isPtzControllable()) directionListener.onPtzDown();
            }

            @Override
            public void onMoveLeft() {
                if (directionListener != null && directionListener.isPtzControllable()) directionListener.onPtzLeft();
            }

            @Override
            public void onMoveRight() {
                if (directionListener != null && directionListener.isPtzControllable()) directionListener.onPtzRight();
            }

            @Override
            public void onTouchUp() {
                if (directionListener != null) {
                    directionListener.onPtzReleased();
                    directionListener.onPlayStart();
                }
            }

            @Override
            public void onStop() {
                if (directionListener != null) directionListener.onStop();
            }

            @Override
            public boolean canControl() {
                return directionListener != null && directionListener.isPtzAvailable();
            }

            @Override
            public void checkAvailable() {
                directionListener.onPreviewStart();
            }

            @Override
            public void onUnavailable() {
                if (directionListener != null) directionListener.showPtzHint();
            }
        });
    }

    public void setOnPtzSelectChangeListener(OnPtzSelectChangeListener listener) {
        this.selectChangeListener = listener;
    }

    /** The lens the pad moves, from 0. */
    public int getCurrentIndex() {
        return currentIndex;
    }

    /** Selects the lens the pad moves and tells the listener when it changed. */
    public void setCurrentIndex(int index) {
        if (index == currentIndex) {
            return;
        }
        currentIndex = index;
        if (selectChangeListener != null) {
            selectChangeListener.onPtzIndexSelected(index);
        }
    }

    /** The directions the pad offers, as Camera.getPtzType gives them. */
    public void setType(int type) {
        pad.setType(type);
    }
}
