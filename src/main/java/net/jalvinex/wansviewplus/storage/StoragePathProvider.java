package net.jalvinex.wansviewplus.storage;

import android.content.Context;
import android.content.res.AssetManager;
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

import org.apache.commons.io.FileUtils;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.bean.CountryCodesBean;
import net.jalvinex.network2.model.bean.TimezonesBean;
import net.jalvinex.wansviewplus.support.tools.account.UserSession;

/**
 * Every absolute path built here starts with rootDir, which always ends with a separator.
 */
public class StoragePathProvider implements PathProvider {

    String rootDir;

    public StoragePathProvider(AssetManager assetManager) {
        String sdStatus = Environment.getExternalStorageState();
        // Storage state is read once, so a later mount or unmount does not move rootDir.
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            rootDir = MainApplication.getInstance().getApplicationContext().getFilesDir().getAbsolutePath() + File.separator;
        } else {
            // Only in this branch do getVideoRelativeDir and getImageRelativeDir match the layout
            // under rootDir.
            rootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "jalvinex" + File.separator;
        }

    }

    /**
     * view angle 路径
     */
    @Override
    public String getViewAngleDir(String folderName) {
        String imagePath = rootDir + "ViewAngle" + File.separator + folderName + File.separator;
        File folder = new File(imagePath);
        if (!folder.exists()) {
            // The mkdirs result is ignored, so the returned path may not exist.
            folder.mkdirs();
        }
        return imagePath;
    }

    /**
     * 实时画面路径
     */
    @Override
    public String getRealTimeDir(String folderName) {
        String imagePath = rootDir + "RealTimePicture" + File.separator + folderName + File.separator;
        // With a user id, folders sit under its hashCode, which can be negative and can collide,
        // so two ids may share a folder.
        String userId = UserSession.getInstance().getUserId();
        if (!TextUtils.isEmpty(userId)) {
            imagePath = rootDir + "RealTimePicture" + File.separator + userId.hashCode() + File.separator + folderName + File.separator;
        }

        File folder = new File(imagePath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return imagePath;
    }

    /**
     * 本地相册 路径
     */
    @Override
    public String getImageDir(String folderName) {
        String userId;
        // An empty folderName means the current user; a non-empty one is hashed the same way, so
        // it must be an id, not a literal folder name.
        if (TextUtils.isEmpty(folderName)) {
            userId = UserSession.getInstance().getUserId();
        } else {
            userId = folderName;
        }
        String imagePath = rootDir + "Image" + File.separator + userId.hashCode() + File.separator;
        File folder = new File(imagePath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return imagePath;
    }

    /**
     * 临时文件 路径
     */
    @Override
    public String getTempDir(String folderName) {
        String imagePath = rootDir + "temp" + File.separator + folderName + File.separator;
        File folder = new File(imagePath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return imagePath;
    }

    /**
     * 实时抓拍 路径
     */
    @Override
    public String getSnapDir(String folderName) {
        String userId;
        if (TextUtils.isEmpty(folderName)) {
            userId = UserSession.getInstance().getUserId();
        } else {
            userId = folderName;
        }
        // Unlike getVideoDir, no trailing separator; callers must add one. Snaps live inside the
        // same folder getVideoDir returns for that key.
        String imagePath = rootDir + "Video" + File.separator + userId.hashCode() + File.separator + "snap";
        File folder = new File(imagePath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return imagePath;
    }

    /**
     * 实时录制及 下载回放
     */
    @Override
    public String getVideoDir(String folderName) {
        String userId;
        if (TextUtils.isEmpty(folderName)) {
            userId = UserSession.getInstance().getUserId();
        } else {
            userId = folderName;
        }
        String videoPath = rootDir + "Video" + File.separator + userId.hashCode() + File.separator;
        File folder = new File(videoPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return videoPath;
    }

    /**
     * 删除文件或文件夹
     *
     * @return，文件或文件夹不存在或删除失败，返回false;否则，返回true
     */
    public boolean deletePath(String path) {
        // Returns false when the path is missing; otherwise the file or directory delete decides.
        File file = new File(path);
        if (!file.exists()) {
            System.out.println("删除文件失败:" + path + "不存在！");
            return false;
        } else {
            if (file.isFile()) {
                return deleteFile(path);
            } else {
                return deleteDirectory(path);
            }
        }
    }

    /**
     * 删除目录 以及所有的子目录和文件
     *
     * @return，目录删除失败或目录不存在，返回false;否则，返回true
     */
    public boolean deleteDirectory(String dir) {
        // 如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!dir.endsWith(File.separator)) {
            dir = dir + File.separator;
        }
        File dirFile = new File(dir);
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if ((!dirFile.exists()) || (!dirFile.isDirectory())) {
            System.out.println("删除目录失败：" + dir + "不存在！");
            return false;
        }

        boolean flag = true;
        // 删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        if (files == null) {
            System.out.println("删除目录失败！");
            return false;
        }
        for (int i = 0; i < files.length; i++) {
            // 删除子文件
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) break;
            }
            // 删除子目录
            else if (files[i].isDirectory()) {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) break;
            }
        }
        if (!flag) {
            System.out.println("删除目录失败！");
            return false;
        }

        // 删除当前目录
        if (dirFile.delete()) {
            System.out.println("删除目录" + dir + "成功！");
            return true;
        } else {
            return false;
        }

    }

    /**
     * 删除单个文件
     *
     * @return，单个文件删除失败或文件不存在，返回false;否则，返回true
     */
    public boolean deleteFile(String path) {
        // A directory at this path returns false; use deleteDirectory for that.
        File file = new File(path);
        // 如果path对应的文件存在，并且是一个文件，则直接删除
        if ((file.exists()) && (file.isFile())) {
            if (file.delete()) {
                System.out.println("删除单个文件" + path + "成功！");
                return true;
            } else {
                System.out.println("删除单个文件" + path + "失败！");
                return false;
            }
        } else {
            System.out.println("删除单个文件失败：" + path + "不存在！");
            return false;
        }
    }

    public String getDownloadDir(String folderName) {
        String userId;
        if (TextUtils.isEmpty(folderName)) {
            userId = UserSession.getInstance().getUserId();
        } else {
            userId = folderName;
        }
        // Same key hashing as getVideoDir; no trailing separator, and it is not part of
        // PathProvider.
        String videoPath =  rootDir + "Video" + File.separator + userId.hashCode() + File.separator + "download";
        File folder = new File(videoPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return videoPath;
    }

    @Override
    public String getVideoRelativeDir() {
        return "jalvinex" + File.separator + "Video" + File.separator;
    }

    /**
     * A null or empty cached list counts as not loaded and rereads the asset. On any read or parse
     * error the empty list is returned and nothing is cached.
     */
    public static ArrayList<CountryCodesBean> loadCountryCodes(Context ctx) {
        if (MainApplication.getInstance().getCountryCodes()!=null&&MainApplication.getInstance().getCountryCodes().size()>0){
            return MainApplication.getInstance().getCountryCodes();
        }
        ArrayList<CountryCodesBean> countryList=new ArrayList();
        try {
            InputStreamReader inputReader = new InputStreamReader(ctx.getAssets().open("countrycode.json"), "UTF-8");
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            StringBuilder Result = new StringBuilder();
            while ((line = bufReader.readLine()) != null)
                Result.append(line);
            bufReader.close();
            inputReader.close();
            // The asset must be one JSON object with the array under "content".
            JsonObject jobj= new JsonParser().parse(Result.toString()).getAsJsonObject();
            JsonArray countryArrary = jobj.getAsJsonArray("content");
            Gson gson = new Gson();
            countryList = gson.fromJson(countryArrary, new TypeToken<List<CountryCodesBean>>() {
            }.getType());
            MainApplication.getInstance().setCountryCodes(countryList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return countryList;
    }

    @Override
    public String getImageRelativeDir() {
        return "jalvinex" + File.separator + "Image" + File.separator;
    }

    @Override
    public String getCrashDir() {
        String imagePath = rootDir + "crash" + File.separator ;
        File folder = new File(imagePath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return imagePath;
    }

    /**
     * Same caching and failure rules as loadCountryCodes, reading the "timeZones" array.
     */
    public static ArrayList<TimezonesBean.Zone> loadTimezones(Context context) {
        if (MainApplication.getInstance().getTimezones() != null&&MainApplication.getInstance().getTimezones().size()>0){
            return MainApplication.getInstance().getTimezones();
        }
        ArrayList<TimezonesBean.Zone> tzList=new ArrayList();
        try {
            InputStreamReader inputReader = new InputStreamReader(context.getAssets().open("TimeZone.json"), "UTF-8");
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            StringBuilder Result = new StringBuilder();
            while ((line = bufReader.readLine()) != null)
                Result.append(line);
            bufReader.close();
            inputReader.close();

            JsonObject jobj= new JsonParser().parse(Result.toString()).getAsJsonObject();
            JsonArray countryArrary = jobj.getAsJsonArray("timeZones");
            Gson gson = new Gson();
            tzList = gson.fromJson(countryArrary, new TypeToken<List<TimezonesBean.Zone>>() {}.getType());
            MainApplication.getInstance().setTimezones(tzList);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return tzList;
    }

    /**
     * Uses the cache when it is non-empty, otherwise loads and caches the asset like
     * loadTimezones. Returns null when no entry matches or the load failed.
     */
    public static TimezonesBean.Zone findTimezone(Context context, String tz) {
        ArrayList<TimezonesBean.Zone> tzList=new ArrayList();
        if (MainApplication.getInstance().getTimezones() != null&&MainApplication.getInstance().getTimezones().size()>0){
            tzList= MainApplication.getInstance().getTimezones();
            return  findTz(tz, tzList);
        }
        try {
            InputStreamReader inputReader = new InputStreamReader(context.getAssets().open("TimeZone.json"), "UTF-8");
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            StringBuilder Result = new StringBuilder();
            while ((line = bufReader.readLine()) != null)
                Result.append(line);
            bufReader.close();
            inputReader.close();

            JsonObject jobj= new JsonParser().parse(Result.toString()).getAsJsonObject();
            JsonArray countryArrary = jobj.getAsJsonArray("timeZones");
            Gson gson = new Gson();
            tzList = gson.fromJson(countryArrary, new TypeToken<List<TimezonesBean.Zone>>() {}.getType());
            MainApplication.getInstance().setTimezones(tzList);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return findTz(tz, tzList);
    }

    private static TimezonesBean.Zone findTz(String tz, ArrayList<TimezonesBean.Zone> tzList) {
        for (TimezonesBean.Zone timezonesBean : tzList) {
            // TextUtils.equals treats two nulls as equal, so a null tz matches an entry whose
            // tzValue is null.
            if (TextUtils.equals(tz, timezonesBean.tzValue)) {
                return timezonesBean;
            }
        }
        return null;
    }


    /**
     * 复制文件
     * @param srcFilePath 源文件地址
     * @param destinationFolder 目的路径
     */
    public static void copyFile(String srcFilePath, String destinationFolder){
        // IOExceptions are printed and swallowed; the caller cannot tell whether the copy
        // happened.
        try {
            File srcFile = new File(srcFilePath);
            File destinationFile = new File(destinationFolder);
            FileUtils.copyFileToDirectory(srcFile, destinationFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
