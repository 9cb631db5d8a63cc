/*
 * Fills the view fields of a CameraB2.B2Holder from an inflated row and clears them again, as the
 * ButterKnife binding for that holder. The constructor looks up each field's view by resource ID
 * in the source view and assigns it. unbind later drops the target and every field reference. The
 * two must run in that order, and unbind only once, since a second call finds the target already
 * null.
 */
package net.jalvinex.wansviewplus.main.device.widget.type;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.universal.R;

public class CameraB2$B2Holder_ViewBinding implements Unbinder {
  /**
   * Holds the only reference to the bound holder; it becomes null after unbind, which is how a
   * repeated unbind is detected.
   */
  private CameraB2.B2Holder target;

  /**
   * Each lookup throws if the ID is missing from source or the view is not of the given class, and
   * the quoted field name only feeds that error message. view_dot uses the untyped lookup because
   * its field is a plain View.
   */
  @UiThread
  public CameraB2$B2Holder_ViewBinding(CameraB2.B2Holder target, View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredViewAsType(source, R.id.cd_root_view, "field 'mRootView'", CardView.class);
    target.flSetting = Utils.findRequiredViewAsType(source, R.id.fl_setting, "field 'flSetting'", FrameLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'title'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.tv_device_status, "field 'status'", TextView.class);
    target.imageSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'imageSetting'", ImageView.class);
    target.imageDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'imageDelete'", ImageView.class);
    target.imageReplay = Utils.findRequiredViewAsType(source, R.id.iv_replay, "field 'imageReplay'", ImageView.class);
    target.view_dot = Utils.findRequiredView(source, R.id.view_dot, "field 'view_dot'");
    target.batteryView = Utils.findRequiredViewAsType(source, R.id.iv_battery_capacity, "field 'batteryView'", ImageView.class);
    target.wifiSignal = Utils.findRequiredViewAsType(source, R.id.iv_wifi_signal, "field 'wifiSignal'", ImageView.class);
    target.tv_cloud = Utils.findRequiredViewAsType(source, R.id.tv_cloud, "field 'tv_cloud'", TextView.class);
    target.fl_cover = Utils.findRequiredViewAsType(source, R.id.fl_cover, "field 'fl_cover'", FrameLayout.class);
    target.fl_cover_share = Utils.findRequiredViewAsType(source, R.id.fl_cover_share, "field 'fl_cover_share'", FrameLayout.class);
    target.lav_charging = Utils.findRequiredViewAsType(source, R.id.lav_charging, "field 'lav_charging'", LottieAnimationView.class);
    target.iv_thumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'iv_thumbnail'", ImageView.class);
    target.fl_play = Utils.findRequiredViewAsType(source, R.id.fl_play, "field 'fl_play'", FrameLayout.class);
    target.fl_last_online = Utils.findRequiredViewAsType(source, R.id.fl_last_online, "field 'fl_last_online'", LinearLayout.class);
    target.tv_last_online = Utils.findRequiredViewAsType(source, R.id.tv_last_online, "field 'tv_last_online'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraB2.B2Holder target = this.target;
    // A second unbind is treated as an error rather than ignored, so each binding must be paired
    // with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field makes the holder stop referencing the row's views. Every field set in the
    // constructor is cleared here, so a field added there must be added here too.
    target.mRootView = null;
    target.flSetting = null;
    target.title = null;
    target.status = null;
    target.imageSetting = null;
    target.imageDelete = null;
    target.imageReplay = null;
    target.view_dot = null;
    target.batteryView = null;
    target.wifiSignal = null;
    target.tv_cloud = null;
    target.fl_cover = null;
    target.fl_cover_share = null;
    target.lav_charging = null;
    target.iv_thumbnail = null;
    target.fl_play = null;
    target.fl_last_online = null;
    target.tv_last_online = null;
  }
}
