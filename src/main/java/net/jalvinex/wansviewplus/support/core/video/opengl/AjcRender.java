package net.jalvinex.wansviewplus.support.core.video.opengl;

import net.jalvinex.wansviewplus.support.core.video.MyRender;

/**
 * The new player's renderer: the YUV renderer drawing on an AjcGLSurfaceView.
 */
public class AjcRender extends MyRender {

    public AjcRender(AjcGLSurfaceView view) {
        super(view);
    }
}
