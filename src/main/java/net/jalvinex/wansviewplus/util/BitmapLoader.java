package net.jalvinex.wansviewplus.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.jalvinex.wansviewplus.main.application.MainApplication;

/**
 * Pictures from files, and each device's live snapshots. A snapshot is written into the device's
 * real-time picture folder under its own name; updateSnapshot copies the newest one to
 * realtime_picture.jpg, the picture the device lists show, and drops the device's cached
 * pictures. The folder keeps a few snapshots: callers delete the oldest once there are more than
 * two.
 */
public class BitmapLoader {
    public static final String REALTIME_PICTURE = "realtime_picture.jpg";

    private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
            (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    /** The picture at path, or null; with useCache a picture decoded before is handed out again. */
    public static Bitmap loadBitmap(String path, boolean useCache) {
        if (path == null) {
            return null;
        }
        if (useCache) {
            Bitmap cached = cache.get(path);
            if (cached != null) {
                return cached;
            }
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (useCache && bitmap != null) {
            cache.put(path, bitmap);
        }
        return bitmap;
    }

    public static Bitmap decodeFile(String path, boolean useCache) {
        return loadBitmap(path, useCache);
    }

    private static File snapshotDir(String deviceId) {
        return new File(MainApplication.assetLoader.getRealTimePictureDir(deviceId));
    }

    private static File[] snapshots(String deviceId) {
        File[] files = snapshotDir(deviceId).listFiles(file -> file.isFile() && !REALTIME_PICTURE.equals(file.getName()));
        return files == null ? new File[0] : files;
    }

    /** How many snapshots the device's folder holds, realtime_picture.jpg not counted. */
    public static int countSnapshots(String deviceId) {
        return snapshots(deviceId).length;
    }

    /** Deletes the device's oldest snapshot. */
    public static void deleteSnapshot(String deviceId) {
        File oldest = null;
        for (File file : snapshots(deviceId)) {
            if (oldest == null || file.lastModified() < oldest.lastModified()) {
                oldest = file;
            }
        }
        if (oldest != null) {
            oldest.delete();
        }
    }

    /** Makes the newest snapshot the device's shown picture and forgets its cached pictures. */
    public static void updateSnapshot(String deviceId) {
        File newest = null;
        for (File file : snapshots(deviceId)) {
            if (newest == null || file.lastModified() > newest.lastModified()) {
                newest = file;
            }
        }
        File dir = snapshotDir(deviceId);
        if (newest != null) {
            Bitmap bitmap = BitmapFactory.decodeFile(newest.getPath());
            if (bitmap != null) {
                try (FileOutputStream out = new FileOutputStream(new File(dir, REALTIME_PICTURE))) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        String prefix = dir.getPath();
        for (String key : cache.snapshot().keySet()) {
            if (key.startsWith(prefix)) {
                cache.remove(key);
            }
        }
    }
}
