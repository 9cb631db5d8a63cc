package net.jalvinex.wansviewplus.support.customview.video;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The player of a camera with three lenses: its two windows show the two lenses that pan and tilt
 * on their own, picked by {@link #setChannels}; window selection, highlight and pan/tilt work as in
 * the two-lens player.
 */
public class RealTripleVideoPlayView extends RealDoubleVideoPlayView {

    private int primaryChannel = 0;
    private int secondaryChannel = 1;

    public RealTripleVideoPlayView(Context context) {
        super(context);
    }

    public RealTripleVideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RealTripleVideoPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The lens channels the primary and the secondary window steer. */
    public void setChannels(int primaryChannel, int secondaryChannel) {
        this.primaryChannel = primaryChannel;
        this.secondaryChannel = secondaryChannel;
    }

    @Override
    protected int lensChannel(int window) {
        return window == 0 ? primaryChannel : secondaryChannel;
    }
}
