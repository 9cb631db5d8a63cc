/*
 * Resolves and creates the app's storage directories and loads bundled lookup tables. The
 * constructor fixes rootPath on external storage when it is mounted, else in the internal files
 * dir. On API 28 and up it also sets DCIM and Documents subfolders, which the image, video,
 * download and crash getters then use. Record, snapshot, picture, soothing, feed-tone, temp and
 * view-angle paths go through getOrCreateCacheDir under the app cache. Per-account folders are
 * named by the account string's hashCode. Country code and time zone tables are parsed from assets
 * and cached on the application instance.
 */
package net.jalvinex.wansviewplus.support.utils.file;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.support.core.bean.CountryCodesBean;
import net.jalvinex.network2.model.bean.TimezonesBean;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;

import org.apache.commons.io.FileUtils;

public class FileUtil implements AccountDirResolver {
    /**
     * Always ends with a separator. Below API 28 it already includes the homecam folder when
     * external storage is mounted. From API 28 it is the bare root, and homecam lives inside
     * dcimPath and documentsPath.
     */
    public final String rootPath;
    public final String dcimPath;
    public final String documentsPath;
    public final AssetManager assetManager;

    public FileUtil(AssetManager assetManager) {
        this.assetManager = assetManager;
        if (Build.VERSION.SDK_INT >= 28) {
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                rootPath = MainApplication.getInstance().getApplicationContext().getFilesDir().getAbsolutePath() + File.separator;
            } else {
                rootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
            }
            // For example, with external storage mounted this gives <storage root>/DCIM/homecam/.
            dcimPath = rootPath + Environment.DIRECTORY_DCIM + File.separator + "homecam" + File.separator;
            documentsPath = rootPath + Environment.DIRECTORY_DOCUMENTS + File.separator + "homecam" + File.separator;
        } else {
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                rootPath = MainApplication.getInstance().getApplicationContext().getFilesDir().getAbsolutePath() + File.separator;
            } else {
                rootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "homecam" + File.separator;
            }
            // Null below API 28; each reader in this class checks the same API level before using
            // dcimPath or documentsPath.
            dcimPath = null;
            documentsPath = null;
        }
    }

    /**
     * Dispatches on what the path is now: a file goes to deleteFile, anything else to
     * deleteDirectory, which returns false if it is not a directory either. A missing path returns
     * false.
     */
    public boolean delete(String fileName) {
        File file = new File(fileName);
        if (!file.exists()) {
            System.out.println("删除文件失败:" + fileName + "不存在！");
            return false;
        } else {
            if (file.isFile())
                return deleteFile(fileName);
            else
                return deleteDirectory(fileName);
        }
    }

    public boolean deleteFile(String fileName) {
        File file = new File(fileName);
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                System.out.println("删除单个文件" + fileName + "成功！");
                return true;
            } else {
                System.out.println("删除单个文件" + fileName + "失败！");
                return false;
            }
        } else {
            System.out.println("删除单个文件失败：" + fileName + "不存在！");
            return false;
        }
    }

    /**
     * Deletes depth-first: each file and subdirectory goes before the directory itself. The first
     * failure stops the walk and returns false, and entries already removed stay deleted. Entries
     * that are neither file nor directory are skipped, which leaves the directory non-empty, so
     * its own delete fails.
     */
    public boolean deleteDirectory(String dir) {
        String dirl = dir;
        if (!dirl.endsWith(File.separator)) {
            dirl = dirl + File.separator;
        }
        File dirFile = new File(dirl);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            System.out.println("删除目录失败：" + dirl + "不存在！");
            return false;
        }
        boolean flag = true;
        File[] files = dirFile.listFiles();
        // listFiles gives null on an I/O error or when the directory cannot be read.
        if (files == null) {
            System.out.println("删除目录失败！");
            return false;
        }
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) break;
            } else {
                if (files[i].isDirectory()) {
                    flag = deleteDirectory(files[i]
                            .getAbsolutePath());
                    if (!flag) break;
                }
            }
        }
        if (!flag) {
            System.out.println("删除目录失败！");
            return false;
        }
        if (dirFile.delete()) {
            System.out.println("删除目录" + dirl + "成功！");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Prefers the external cache directory and falls back to the internal one when the external
     * one is null, cannot be created or is not writable. The internal one is returned even if its
     * own check fails. The result ends with a separator.
     */
    public final String getCacheRootPath() {
        Context context = MainApplication.getInstance();
        File externalCacheDir = context.getExternalCacheDir();
        if (ensureWritableDir(externalCacheDir)) {
            return externalCacheDir.getAbsolutePath() + File.separator;
        }

        File internalCacheDir = context.getCacheDir();
        ensureWritableDir(internalCacheDir);
        return internalCacheDir.getAbsolutePath() + File.separator;
    }

    /**
     * Creates relativeDir under getCacheRootPath and, if that fails, retries under the internal
     * cache dir. The path comes back with a trailing separator even if neither directory could be
     * created. A fileName argument therefore becomes a directory level: "temp/a.jpg" gives
     * <cache>/temp/a.jpg/.
     */
    public final String getOrCreateCacheDir(String relativeDir) {
        File dir = new File(getCacheRootPath() + relativeDir);
        if (!ensureWritableDir(dir)) {
            dir = new File(MainApplication.getInstance().getCacheDir(), relativeDir);
            ensureWritableDir(dir);
        }
        String path = dir.getAbsolutePath();
        if (!path.endsWith(File.separator)) {
            path = path + File.separator;
        }
        return path;
    }

    /**
     * Returns false for null, for a failed mkdirs and for an existing path that cannot be written.
     */
    public static boolean ensureWritableDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (!dir.exists()) {
            boolean made = dir.mkdirs();
            if (!made) {
                return false;
            }
        }
        return dir.exists() && dir.canWrite();
    }

    /**
     * An empty account falls back to the current account. The folder is Video/<hash>/download
     * under rootPath, or under dcimPath from API 28, and is created if absent. Unlike the other
     * directory getters, the result has no trailing separator.
     */
    public String getDownloadDir(String account) {
        if (TextUtils.isEmpty(account)) {
            account = AccountManager.INSTANCE.getCurrentAccount();
        }
        // account must be non-null by here, since hashCode is called on it. Because hashCode can
        // be negative, a folder name such as -12345 is possible.
        String dir = rootPath + "Video" + File.separator + account.hashCode() + File.separator + "download";
        if (Build.VERSION.SDK_INT >= 28) {
            dir = dcimPath + "Video" + File.separator + account.hashCode() + File.separator + "download";
        }

        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dir;
    }

    /**
     * Commons IO creates the destination's parent directories. An IOException is printed and
     * swallowed, so callers get no failure signal.
     */
    public static void copyFile(String source, String destination) {
        try {
            FileUtils.copyFile(new File(source), new File(destination));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取相册文件存储目录
     */
    @Override
    public String getImageAlbumDir() {
        // A relative path with no storage root: DCIM/homecam/Image/ from API 28, homecam/Image/
        // before that.
        if (Build.VERSION.SDK_INT >= 28) {
            return Environment.DIRECTORY_DCIM + File.separator + "homecam" + File.separator + "Image" + File.separator;
        } else {
            return "homecam" + File.separator + "Image" + File.separator;
        }
    }

    /**
     * 获取相册文件存储目录
     */
    @Override
    public String getVideoAlbumDir() {
        // Same layout as getImageAlbumDir, with a Video leaf.
        if (Build.VERSION.SDK_INT >= 28) {
            return Environment.DIRECTORY_DCIM + File.separator + "homecam" + File.separator + "Video" + File.separator;
        } else {
            return "homecam" + File.separator + "Video" + File.separator;
        }
    }

    @Override
    public String getCrashDir() {
        // Shared by all accounts: crash/ under rootPath, or under documentsPath from API 28. A
        // failed mkdirs is not reported.
        String crashPath = rootPath + "crash" + File.separator;
        if (Build.VERSION.SDK_INT >= 28) {
            crashPath = documentsPath + "crash" + File.separator;
        }
        File dir = new File(crashPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return crashPath;
    }

    @Override
    public String getImageDir(String account) {
        if (TextUtils.isEmpty(account)) {
            account = AccountManager.INSTANCE.getCurrentAccount();
        }
        // Uses the same account fallback and API split as getDownloadDir, but the result ends with
        // a separator.
        String path = rootPath + "Image" + File.separator + account.hashCode() + File.separator;
        if (Build.VERSION.SDK_INT >= 28) {
            path = dcimPath + "Image" + File.separator + account.hashCode() + File.separator;
        }
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    @Override
    public String getVideoDir(String account) {
        if (TextUtils.isEmpty(account)) {
            account = AccountManager.INSTANCE.getCurrentAccount();
        }
        // This folder is also the parent of getDownloadDir's download folder, so downloads sit
        // inside it.
        String path = rootPath + "Video" + File.separator + account.hashCode() + File.separator;
        if (Build.VERSION.SDK_INT >= 28) {
            path = dcimPath + "Video" + File.separator + account.hashCode() + File.separator;
        }
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    @Override
    public String getRecordDir(String accountId, String fileName) {
        // Records live in the cache tree, not under rootPath: Record/<hash>/<fileName>/.
        String account = TextUtils.isEmpty(accountId) ? AccountManager.INSTANCE.getCurrentAccount() : accountId;
        return getOrCreateCacheDir("Record" + File.separator + account.hashCode() + File.separator + fileName);
    }

    @Override
    public String getSnapDir(String accountId) {
        String account = TextUtils.isEmpty(accountId) ? AccountManager.INSTANCE.getCurrentAccount() : accountId;
        // Uses the same Video/<hash> naming as getVideoDir, but under the cache root:
        // <cache>/Video/<hash>/snap/.
        return getOrCreateCacheDir("Video" + File.separator + account.hashCode() + File.separator + "snap");
    }

    @Override
    public String getRealTimePictureDir(String fileName) {
        String fallbackPath = "RealTimePicture" + File.separator + fileName;
        String currentAccount = AccountManager.INSTANCE.getCurrentAccount();
        // With no current account there is no fallback; the hash level is simply dropped, giving
        // RealTimePicture/<fileName>/.
        if (TextUtils.isEmpty(currentAccount)) {
            return getOrCreateCacheDir(fallbackPath);
        }
        return getOrCreateCacheDir("RealTimePicture" + File.separator + currentAccount.hashCode() + File.separator + fileName);
    }

    @Override
    public String getSoothingDir(String accountId, String fileName) {
        String account = TextUtils.isEmpty(accountId) ? AccountManager.INSTANCE.getCurrentAccount() : accountId;
        return getOrCreateCacheDir("soothing" + File.separator + account.hashCode() + File.separator + fileName);
    }

    @Override
    public String getFeedToneDir(String accountId, String fileName) {
        String account = TextUtils.isEmpty(accountId) ? AccountManager.INSTANCE.getCurrentAccount() : accountId;
        return getOrCreateCacheDir("feedTone" + File.separator + account.hashCode() + File.separator + fileName);
    }

    @Override
    public String getTempDir(String fileName) {
        // Not per account: there is no hash level, here or in getViewAngleDir.
        return getOrCreateCacheDir("temp" + File.separator + fileName);
    }

    @Override
    public String getViewAngleDir(String fileName) {
        return getOrCreateCacheDir("ViewAngle" + File.separator + fileName);
    }

    /**
     * Returns the application's cached list when it is non-empty. Otherwise it reads
     * countrycode.json from assets, deserialises its content array, then caches and returns the
     * result. An exception while reading or parsing is printed, an empty list is returned and
     * nothing is cached, so the next call reads the asset again.
     */
    public static ArrayList<CountryCodesBean> getCountryCodes(Context context) {
        if (MainApplication.getInstance().getCountryCodes() != null && MainApplication.getInstance().getCountryCodes().size() > 0) {
            return MainApplication.getInstance().getCountryCodes();
        } else {
            ArrayList<CountryCodesBean> list = new ArrayList<>();
            try {
                InputStreamReader inputReader = new InputStreamReader(context.getAssets().open("countrycode.json"), "UTF-8");
                BufferedReader bufReader = new BufferedReader(inputReader);
                String line = "";
                StringBuilder content = new StringBuilder();
                // Lines are joined without their line breaks, which JSON parsing tolerates because
                // whitespace between tokens is insignificant.
                while ((line = bufReader.readLine()) != null)
                    content.append(line);
                bufReader.close();
                inputReader.close();
                JsonObject allJsonObj = new JsonParser().parse(content.toString()).getAsJsonObject();
                JsonArray dataArray = allJsonObj.getAsJsonArray("content");
                Gson gson = new Gson();
                list = gson.fromJson(dataArray, new TypeToken<List<CountryCodesBean>>() {
                }.getType());
                MainApplication.getInstance().setCountryCodes(list);
                return list;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return list;
        }
    }

    //获取所有支持的时区
    public static ArrayList<TimezonesBean.Zone> getTimezones(Context context) {
        // Uses the same cache-then-asset pattern as getCountryCodes, reading the timeZones array
        // of TimeZone.json into the application's time zone cache.
        if (MainApplication.getInstance().getTimezones() != null && MainApplication.getInstance().getTimezones().size() > 0) {
            return MainApplication.getInstance().getTimezones();
        } else {
            ArrayList<TimezonesBean.Zone> list = new ArrayList<>();
            try {
                InputStreamReader inputReader = new InputStreamReader(context.getAssets().open("TimeZone.json"), "UTF-8");
                BufferedReader bufReader = new BufferedReader(inputReader);
                String line = "";
                StringBuilder content = new StringBuilder();
                while ((line = bufReader.readLine()) != null)
                    content.append(line);
                bufReader.close();
                inputReader.close();
                Gson gson = new Gson();
                JsonObject allJsonObj = new JsonParser().parse(content.toString()).getAsJsonObject();
                JsonArray dataArray = allJsonObj.getAsJsonArray("timeZones");
                list = gson.fromJson(dataArray, new TypeToken<List<TimezonesBean.Zone>>() {
                }.getType());
                MainApplication.getInstance().setTimezones(list);
                return list;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return list;
        }
    }

    //请求指定时区表示
    public static TimezonesBean.Zone getTimezoneInfo(Context context, String tzValue) {
        // Uses the cached time zones or loads them as getTimezones does. It returns the first
        // entry whose tzValue equals the argument; TextUtils.equals lets null match null. Returns
        // null when no entry matches or when loading threw before filling the list.
        ArrayList<TimezonesBean.Zone> list = new ArrayList<>();
        if (MainApplication.getInstance().getTimezones() != null && MainApplication.getInstance().getTimezones().size() > 0) {
            list = MainApplication.getInstance().getTimezones();
        } else {
            try {
                InputStreamReader inputReader = new InputStreamReader(context.getAssets().open("TimeZone.json"), "UTF-8");
                BufferedReader bufReader = new BufferedReader(inputReader);
                String line = "";
                StringBuilder content = new StringBuilder();
                while ((line = bufReader.readLine()) != null)
                    content.append(line);
                bufReader.close();
                inputReader.close();
                Gson gson = new Gson();
                JsonObject allJsonObj = new JsonParser().parse(content.toString()).getAsJsonObject();
                JsonArray dataArray = allJsonObj.getAsJsonArray("timeZones");
                list = gson.fromJson(dataArray, new TypeToken<List<TimezonesBean.Zone>>() {
                }.getType());
                MainApplication.getInstance().setTimezones(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        for (TimezonesBean.Zone timezone : list) {
            if (TextUtils.equals(tzValue, timezone.tzValue)) {
                return timezone;
            }
        }
        return null;
    }
}
