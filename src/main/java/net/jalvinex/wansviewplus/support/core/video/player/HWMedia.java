package net.jalvinex.wansviewplus.support.core.video.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;

import java.io.FileOutputStream;
import java.nio.ByteBuffer;

import net.jalvinex.wansviewplus.databinding.ViewHwPrivatePlayerBinding;
import net.jalvinex.wansviewplus.support.tools.Logger;
import net.jalvinex.wansviewplus.util.TimeUtils;

/**
 * The private live player chosen when hardware decoding is switched on (HWUtil.useHW): the same
 * link, stream, audio, talk, PTZ and recording as PrivateMedia, but the video packets go to a
 * MediaCodec decoder drawing straight on a TextureView laid over the software surface.
 */
public class HWMedia extends PrivateMedia implements PrivateMediaPlayer.VideoPacketSink, TextureView.SurfaceTextureListener {

    private static final String TAG = "HWMedia";

    private final ViewHwPrivatePlayerBinding binding;
    private final Object codecLock = new Object();
    private Surface surface;
    private MediaCodec codec;
    private String codecMime;
    private boolean frameOut = false;

    public HWMedia(@NonNull Context context) {
        super(context);
        binding = ViewHwPrivatePlayerBinding.inflate(LayoutInflater.from(context), this, true);
        binding.playerTexture.setSurfaceTextureListener(this);
    }

    @Override
    public void init(int mode, String localIp, String node, int camPort, int nPort) {
        super.init(mode, localIp, node, camPort, nPort);
        getPlayer().setVideoSink(this);
    }

    @Override
    public void onVideoPacket(int codeType, byte[] data, int offset, int length, long timestampMs, boolean keyFrame) {
        synchronized (codecLock) {
            String mime = codeType == 3 ? MediaFormat.MIMETYPE_VIDEO_HEVC : MediaFormat.MIMETYPE_VIDEO_AVC;
            if (codec == null || !mime.equals(codecMime)) {
                // A decoder starts on a key frame, which carries the parameter sets.
                if (!keyFrame || surface == null) return;
                releaseCodec();
                try {
                    codec = MediaCodec.createDecoderByType(mime);
                    codec.configure(MediaFormat.createVideoFormat(mime, 1920, 1080), surface, null, 0);
                    codec.start();
                    codecMime = mime;
                } catch (Exception e) {
                    Logger.debug(TAG, "decoder " + mime + ": " + e);
                    releaseCodec();
                    return;
                }
            }
            try {
                int in = codec.dequeueInputBuffer(10000);
                if (in >= 0) {
                    ByteBuffer buffer = codec.getInputBuffer(in);
                    buffer.clear();
                    buffer.put(data, offset, length);
                    codec.queueInputBuffer(in, 0, length, timestampMs * 1000, keyFrame ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
                }
                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                int out;
                while ((out = codec.dequeueOutputBuffer(info, 0)) != MediaCodec.INFO_TRY_AGAIN_LATER) {
                    if (out >= 0) {
                        codec.releaseOutputBuffer(out, true);
                        if (!frameOut) {
                            frameOut = true;
                            MediaFormat format = codec.getOutputFormat();
                            updateFrameInfo(getPlayer(), format.getInteger(MediaFormat.KEY_WIDTH), format.getInteger(MediaFormat.KEY_HEIGHT));
                        }
                    }
                }
            } catch (Exception e) {
                Logger.debug(TAG, "decode: " + e);
                releaseCodec();
            }
        }
    }

    private void releaseCodec() {
        synchronized (codecLock) {
            if (codec != null) {
                try {
                    codec.stop();
                } catch (Exception ignored) {
                }
                codec.release();
                codec = null;
            }
            codecMime = null;
            frameOut = false;
        }
    }

    @Override
    public void pause() {
        super.pause();
        releaseCodec();
    }

    @Override
    public void stop() {
        super.stop();
        releaseCodec();
    }

    @Override
    public void destroy() {
        super.destroy();
        releaseCodec();
    }

    /** The picture on the TextureView, as PNG, named as PrivateMedia names its snapshots. */
    @Override
    public boolean takeSnapShot(String snapPath, int width, int height) {
        Bitmap bitmap = width > 0 && height > 0 ? binding.playerTexture.getBitmap(width, height) : binding.playerTexture.getBitmap();
        if (bitmap == null) return false;
        String fileName = "vlcsnap-" + TimeUtils.formatForSnapshot(System.currentTimeMillis()) + ".png";
        try (FileOutputStream out = new FileOutputStream(snapPath + fileName)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            Logger.debug(TAG, "snapshot: " + e);
            return false;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture texture, int width, int height) {
        synchronized (codecLock) {
            surface = new Surface(texture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture texture) {
        synchronized (codecLock) {
            releaseCodec();
            if (surface != null) surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture texture) {
    }
}
