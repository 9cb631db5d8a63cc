package net.jalvinex.wansviewplus.support.core.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.ImageView;

/**
 * A TextureView that draws with OpenGL ES 2 on its own thread, as GLSurfaceView does: the renderer
 * draws once the surface is there and again on each requestRender. A window drawn in software gives
 * a TextureView no surface: a MyRender's last frame then shows as a bitmap in the frame view.
 */
public class GLTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    private GLSurfaceView.Renderer renderer;
    private RenderThread renderThread;
    private ImageView frameView;
    private boolean framePending = false;

    public GLTextureView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setRenderer(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
    }

    /** The view that shows the last frame while no GL surface draws it (over this view, its size). */
    public void setFrameView(ImageView frameView) {
        this.frameView = frameView;
    }

    public void requestRender() {
        RenderThread thread = renderThread;
        if (thread != null) {
            thread.request(0, 0);
        } else if (frameView != null && renderer instanceof MyRender) {
            synchronized (this) {
                if (framePending) return; // the frame before is not shown yet
                framePending = true;
            }
            Bitmap bitmap = ((MyRender) renderer).frameBitmap();
            frameView.post(() -> {
                synchronized (this) {
                    framePending = false;
                }
                if (renderThread == null) frameView.setImageBitmap(bitmap);
            });
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (renderer == null) return;
        if (frameView != null) frameView.setImageDrawable(null);
        renderThread = new RenderThread(surface, renderer);
        renderThread.start();
        renderThread.request(width, height);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        RenderThread thread = renderThread;
        if (thread != null) thread.request(width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        RenderThread thread = renderThread;
        renderThread = null;
        if (thread != null) {
            thread.finish();
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    private static class RenderThread extends Thread {
        private final SurfaceTexture surface;
        private final GLSurfaceView.Renderer renderer;
        private boolean pending = false;
        private boolean running = true;
        private int width = 0;
        private int height = 0;
        private boolean sizeChanged = false;

        RenderThread(SurfaceTexture surface, GLSurfaceView.Renderer renderer) {
            super("GLTextureView");
            this.surface = surface;
            this.renderer = renderer;
        }

        /** Asks for a frame; a non-zero size also resizes first. */
        synchronized void request(int newWidth, int newHeight) {
            if (newWidth > 0 && newHeight > 0) {
                width = newWidth;
                height = newHeight;
                sizeChanged = true;
            }
            pending = true;
            notifyAll();
        }

        synchronized void finish() {
            running = false;
            notifyAll();
        }

        @Override
        public void run() {
            EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            int[] version = new int[2];
            EGL14.eglInitialize(display, version, 0, version, 1);
            int[] configAttributes = {EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                    EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_NONE};
            EGLConfig[] configs = new EGLConfig[1];
            int[] count = new int[1];
            EGL14.eglChooseConfig(display, configAttributes, 0, configs, 0, 1, count, 0);
            EGLContext context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT,
                    new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
            EGLSurface eglSurface = EGL14.eglCreateWindowSurface(display, configs[0], surface, new int[]{EGL14.EGL_NONE}, 0);
            EGL14.eglMakeCurrent(display, eglSurface, eglSurface, context);
            renderer.onSurfaceCreated(null, null);
            while (true) {
                boolean resize;
                int drawWidth;
                int drawHeight;
                synchronized (this) {
                    while (running && !pending) {
                        try {
                            wait();
                        } catch (InterruptedException e) {
                            running = false;
                        }
                    }
                    if (!running) break;
                    pending = false;
                    resize = sizeChanged;
                    sizeChanged = false;
                    drawWidth = width;
                    drawHeight = height;
                }
                if (resize) renderer.onSurfaceChanged(null, drawWidth, drawHeight);
                renderer.onDrawFrame(null);
                EGL14.eglSwapBuffers(display, eglSurface);
            }
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(display, eglSurface);
            EGL14.eglDestroyContext(display, context);
            EGL14.eglTerminate(display);
        }
    }
}
