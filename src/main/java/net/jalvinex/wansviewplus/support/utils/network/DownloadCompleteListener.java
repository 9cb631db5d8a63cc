package net.jalvinex.wansviewplus.support.utils.network;

import java.io.File;

/**
 * Told how a file download ended.
 */
public interface DownloadCompleteListener {

    void onDownloadSuccess(File file);

    void onDownloadFailed(Throwable cause);
}
