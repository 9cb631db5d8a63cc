// Stand-in for ML Kit's barcode scanner (ML Kit's scanner is native code): decodes QR codes with
// ZXing from the luminance plane of the camera frame.
package com.google.mlkit.vision.barcode;

import android.media.Image;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.Closeable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class BarcodeScanner implements Closeable {
    private final BarcodeScannerOptions options;
    private boolean closed;

    BarcodeScanner(BarcodeScannerOptions options) {
        this.options = options;
    }

    public Task<List<Barcode>> process(InputImage image) {
        if (closed) {
            return Task.forException(new IllegalStateException("scanner is closed"));
        }
        List<Barcode> barcodes = new ArrayList<>();
        if ((options.formats & Barcode.FORMAT_QR_CODE) != 0) {
            try {
                Image frame = image.getMediaImage();
                Image.Plane plane = frame.getPlanes()[0];
                ByteBuffer buffer = plane.getBuffer();
                byte[] luminance = new byte[buffer.remaining()];
                buffer.get(luminance);
                PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(luminance, plane.getRowStride(),
                        frame.getHeight(), 0, 0, frame.getWidth(), frame.getHeight(), false);
                Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
                barcodes.add(new Barcode(result.getText()));
            } catch (ReaderException e) {
                // no code in this frame
            } catch (Exception e) {
                return Task.forException(e);
            }
        }
        return Task.forResult(barcodes);
    }

    @Override
    public void close() {
        closed = true;
    }
}
