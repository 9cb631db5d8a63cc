package net.jalvinex.wansviewplus.main.application;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.alibaba.sdk.android.push.AndroidPopupActivity;

import java.util.Map;

/**
 * Base for activities that must ask for run-time permissions. Each instance registers itself with
 * the application while it is alive.
 */
public class AliPermissionBaseActivity extends AndroidPopupActivity {
    protected MainApplication mainApplication = MainApplication.getInstance();
    public interface PermissionCallback {
        // Called as soon as all requested permissions are in granted state.
        void onGranted();

        // Called as soon as any of the requested permissions is in denied state.
        // @param never flag indicating whether never ask again is marked in response to
        //     the denial or not.
        void onDenied(boolean never);
    }

    /**
     *    Requests the specified run-time permissions, see
     *    {@link android.Manifest.permission Manifest.permission}.
     *    <p>
     *    Below API 23, or when no permissions are given, the callback is told right away
     *    that the permissions are granted.
     *
     * @param permissions {String[]} maps to the requested {@code permissions}
     * @param callback {PermissionCallback} to be delivered when the permissions are either granted or denied.
     */
    public void checkPermissions(final String[] permissions, final PermissionCallback callback) {

        if (Build.VERSION.SDK_INT >= 23 && permissions.length != 0) {
            // Each call takes a fresh request code, and the result is matched back by that code.
            int reqId = nextRequestCode++;
            if (callback != null)
                pendingCallbacks.put(reqId, callback);
            // The request is sent even without a callback. Its result then finds no entry and is
            // ignored.
            ActivityCompat.requestPermissions(this, permissions, reqId);
        } else {
            if (callback != null)
                callback.onGranted();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainApplication.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        pendingCallbacks.clear();
        pendingCallbacks = null;
        super.onDestroy();
        mainApplication.removeActivity(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        PermissionCallback callback = pendingCallbacks.get(requestCode);
        if (callback != null) {
            // The entry is removed before the callback runs, so each request reports at most once.
            pendingCallbacks.remove(requestCode);
            // The first denied permission decides the outcome and ends the loop. An empty result
            // array means the request was cancelled and is reported as a denial.
            if (grantResults.length == 0) {
                callback.onDenied(false);
                return;
            }
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {

                    boolean showRequest = ActivityCompat.shouldShowRequestPermissionRationale(
                            this, permissions[i]);
                    // After a denial, no rationale means the user chose not to be asked again, so
                    // the denial is permanent.
                    if (!showRequest)
                        callback.onDenied(true);
                    else
                        callback.onDenied(false);
                    return;
                }

            }
            callback.onGranted();
        }
    }

    /**
     * Track pending {@link PermissionCallback}s.
     */
    private SparseArray<PermissionCallback> pendingCallbacks = new SparseArray<>();

    /**
     * Request code for the next permission request.
     */
    private int nextRequestCode = 0;

    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> map) {

    }
}
