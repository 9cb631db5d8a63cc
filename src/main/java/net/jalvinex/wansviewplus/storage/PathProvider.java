package net.jalvinex.wansviewplus.storage;

/**
 * Directory getters; the storage implementation creates absolute folders on each call.
 */
public interface PathProvider {

    String getViewAngleDir(String folderName);

    String getRealTimeDir(String folderName);

    String getImageDir(String folderName);

    String getTempDir(String subdir);

    String getSnapDir(String folderName);

    String getVideoDir(String bucket);

    String getVideoRelativeDir();

    String getImageRelativeDir();

    String getCrashDir();
}
