package net.jalvinex.wansviewplus.support.tools.zxing.utils;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import net.jalvinex.wansviewplus.support.tools.zxing.activity.ICaptureActivity;

import java.util.Map;

/**
 * Decodes one preview frame. The camera delivers landscape frames; they are turned to portrait
 * first, since the screen's crop rectangle is given in portrait frame coordinates.
 */
class DecodeHandler extends Handler {

    private final ICaptureActivity activity;
    private final Handler resultHandler;
    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean running = true;

    DecodeHandler(ICaptureActivity activity, Handler resultHandler, Map<DecodeHintType, Object> hints) {
        super(Looper.myLooper());
        this.activity = activity;
        this.resultHandler = resultHandler;
        reader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        if (message.what == CaptureActivityHandler.DECODE) {
            decode((byte[]) message.obj, message.arg1, message.arg2);
        } else if (message.what == CaptureActivityHandler.QUIT) {
            running = false;
            Looper looper = Looper.myLooper();
            if (looper != null) {
                looper.quit();
            }
        }
    }

    private void decode(byte[] data, int width, int height) {
        Result rawResult = null;
        if (data != null && width > 0 && height > 0) {
            byte[] rotated = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    rotated[x * height + height - y - 1] = data[x + y * width];
                }
            }
            int rotatedWidth = height;
            int rotatedHeight = width;
            Rect rect = cropRect(rotatedWidth, rotatedHeight);
            try {
                PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, rotatedWidth, rotatedHeight,
                        rect.left, rect.top, rect.width(), rect.height(), false);
                rawResult = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException | IllegalArgumentException e) {
                // nothing found in this frame
            } finally {
                reader.reset();
            }
        }
        if (rawResult != null) {
            Message.obtain(resultHandler, CaptureActivityHandler.DECODE_SUCCEEDED, rawResult).sendToTarget();
        } else {
            Message.obtain(resultHandler, CaptureActivityHandler.DECODE_FAILED).sendToTarget();
        }
    }

    /** The screen's crop rectangle within the frame, or the whole frame while it has none. */
    private Rect cropRect(int width, int height) {
        Rect rect = null;
        try {
            rect = activity.getCropRect();
        } catch (RuntimeException e) {
            // the screen measures its crop view only after the camera has opened
        }
        Rect frame = new Rect(0, 0, width, height);
        if (rect == null || rect.isEmpty() || !frame.contains(rect)) {
            return frame;
        }
        return rect;
    }
}
