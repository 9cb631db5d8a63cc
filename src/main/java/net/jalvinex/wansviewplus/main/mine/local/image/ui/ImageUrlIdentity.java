package net.jalvinex.wansviewplus.main.mine.local.image.ui;

import io.reactivex.u.g_2;

// Passes the image path through unchanged.
public final class ImageUrlIdentity implements g_2 {

    /**
     * Holds no state, so one shared instance serves every load.
     */
    public static final ImageUrlIdentity instance = new ImageUrlIdentity();

    private ImageUrlIdentity() {
    }

    @Override
    public final Object apply(Object t) {
        String x = (String) t;
        return x;
    }
}
