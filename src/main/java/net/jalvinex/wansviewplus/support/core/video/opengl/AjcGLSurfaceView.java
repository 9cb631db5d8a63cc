package net.jalvinex.wansviewplus.support.core.video.opengl;

import android.content.Context;
import android.util.AttributeSet;

import net.jalvinex.wansviewplus.support.core.video.GLTextureView;

/**
 * The private player's drawing surface; the player takes it as the GLTextureView its renderer
 * draws on.
 */
public class AjcGLSurfaceView extends GLTextureView {

    public AjcGLSurfaceView(Context context) {
        super(context);
    }

    public AjcGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
