package net.jalvinex.wansviewplus.support.utils.network;

import java.io.File;

/**
 * Told the downloaded file once a download finishes.
 */
public interface DownloadListener {
    void onSuccess(File file);
}
