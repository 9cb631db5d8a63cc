/*
 * Binds the dialog_plan_cancel_fail layout, giving typed access to two buttons, a close image, a
 * ViewPager and a CirclePageIndicator. Inflating here or binding an existing root both pass
 * through bind, which resolves every view under the root once before the private constructor runs.
 * A binding therefore exists only when all five were found. Nothing in this class links the
 * indicator to the pager or sets click handling.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.viewpagerindicator.CirclePageIndicator;

public final class DialogPlanCancelFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnIKnow;

  @NonNull
  public final AppCompatButton btnPaypal;

  /**
   * Declared with the app's own CirclePageIndicator type, so the layout must use that class under
   * this id or the lookup's assignment fails with a ClassCastException.
   */
  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ViewPager viewPager;

  private DialogPlanCancelFailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnIKnow, @NonNull AppCompatButton btnPaypal,
      @NonNull CirclePageIndicator indicator, @NonNull ImageView ivClose,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnIKnow = btnIKnow;
    this.btnPaypal = btnPaypal;
    this.indicator = indicator;
    this.ivClose = ivClose;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlanCancelFailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_width and layout_height are not turned into layout params,
    // since the inflater needs a parent to create them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlanCancelFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_plan_cancel_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlanCancelFailBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block early is the only way to reach the error path; the normal path
    // returns from inside it.
    missingId: {
      id = R.id.btnIKnow;
      AppCompatButton btnIKnow = ViewBindings.findChildViewById(rootView, id);
      if (btnIKnow == null) {
        break missingId;
      }

      id = R.id.btnPaypal;
      AppCompatButton btnPaypal = ViewBindings.findChildViewById(rootView, id);
      if (btnPaypal == null) {
        break missingId;
      }

      id = R.id.indicator;
      CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new DialogPlanCancelFailBinding((LinearLayout) rootView, btnIKnow, btnPaypal,
          indicator, ivClose, viewPager);
    }
    // getResourceName turns the stored id into its full resource name, so the message names the
    // missing view instead of a bare number. Views after the first missing one are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
