/*
 * Permission callback for DeviceDetailActivity: a denial shows a short toast, and when show is
 * true it also opens the app's system settings page and closes the activity.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera;

import android.widget.Toast;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity;

class DeviceDetailPermissionListener implements PermissionBaseActivity.PermissionCallback {
   final DeviceDetailActivity activity;

   DeviceDetailPermissionListener(DeviceDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onDenied(boolean show) {
      Toast.makeText(this.activity, R.string.permission_denied, Toast.LENGTH_SHORT).show();
      if (show) {
         this.activity.toAppDetailSetting();
         this.activity.finish();
      }

   }

   /**
    * A grant needs no action here.
    */
   @Override
   public void onGranted() {
   }
}
