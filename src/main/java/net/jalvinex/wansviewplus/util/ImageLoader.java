/*
 * Wraps GlideHelper request chains that load images from URLs, resource ids, byte arrays, files or
 * bitmaps into an ImageView, choosing crop, placeholder, cache and fade options per source. The
 * Context-based loaders first return with a log line when the context is null or is a destroyed
 * Activity; the Activity and Fragment variants make their own lifecycle checks.
 * loadUrlWithFallback retries a failed URL once through UrlRewriter.rewriteUrl when the failure
 * matches a timeout or unknown-host error on a given host. loadRecordCover first shows a file kept
 * at a path; when that file is missing, it asks the camera record API for the group's intra
 * picture, loads it through loadUrlInContext and downloads it to that path. One shared instance is
 * reached through getInstance and holds no per-request state.
 */
package net.jalvinex.wansviewplus.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.support.tools.Logger;
import net.jalvinex.wansviewplus.support.utils.glide.GlideHelper;

/**
 * glide的支持工具类
 */

public class ImageLoader {

    /**
     * Tag used for every Logger message this class writes.
     */
    private String tag = "ImageLoader";

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class, and the JVM's
     * class initialisation makes that creation happen once across threads.
     */
    private static class SingletonHolder {
        private static final ImageLoader INSTANCE = new ImageLoader();
    }

