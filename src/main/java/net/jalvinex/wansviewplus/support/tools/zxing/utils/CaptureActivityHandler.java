package net.jalvinex.wansviewplus.support.tools.zxing.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.Result;

import net.jalvinex.wansviewplus.support.tools.zxing.activity.ICaptureActivity;
import net.jalvinex.wansviewplus.support.tools.zxing.camera.CameraManager;

/**
 * Runs the scan loop of a capture screen: one preview frame at a time goes to the decode thread;
 * a miss asks for the next frame, a hit goes to the screen's handleDecode and the loop waits for
 * restartPreviewAndDecode.
 */
public class CaptureActivityHandler extends Handler {

    static final int DECODE = 1;
    static final int DECODE_SUCCEEDED = 2;
    static final int DECODE_FAILED = 3;
    static final int QUIT = 4;

    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    private final ICaptureActivity activity;
    private final CameraManager cameraManager;
    private final DecodeThread decodeThread;
    private State state;

    /**
     * @param decodeMode the formats to look for: {@link DecodeThread#BARCODE_MODE},
     *                   {@link DecodeThread#QRCODE_MODE} or both ({@link DecodeThread#ALL_MODE})
     */
    public CaptureActivityHandler(Looper looper, ICaptureActivity activity, CameraManager cameraManager, int decodeMode) {
        super(looper);
        this.activity = activity;
        this.cameraManager = cameraManager;
        decodeThread = new DecodeThread(activity, this, decodeMode);
        decodeThread.start();
        state = State.SUCCESS;
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case DECODE_SUCCEEDED:
                state = State.SUCCESS;
                activity.handleDecode((Result) message.obj, message.getData());
                break;
            case DECODE_FAILED:
                state = State.PREVIEW;
                cameraManager.requestPreviewFrame(decodeThread.getHandler(), DECODE);
                break;
            default:
                break;
        }
    }

    public void quitSynchronously() {
        state = State.DONE;
        cameraManager.stopPreview();
        Message.obtain(decodeThread.getHandler(), QUIT).sendToTarget();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }

    public void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), DECODE);
        }
    }
}
