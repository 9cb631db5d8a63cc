/*
 * Gives typed access to a layout whose ConstraintLayout root contains a LinearLayout and a
 * WebView, the only two views it requires. The inflate overloads lead into bind, which checks both
 * ids in order and throws a NullPointerException naming the first one absent.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ActivityPaypalWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final WebView wbPay;

  private ActivityPaypalWebBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llBg,
      @NonNull WebView wbPay) {
    this.rootView = rootView;
    this.llBg = llBg;
    this.wbPay = wbPay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaypalWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaypalWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; attachToParent true then adds
    // it to parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_paypal_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaypalWebBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ll_bg;
      LinearLayout llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      // Checked after ll_bg, so a layout missing both reports ll_bg and never searches for wb_pay.
      id = R.id.wb_pay;
      WebView wbPay = ViewBindings.findChildViewById(rootView, id);
      if (wbPay == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root must be a ConstraintLayout or the cast
      // throws.
      return new ActivityPaypalWebBinding((ConstraintLayout) rootView, llBg, wbPay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