    //获取单例
    public static ImageLoader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Loads as a bitmap, so no cross-fade applies; the default device icon is shown both while
     * loading and on failure.
     */
    public void loadUrlInContext(Context context, String url, ImageView targetImg) {
        if (context != null) {
            // 判断activity是否销毁
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                Logger.error(tag, "Picture loading failed,activity is Destroyed");
                return;
            }
            GlideHelper.with(context)
                    .asBitmap()
                    .load(url)
                    .centerCrop()
                    .error(R.mipmap.ic_device_default)//加载失败
                    .placeholder(R.mipmap.ic_device_default)//加载中
                    .into(targetImg);
        } else {
            Logger.error(tag, "Picture loading failed,context is null");
        }
    }

    // 带回退逻辑的加载
    public void loadUrlWithFallback(Context context, String url, ImageView targetImg) {
        // The error drawable is applied only when the listener below returns false; a handled
        // fallback returns true and skips it.
        GlideHelper.with(context)
                .load(url)
                .error(R.mipmap.ic_device_default)
                .transition(DrawableTransitionOptions.withCrossFade(100))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        Logger.debug(tag, "onLoadFailed, replace with b2Proxy");
                        // 当加载失败时回退到b2Proxy地址
                        if (e != null && e.getCauses() != null) {
                            e.printStackTrace();
                            for (Throwable cause : e.getCauses()) {
                                // 检查是否是 SocketTimeoutException, UnknownHostException
                                String message = cause.getMessage();
                                if (!TextUtils.isEmpty(message) && message.contains(".backblazeb2.com") && (message.contains("SocketTimeoutException") || message.contains("UnknownHostException"))) {
                                    // 回退到 b2Proxy 地址加载图像
                                    new Handler(Looper.getMainLooper()).post(() -> {
                                        // Posted to the main looper so the new request starts
                                        // after this callback returns, and into() runs on the main
                                        // thread as Glide requires; the retry has no listener, so
                                        // a second failure does not retry again.
                                        GlideHelper.with(context)
                                            .load(UrlRewriter.rewriteUrl(url))
                                            .into(targetImg);
                                    });
                                    return true; // 表示回退操作被处理
                                }
                            }
                        }
                        // Returning false lets Glide go on to set the error drawable on the
                        // target.
                        return false; // 表示继续处理其他错误
                    }
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        Logger.debug(tag, "onResourceReady");
                        // Returning false lets Glide put the resource into the target as usual.
                        return false;
                    }
                })
                .into(targetImg);
    }

    /**
     * Fetches the URL into Glide's caches with no target, so a later load of the same URL with
     * matching options can be served from cache.
     */
    public void preloadUrl(Context context, String url) {
        if (context != null) {
            GlideHelper.with(context)
                    .load(url)
                    .preload();
        } else {
            Logger.error(tag, "Picture loading failed,context is null");
        }
    }

    /**
     * Same guards as loadUrlInContext; dontAnimate shows the resource at once, without a
     * transition.
     */
    public void loadResourceInContext(Context context, int resId, ImageView targetImg) {
        if (context != null) {
            //判断activity是否销毁
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                Logger.error(tag, "Picture loading failed,activity is Destroyed");
                return;
            }
            GlideHelper.with(context)
                    .asBitmap()
                    .load(Integer.valueOf(resId))
                    .error(R.mipmap.ic_device_default)//加载失败
                    .placeholder(R.mipmap.ic_device_default)//加载中
                    .dontAnimate()
                    .centerCrop()
                    .into(targetImg);
        } else {
            Logger.error(tag, "Picture loading failed,context is null");
        }
    }

    /**
     * The activity must be non-null, since isDestroyed is called on it directly.
     */
    public void loadResourceInActivity(Activity activity, int resId, ImageView targetImg) {
        if (!activity.isDestroyed()) {
            // DiskCacheStrategy.DATA keeps the unmodified source data on disk, and a 100 ms
            // cross-fade runs when the drawable arrives.
            GlideHelper.with(activity)
                    .asDrawable()
                    .load(Integer.valueOf(resId))
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .transition(DrawableTransitionOptions.withCrossFade(100))
                    .into(targetImg);
        } else {
            Logger.error(tag, "Picture loading failed,activity is Destroyed");
        }
    }

    /**
     * No asBitmap here, so the request yields a Drawable and the 100 ms cross-fade can apply;
     * there is no placeholder or error image.
     */
    public void loadBitmapInActivity(Activity activity, int resId, ImageView targetImg) {
        if (!activity.isDestroyed()) {
            GlideHelper.with(activity)
                    .load(resId)
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade(100))
                    .into(targetImg);
        } else {
            Logger.error(tag, "Picture loading failed,activity is Destroyed");
        }
    }

    /**
     * A null fragment, or one with no activity (not attached), is logged and skipped; the request
     * is tied to the fragment's lifecycle through GlideHelper.with(fragment).
     */
    public void loadResourceInFragment(Fragment fragment, int resId, ImageView targetImg) {
        if (fragment == null || fragment.getActivity() == null) {
            Logger.error(tag, "Picture loading failed,fragment is null");
            return;
        }
        GlideHelper.with(fragment)
                .asDrawable()
                .load(Integer.valueOf(resId))
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .transition(DrawableTransitionOptions.withCrossFade(100))
                .into(targetImg);
    }

    /**
     * Like loadUrlInContext but takes a non-null Activity and fades the loaded image in over 100
     * ms.
     */
    public void loadUrlInActivity(Activity activity, String url, ImageView targetImg) {
        if (!activity.isDestroyed()) {
            GlideHelper.with(activity)
                    .load(url)
                    .error(R.mipmap.ic_device_default)//加载失败
                    .placeholder(R.mipmap.ic_device_default)//加载中
                    .transition(DrawableTransitionOptions.withCrossFade(100))
                    .into(targetImg);
        } else {
            Logger.error(tag, "Picture loading failed,activity is Destroyed");
        }
    }

    /**
     * Decodes an in-memory encoded image with center crop and a 100 ms fade; it has no placeholder
     * or error image.
     */
    public void loadBytesInContext(Context context, byte[] bytes, ImageView targetImg) {
        if (context != null) {
            //判断activity是否销毁
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                Logger.error(tag, "Picture loading failed,activity is Destroyed");
                return;
            }
            DrawableTransitionOptions transition = DrawableTransitionOptions.withCrossFade(100);
            GlideHelper.with(context)
                    .load(bytes)
                    .centerCrop()
                    .transition(transition)
                    .into(targetImg);
        } else {
            Logger.error(tag, "Picture loading failed,context is null");
        }
    }

    /**
     * The signature keys the cache on the file's modification time, so a file rewritten at the
     * same path (e.g. a new record cover) gets a new key and is read again instead of served
     * stale.
     */
    public void loadFileInContext(Context context, File file, ImageView targetImg) {
        if (context != null) {
            //判断activity是否销毁
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                Logger.error(tag, "Picture loading failed,activity is Destroyed");
                return;
            }
            GlideHelper.with(context)
                    .asBitmap()
                    .load(file)
                    .centerCrop()
                    .dontAnimate()
                    .signature(new ObjectKey(String.valueOf(file.lastModified())))
                    .error(R.mipmap.ic_device_default)//加载失败
                    .placeholder(R.mipmap.ic_device_default)//加载中
                    .into(targetImg);
        } else {
            Logger.error(tag, "Picture loading failed,context is null");
        }
    }

    /**
     * Shows an already decoded bitmap, cropped, with no animation.
     */
    public void loadBitmapInContext(Context context, android.graphics.Bitmap bitmap, ImageView targetImg) {
        if (context != null) {
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                Logger.error(tag, "Picture loading failed,activity is Destroyed");
                return;
            }
            GlideHelper.with(context)
                    .load(bitmap)
                    .centerCrop()
                    .dontAnimate()
                    .into(targetImg);
        } else {
            Logger.error(tag, "Picture loading failed,context is null");
        }
    }

    /**
     * Cover of a camera record (group ts, in seconds, of day date): the file at path when it is
     * there, else the group's intra picture asked of the camera's record list (as the replay screens
     * get it), shown and kept at path for the next time. Index 0 is the first lens; the record list
     * carries one picture, so other lenses show only a kept file.
     */
    public void loadRecordCover(Context context, String deviceId, String date, int ts, int index, String path, ImageView targetImg) {
        // A null path means there is no local copy to check and nowhere to save a downloaded
        // cover.
        File file = path == null ? null : new File(path);
        if (file != null && file.exists()) {
            // loadFileInContext still applies the null-context and destroyed-activity guards for
            // this branch.
            loadFileInContext(context, file, targetImg);
            return;
        }
        // The camera is looked up in the application's device cache by id; an unknown id ends in
        // the log branch below.
        net.jalvinex.wansviewplus.support.core.device.Camera camera =
                net.jalvinex.wansviewplus.main.application.MainApplication.getInstance().getDeviceCache().get(deviceId);
        // The date argument only appears in this log message.
        if (context == null || camera == null || index != 0) {
            Logger.error(tag, "no record cover: " + deviceId + " " + date + " " + ts + " " + index);
            return;
        }
        // Turns seconds into a one-second query window in milliseconds, e.g. ts 3600 asks for
        // 3600000 to 3601000.
        long start = ts * 1000L;
        // Passes the camera's cloud storage URL, access key and time-zone value to the group list
        // request; the result arrives through the callback below.
        new net.jalvinex.wansviewplus.support.core.api.CameraRecordApi(context).getGroupList(camera.getCloudStorUrl(), deviceId,
                camera.accessKey, camera.getTimeConfig().getTzValue(), start, start + 1000L, false,
                new net.jalvinex.wansviewplus.support.core.api.ResultCallback<net.jalvinex.wansviewplus.support.core.bean.GroupListBean>() {
                    @Override
                    public void onSuccess(net.jalvinex.wansviewplus.support.core.bean.GroupListBean result) {
                        // A null result or group list leaves the ImageView as it was.
                        if (result == null || result.groups == null) return;
                        for (net.jalvinex.wansviewplus.support.core.bean.GroupListBean.GroupInfo group : result.groups) {
                            // Matches on groupId equal to ts written in decimal, e.g. ts 3600
                            // matches groupId "3600", and requires a non-empty picture URL.
                            if (String.valueOf(ts).equals(group.groupId) && !TextUtils.isEmpty(group.intraPicture)) {
                                // The image is shown from the URL right away, while the download
                                // to the kept path runs on its own with its completion callback
                                // ignored.
                                loadUrlInContext(context, group.intraPicture, targetImg);
                                if (file != null && file.getParentFile() != null) {
                                    // Creates the missing parent directories so the download has a
                                    // folder to write into.
                                    file.getParentFile().mkdirs();
                                    net.jalvinex.wansviewplus.support.core.okgo.OkGo.downloadFile(group.intraPicture,
                                            file.getParent(), file.getName(), saved -> { });
                                }
                                // Stops at the first matching group, so the picture is loaded and
                                // saved once.
                                return;
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String error) {
                        // Failure is only logged; no image is set.
                        Logger.error(tag, "record cover: " + errorCode + " " + error);
                    }
                });
    }
}
