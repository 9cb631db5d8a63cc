/*
 * Maps the dialog_battery_cloud_buy layout onto typed fields: close and OK buttons plus a notice
 * text. Callers either inflate through this class, which creates the tree and then binds it, or
 * pass an existing root to bind. Either way all three children must exist, or a
 * NullPointerException naming the first missing ID is thrown.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class DialogBatteryCloudBuyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both buttons share the AppCompatButton type, so only the ID each was found under, btn_close or
   * btn_ok, tells them apart.
   */
  @NonNull
  public final AppCompatButton btnClose;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final TextView tvNoticeContext;

  private DialogBatteryCloudBuyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnClose, @NonNull AppCompatButton btnOk,
      @NonNull TextView tvNoticeContext) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnOk = btnOk;
    this.tvNoticeContext = tvNoticeContext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBatteryCloudBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBatteryCloudBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root's layout attributes become params for
    // that parent; attaching is left to the check below.
    View root = inflater.inflate(R.layout.dialog_battery_cloud_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBatteryCloudBuyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // The three lookups run in the order btn_close, btn_ok, tv_notice_context, and each must
    // succeed before the next is tried.
    missingId: {
      id = R.id.btn_close;
      AppCompatButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_notice_context;
      TextView tvNoticeContext = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeContext == null) {
        break missingId;
      }

      return new DialogBatteryCloudBuyBinding((LinearLayout) rootView, btnClose, btnOk,
          tvNoticeContext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
