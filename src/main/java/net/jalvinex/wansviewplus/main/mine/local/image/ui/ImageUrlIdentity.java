/*
 * Used as the io-thread map step in ImageDetailFragment, casting each emitted path back to String.
 */
package net.jalvinex.wansviewplus.main.mine.local.image.ui;

import io.reactivex.functions.Function;

// Passes the image path through unchanged.
public final class ImageUrlIdentity implements Function<Object, String> {

    /**
     * Shared stateless instance.
     */
    public static final ImageUrlIdentity instance = new ImageUrlIdentity();

    private ImageUrlIdentity() {
    }

    @Override
    public final String apply(Object path) {
        return (String) path;
    }
}
