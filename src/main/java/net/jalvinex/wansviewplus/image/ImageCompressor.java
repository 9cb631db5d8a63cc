package net.jalvinex.wansviewplus.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Reads only the image bounds up front; pixels are decoded later in compress() at the chosen
 * sample size.
 */
public class ImageCompressor {
    private ExifInterface exif;
    private String path;
    private int width;
    private int height;

    public ImageCompressor(String filePath) throws IOException {
        // EXIF is read only for paths isJpeg accepts, so other formats are never rotated.
        if (ImageFormatChecker.isJpeg(filePath)) {
            exif = new ExifInterface(filePath);
        }
        path = filePath;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; //仅解析图片尺寸信息，不加载进内存。
        options.inSampleSize = 1;
        BitmapFactory.decodeFile(path, options);
        width = options.outWidth;
        height = options.outHeight;
    }

    /**
     * Returns the input unchanged without EXIF; otherwise a new bitmap. Orientations other than
     * the three rotations give rotate 0, an unrotated copy.
     */
    private Bitmap applyExifRotation(Bitmap bitmap) {
        if (exif == null) {
            return bitmap;
        }

        Matrix matrix = new Matrix();
        int rotate = 0;
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotate = 270;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotate = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotate = 90;
                break;
        }

        matrix.postRotate(rotate);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Odd sides are rounded up to even, then width becomes the longer side. E.g. 3000x4000 gives
     * width 4000, scale 0.75, sample 2; 6000x1000 gives scale 0.1667 and ceil(6000 / 7680) = 1.
     */
    private int calculateSampleSize() {
        width = width % 2 == 1 ? width + 1 : width;
        height = height % 2 == 1 ? height + 1 : height;

        int thumbW = width % 2 == 1 ? width + 1 : width;
        int thumbH = height % 2 == 1 ? height + 1 : height;

        width = thumbW > thumbH ? thumbW : thumbH;
        height = thumbW > thumbH ? thumbH : thumbW;

        int sampleSize = 1;
        double scale = (float) height / width;
        if (scale <= 1.0 && scale > 0.5625) {
            if (width < 1664) {
                sampleSize = 1;
            } else if (width >= 1664 && width < 4990) {
                sampleSize = 2;
            } else if (width > 4990 && width < 10240) {
                sampleSize = 4;
            } else {
                sampleSize = width / 1280;
                sampleSize = sampleSize == 0 ? 1 : sampleSize;
            }

        } else if (scale <= 0.5625 && scale > 0.5) {
            sampleSize = width / 1280;
            sampleSize = sampleSize == 0 ? 1 : sampleSize;
        } else {
            sampleSize = (int) Math.ceil(width / (1280.0 / scale));
        }

        return sampleSize;
    }

    public Bitmap compress() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The decoder uses a power of two, so width / 1280 = 3 decodes like 2.
        options.inSampleSize = calculateSampleSize();
        Bitmap rotated = BitmapFactory.decodeFile(path, options);
        if (rotated == null) {
            return null;
        }

        ByteArrayOutputStream os = new ByteArrayOutputStream();

        rotated = applyExifRotation(rotated);
        // Rotation is baked into the pixels before the JPEG round trip, so the returned bitmap
        // needs no orientation tag.
        rotated.compress(Bitmap.CompressFormat.JPEG, 60, os);
        rotated.recycle();

        byte[] bytes = os.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
