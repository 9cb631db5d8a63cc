package net.jalvinex.wansviewplus.support.utils.file;

/**
 * Where the app keeps its files: the album folders, and the folders per account (an empty
 * account meaning the current one) for images, videos, records and downloaded sounds.
 */
public interface AccountDirResolver {
    String getImageAlbumDir();

    String getVideoAlbumDir();

    String getCrashDir();

    String getImageDir(String account);

    String getVideoDir(String account);

    String getRecordDir(String accountId, String fileName);

    String getSnapDir(String accountId);

    String getRealTimePictureDir(String fileName);

    String getSoothingDir(String accountId, String fileName);

    String getFeedToneDir(String accountId, String fileName);

    String getTempDir(String fileName);

    String getViewAngleDir(String fileName);
}
