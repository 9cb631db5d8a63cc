package net.jalvinex.wansviewplus.support.core.okgo.callback;

import android.os.Environment;

import java.io.File;

import net.jalvinex.wansviewplus.support.core.okgo.convert.FileConvert;

/**
 * Saves the body to destFileDir/destFileName (the download folder and the server's name when not
 * given) and passes the progress to downloadProgress.
 */
public abstract class FileCallback extends AbsCallback<File> {

    private final FileConvert convert;

    public FileCallback() {
        this(null, null);
    }

    public FileCallback(String destFileDir, String destFileName) {
        String dir = destFileDir != null ? destFileDir
                : Environment.getExternalStorageDirectory() + File.separator + "download";
        convert = new FileConvert(dir, destFileName, this::downloadProgress);
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        File file = convert.convertResponse(response);
        response.close();
        return file;
    }
}
