package net.jalvinex.wansviewplus.support.core.okgo.convert;

import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import net.jalvinex.wansviewplus.support.core.okgo.model.Progress;
import net.jalvinex.wansviewplus.support.core.okgo.utils.HttpUtils;
import net.jalvinex.wansviewplus.support.core.okgo.utils.IOUtils;

import okhttp3.ResponseBody;

/**
 * Writes the response body to destFileDir/destFileName and reports the progress on the main
 * thread while it writes.
 */
public class FileConvert implements Converter<File> {

    public interface OnProgressListener {
        void onDownloadProgress(Progress progress);
    }

    private final String destFileDir;
    private final String destFileName;
    private final OnProgressListener listener;

    public FileConvert(String destFileDir, String destFileName) {
        this(destFileDir, destFileName, null);
    }

    public FileConvert(String destFileDir, String destFileName, OnProgressListener listener) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
        this.listener = listener;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        String url = response.request().url().toString();
        String fileName = destFileName != null ? destFileName : new File(HttpUtils.getNetFileName(response, url)).getName();
        File dir = new File(destFileDir);
        if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + destFileDir);
        File file = new File(dir, fileName);
        if (file.exists() && !file.delete()) throw new IOException("cannot replace " + file);

        ResponseBody body = response.body();
        if (body == null) return null;
        Progress progress = new Progress();
        progress.url = url;
        progress.filePath = file.getAbsolutePath();
        progress.fileName = fileName;
        progress.totalSize = body.contentLength();
        progress.status = Progress.LOADING;
        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = body.byteStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            long start = SystemClock.elapsedRealtime();
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                progress.currentSize += len;
                long elapsed = Math.max(1, SystemClock.elapsedRealtime() - start);
                progress.speed = progress.currentSize * 1000 / elapsed;
                progress.fraction = progress.totalSize > 0 ? progress.currentSize * 1f / progress.totalSize : 0;
                onProgress(progress);
            }
            out.flush();
            progress.fraction = 1f;
            progress.status = Progress.FINISH;
            onProgress(progress);
            return file;
        } finally {
            IOUtils.closeQuietly(in);
            IOUtils.closeQuietly(out);
        }
    }

    private void onProgress(Progress progress) {
        if (listener == null) return;
        HttpUtils.runOnUiThread(() -> listener.onDownloadProgress(progress));
    }
}
