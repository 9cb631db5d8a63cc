package net.jalvinex.wansviewplus.support.tools.zxing.utils;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import net.jalvinex.wansviewplus.support.tools.zxing.activity.ICaptureActivity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/** The thread the preview frames are decoded on. */
public class DecodeThread extends Thread {

    /** One-dimensional barcodes. */
    public static final int BARCODE_MODE = 0x100;
    /** QR codes. */
    public static final int QRCODE_MODE = 0x200;
    /** Both. */
    public static final int ALL_MODE = BARCODE_MODE | QRCODE_MODE;

    private final ICaptureActivity activity;
    private final Handler resultHandler;
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
    private Handler handler;

    DecodeThread(ICaptureActivity activity, Handler resultHandler, int decodeMode) {
        this.activity = activity;
        this.resultHandler = resultHandler;
        List<BarcodeFormat> formats = new ArrayList<>();
        if ((decodeMode & BARCODE_MODE) != 0) {
            formats.add(BarcodeFormat.CODE_128);
            formats.add(BarcodeFormat.CODE_39);
            formats.add(BarcodeFormat.EAN_13);
            formats.add(BarcodeFormat.EAN_8);
            formats.add(BarcodeFormat.UPC_A);
            formats.add(BarcodeFormat.UPC_E);
        }
        if ((decodeMode & QRCODE_MODE) != 0) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
    }

    Handler getHandler() {
        try {
            handlerInitLatch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new DecodeHandler(activity, resultHandler, hints);
        handlerInitLatch.countDown();
        Looper.loop();
    }
}
