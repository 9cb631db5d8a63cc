/*
 * Binds the activity_support_center layout, whose root is a NestedScrollView. It holds five
 * buttons, four ConstraintLayouts, one RecyclerView and six TextViews, all required. Callers get
 * an instance from either inflate overload or from bind on an existing tree. The instance exposes
 * each view as a final public field and the root through getRoot. bind looks the sixteen views up
 * one at a time in a fixed order and stops at the first one absent, so a binding never holds a
 * null field.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ActivitySupportCenterBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as NestedScrollView so
   * callers need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnGoAi;

  @NonNull
  public final AppCompatButton btnGoContactUs;

  @NonNull
  public final AppCompatButton btnGoFaq;

  @NonNull
  public final AppCompatButton btnGoSocialMedia;

  @NonNull
  public final AppCompatButton btnGoUserManual;

  @NonNull
  public final ConstraintLayout layoutAi;

  @NonNull
  public final ConstraintLayout layoutContactUs;

  @NonNull
  public final ConstraintLayout layoutSocialMedia;

  @NonNull
  public final ConstraintLayout layoutUserManual;

  @NonNull
  public final RecyclerView rvRecycler;

  @NonNull
  public final TextView tvAi;

  @NonNull
  public final TextView tvContactUs;

  @NonNull
  public final TextView tvContactUsTip;

  @NonNull
  public final TextView tvFaq;

  @NonNull
  public final TextView tvSocialMedia;

  @NonNull
  public final TextView tvUseManual;

  /**
   * Private and only called from bind. The argument order must match the order bind passes values
   * in, because several neighbours share a type and a swap would still compile.
   */
  private ActivitySupportCenterBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnGoAi, @NonNull AppCompatButton btnGoContactUs,
      @NonNull AppCompatButton btnGoFaq, @NonNull AppCompatButton btnGoSocialMedia,
      @NonNull AppCompatButton btnGoUserManual, @NonNull ConstraintLayout layoutAi,
      @NonNull ConstraintLayout layoutContactUs, @NonNull ConstraintLayout layoutSocialMedia,
      @NonNull ConstraintLayout layoutUserManual, @NonNull RecyclerView rvRecycler,
      @NonNull TextView tvAi, @NonNull TextView tvContactUs, @NonNull TextView tvContactUsTip,
      @NonNull TextView tvFaq, @NonNull TextView tvSocialMedia, @NonNull TextView tvUseManual) {
    this.rootView = rootView;
    this.btnGoAi = btnGoAi;
    this.btnGoContactUs = btnGoContactUs;
    this.btnGoFaq = btnGoFaq;
    this.btnGoSocialMedia = btnGoSocialMedia;
    this.btnGoUserManual = btnGoUserManual;
    this.layoutAi = layoutAi;
    this.layoutContactUs = layoutContactUs;
    this.layoutSocialMedia = layoutSocialMedia;
    this.layoutUserManual = layoutUserManual;
    this.rvRecycler = rvRecycler;
    this.tvAi = tvAi;
    this.tvContactUs = tvContactUs;
    this.tvContactUsTip = tvContactUsTip;
    this.tvFaq = tvFaq;
    this.tvSocialMedia = tvSocialMedia;
    this.tvUseManual = tvUseManual;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupportCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root gets no parent layout params and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done below only when asked. A true
    // attachToParent with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.activity_support_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupportCenterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id first, so breaking out of this block leaves id pointing at the view
    // that was not found. The error code after the block relies on that.
    missingId: {
      // Order matters only for which id is reported. With btn_go_ai present and btn_go_contact_us
      // absent, the message names btn_go_contact_us, and the remaining fourteen lookups are
      // skipped.
      id = R.id.btn_go_ai;
      AppCompatButton btnGoAi = ViewBindings.findChildViewById(rootView, id);
      if (btnGoAi == null) {
        break missingId;
      }

      id = R.id.btn_go_contact_us;
      AppCompatButton btnGoContactUs = ViewBindings.findChildViewById(rootView, id);
      if (btnGoContactUs == null) {
        break missingId;
      }

      id = R.id.btn_go_faq;
      AppCompatButton btnGoFaq = ViewBindings.findChildViewById(rootView, id);
      if (btnGoFaq == null) {
        break missingId;
      }

      id = R.id.btn_go_social_media;
      AppCompatButton btnGoSocialMedia = ViewBindings.findChildViewById(rootView, id);
      if (btnGoSocialMedia == null) {
        break missingId;
      }

      id = R.id.btn_go_user_manual;
      AppCompatButton btnGoUserManual = ViewBindings.findChildViewById(rootView, id);
      if (btnGoUserManual == null) {
        break missingId;
      }

      id = R.id.layout_ai;
      ConstraintLayout layoutAi = ViewBindings.findChildViewById(rootView, id);
      if (layoutAi == null) {
        break missingId;
      }

      id = R.id.layout_contact_us;
      ConstraintLayout layoutContactUs = ViewBindings.findChildViewById(rootView, id);
      if (layoutContactUs == null) {
        break missingId;
      }

      id = R.id.layout_social_media;
      ConstraintLayout layoutSocialMedia = ViewBindings.findChildViewById(rootView, id);
      if (layoutSocialMedia == null) {
        break missingId;
      }

      id = R.id.layout_user_manual;
      ConstraintLayout layoutUserManual = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserManual == null) {
        break missingId;
      }

      // A RecyclerView is found here like any other view. Adapter and layout manager setup are
      // left to the caller.
      id = R.id.rv_recycler;
      RecyclerView rvRecycler = ViewBindings.findChildViewById(rootView, id);
      if (rvRecycler == null) {
        break missingId;
      }

      id = R.id.tv_ai;
      TextView tvAi = ViewBindings.findChildViewById(rootView, id);
      if (tvAi == null) {
        break missingId;
      }

      id = R.id.tv_contact_us;
      TextView tvContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }

      id = R.id.tv_contact_us_tip;
      TextView tvContactUsTip = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUsTip == null) {
        break missingId;
      }

      id = R.id.tv_faq;
      TextView tvFaq = ViewBindings.findChildViewById(rootView, id);
      if (tvFaq == null) {
        break missingId;
      }

      id = R.id.tv_social_media;
      TextView tvSocialMedia = ViewBindings.findChildViewById(rootView, id);
      if (tvSocialMedia == null) {
        break missingId;
      }

      id = R.id.tv_use_manual;
      TextView tvUseManual = ViewBindings.findChildViewById(rootView, id);
      if (tvUseManual == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was handed a view whose root is not a
      // NestedScrollView.
      return new ActivitySupportCenterBinding((NestedScrollView) rootView, btnGoAi, btnGoContactUs,
          btnGoFaq, btnGoSocialMedia, btnGoUserManual, layoutAi, layoutContactUs,
          layoutSocialMedia, layoutUserManual, rvRecycler, tvAi, tvContactUs, tvContactUsTip, tvFaq,
          tvSocialMedia, tvUseManual);
    }
    // getResourceName converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
