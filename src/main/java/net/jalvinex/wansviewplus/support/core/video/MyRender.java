package net.jalvinex.wansviewplus.support.core.video;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws decoded YUV 4:2:0 (I420) frames on a GLTextureView: the three planes go to three
 * textures and a shader turns them into RGB. The last frame is kept for snapshots.
 */
public class MyRender implements GLSurfaceView.Renderer {

    private static final String VERTEX_SHADER = "attribute vec4 aPosition; attribute vec2 aTexCoord; varying vec2 vTexCoord;"
            + " void main() { gl_Position = aPosition; vTexCoord = aTexCoord; }";
    private static final String FRAGMENT_SHADER = "precision mediump float; varying vec2 vTexCoord;"
            + " uniform sampler2D tY; uniform sampler2D tU; uniform sampler2D tV;"
            + " void main() { float y = texture2D(tY, vTexCoord).r; float u = texture2D(tU, vTexCoord).r - 0.5;"
            + " float v = texture2D(tV, vTexCoord).r - 0.5;"
            + " gl_FragColor = vec4(y + 1.402 * v, y - 0.344 * u - 0.714 * v, y + 1.772 * u, 1.0); }";
    private static final float[] VERTICES = {-1f, -1f, 0f, 1f, 1f, -1f, 1f, 1f, -1f, 1f, 0f, 0f, 1f, 1f, 1f, 0f};

    private GLTextureView view;
    private final Object frameLock = new Object();
    private byte[] frame = null;
    private int frameWidth = 0;
    private int frameHeight = 0;

    private int program = 0;
    private final int[] textures = new int[3];
    private final FloatBuffer vertices = ByteBuffer.allocateDirect(VERTICES.length * 4)
            .order(ByteOrder.nativeOrder()).asFloatBuffer().put(VERTICES);

    public MyRender(GLTextureView view) {
        this.view = view;
    }

    /**
     * Takes one frame: width * height * 3 / 2 bytes of I420 from offset, then asks for a draw.
     */
    public void writeSample(byte[] data, int offset, int width, int height) {
        int size = width * height * 3 / 2;
        if (data == null || width <= 0 || height <= 0 || data.length < offset + size) return;
        synchronized (frameLock) {
            if (frame == null || frame.length != size) frame = new byte[size];
            System.arraycopy(data, offset, frame, 0, size);
            frameWidth = width;
            frameHeight = height;
        }
        view.requestRender();
    }

    /**
     * Copies the last frame (I420) into out; -1 when there is none or out is too small.
     */
    public int getSnapshot(byte[] out) {
        synchronized (frameLock) {
            if (frame == null || out == null || out.length < frame.length) return -1;
            System.arraycopy(frame, 0, out, 0, frame.length);
            return frame.length;
        }
    }

    /**
     * The last frame as an RGB bitmap, with the shader's sums; null when there is none.
     */
    public Bitmap frameBitmap() {
        synchronized (frameLock) {
            if (frame == null) return null;
            int ySize = frameWidth * frameHeight;
            int[] pixels = new int[ySize];
            for (int row = 0; row < frameHeight; row++) {
                for (int col = 0; col < frameWidth; col++) {
                    int chroma = (row / 2) * (frameWidth / 2) + col / 2;
                    int y = frame[row * frameWidth + col] & 0xff;
                    int u = (frame[ySize + chroma] & 0xff) - 128;
                    int v = (frame[ySize * 5 / 4 + chroma] & 0xff) - 128;
                    pixels[row * frameWidth + col] = 0xff000000 | clamp(y + 1.402f * v) << 16
                            | clamp(y - 0.344f * u - 0.714f * v) << 8 | clamp(y + 1.772f * u);
                }
            }
            return Bitmap.createBitmap(pixels, frameWidth, frameHeight, Bitmap.Config.ARGB_8888);
        }
    }

    private static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(program);
        GLES20.glGenTextures(3, textures, 0);
        for (int texture : textures) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        synchronized (frameLock) {
            if (frame == null) return;
            GLES20.glUseProgram(program);
            int ySize = frameWidth * frameHeight;
            upload(0, "tY", ByteBuffer.wrap(frame, 0, ySize), frameWidth, frameHeight);
            upload(1, "tU", ByteBuffer.wrap(frame, ySize, ySize / 4), frameWidth / 2, frameHeight / 2);
            upload(2, "tV", ByteBuffer.wrap(frame, ySize * 5 / 4, ySize / 4), frameWidth / 2, frameHeight / 2);
        }
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
        vertices.position(0);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, vertices);
        GLES20.glEnableVertexAttribArray(position);
        vertices.position(2);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 16, vertices);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    private void upload(int unit, String sampler, ByteBuffer plane, int width, int height) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[unit]);
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, width, height, 0,
                GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, plane.slice());
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, sampler), unit);
    }

    private static int shader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    /** Moves the drawing to another surface, which must take this renderer (setRenderer) too. */
    public void setView(GLTextureView view) {
        this.view = view;
    }
}
