/*
 * Binds the activity_local_history layout to typed fields: a FrameLayout root plus ten required
 * children, including a TabLayout and a MyViewPager. inflate creates the tree and delegates to
 * bind. bind looks up each child by id and fails fast if any is absent, so a constructed binding
 * never holds a null field. Callers reach the whole tree through getRoot and the individual views
 * through the public final fields.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.mine.local.MyViewPager;

public final class ActivityLocalHistoryBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the given root to that class; getRoot returns it with
   * the same type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvEdit;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvTittle;

  @NonNull
  public final MyViewPager vpContent;

  private ActivityLocalHistoryBinding(@NonNull FrameLayout rootView, @NonNull CardView cvEdit,
      @NonNull ImageView ivBack, @NonNull ImageView ivDelete, @NonNull ImageView ivEdit,
      @NonNull LinearLayout llContent, @NonNull TabLayout tabLayout, @NonNull TextView tvCancel,
      @NonNull TextView tvSelectAll, @NonNull TextView tvTittle, @NonNull MyViewPager vpContent) {
    this.rootView = rootView;
    this.cvEdit = cvEdit;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.llContent = llContent;
    this.tabLayout = tabLayout;
    this.tvCancel = tvCancel;
    this.tvSelectAll = tvSelectAll;
    this.tvTittle = tvTittle;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, which is what an activity needs before
    // calling setContentView with getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asks for attachment, so the inflater
    // returns the layout's own root. Passing true would instead return the parent, which bind
    // could not treat as this layout's root.
    View root = inflater.inflate(R.layout.activity_local_history, parent, false);
    // Attachment is done by hand only when requested; a null parent with true throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalHistoryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one shared exit. Falling out of the block is
    // possible only through a break, so the code after it runs only when a view is missing.
    missingId: {
      id = R.id.cv_edit;
      CardView cvEdit = ViewBindings.findChildViewById(rootView, id);
      if (cvEdit == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // This id has no underscore, unlike the others, and must match the layout exactly for the
      // lookup to succeed.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_tittle;
      TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle == null) {
        break missingId;
      }

      id = R.id.vp_content;
      MyViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // All ten lookups succeeded at this point, so every constructor argument is non-null. The
      // cast fails with ClassCastException if the layout root is not a FrameLayout.
      return new ActivityLocalHistoryBinding((FrameLayout) rootView, cvEdit, ivBack, ivDelete,
          ivEdit, llContent, tabLayout, tvCancel, tvSelectAll, tvTittle, vpContent);
    }
    // id still holds the value assigned just before the lookup that failed, so the message names
    // exactly one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
