package net.jalvinex.wansviewplus.main.application;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

/**
 * Base for the app's screens that must ask for run-time permissions.
 */
public abstract class PermissionBaseActivity extends BaseAppActivity {
    public interface PermissionCallback {
        // Called as soon as all requested permissions are in granted state.
        void onGranted();

        // Called as soon as any of the requested permissions is in denied state; never tells
        // whether the user chose not to be asked again.
        void onDenied(boolean never);
    }

    /**
     * Track pending {@link PermissionCallback}s by request code.
     */
    private final SparseArray<PermissionCallback> pendingCallbacks = new SparseArray<>();

    /**
     * Next request code to hand out; kept within the lower 16 bits allowed for request codes.
     */
    private int nextRequestCode = 0;

    /**
     * Requests the given run-time permissions. Below API 23, or when no permissions are given,
     * the callback is told right away that they are granted.
     */
    public void checkPermissions(final String[] permissions, final PermissionCallback callback) {
        if (Build.VERSION.SDK_INT >= 23 && permissions.length != 0) {
            int reqId = nextRequestCode;
            nextRequestCode = (nextRequestCode + 1) & 0xffff;
            if (callback != null)
                pendingCallbacks.put(reqId, callback);
            ActivityCompat.requestPermissions(this, permissions, reqId);
        } else {
            if (callback != null)
                callback.onGranted();
        }
    }

    @Override
    protected void onDestroy() {
        pendingCallbacks.clear();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionCallback callback = pendingCallbacks.get(requestCode);
        if (callback != null) {
            pendingCallbacks.remove(requestCode);
            if (grantResults.length == 0) {
                callback.onDenied(false);
                return;
            }
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    callback.onDenied(!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]));
                    return;
                }
            }
            callback.onGranted();
        }
    }

    /**
     * Opens this app's page of the system settings, where a permission denied for good can still
     * be granted.
     */
    public void toAppDetailSetting() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }
}
