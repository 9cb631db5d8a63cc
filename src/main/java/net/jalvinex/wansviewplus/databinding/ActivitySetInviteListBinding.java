/*
 * Holds typed references to the views of the invite list layout. inflate builds
 * R.layout.activity_set_invite_list and passes its root to bind. bind looks up six child views by
 * ID in order, takes the refresh layout from the root itself, and throws on the first ID not
 * found. The root is the app's own SwipeRefreshLayout from its support package, so getRoot and
 * sflSetInviteRefresh return one and the same object.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;

public final class ActivitySetInviteListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llInviteShare;

  @NonNull
  public final RecyclerView rvSetInviteRecycle;

  /**
   * Same object as rootView, set from a cast in bind rather than from an ID lookup.
   */
  @NonNull
  public final SwipeRefreshLayout sflSetInviteRefresh;

  @NonNull
  public final TextView tvCanSharedNum;

  @NonNull
  public final TextView tvHasSharedNum;

  @NonNull
  public final TextView tvShareInfoTips;

  private ActivitySetInviteListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ImageView ivShare, @NonNull LinearLayout llInviteShare,
      @NonNull RecyclerView rvSetInviteRecycle, @NonNull SwipeRefreshLayout sflSetInviteRefresh,
      @NonNull TextView tvCanSharedNum, @NonNull TextView tvHasSharedNum,
      @NonNull TextView tvShareInfoTips) {
    this.rootView = rootView;
    this.ivShare = ivShare;
    this.llInviteShare = llInviteShare;
    this.rvSetInviteRecycle = rvSetInviteRecycle;
    this.sflSetInviteRefresh = sflSetInviteRefresh;
    this.tvCanSharedNum = tvCanSharedNum;
    this.tvHasSharedNum = tvHasSharedNum;
    this.tvShareInfoTips = tvShareInfoTips;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetInviteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetInviteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to build LayoutParams, and attaching is done by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_set_invite_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetInviteListBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the error path can name it; the root cast below does not
    // change id.
    int id;
    missingId: {
      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_invite_share;
      LinearLayout llInviteShare = ViewBindings.findChildViewById(rootView, id);
      if (llInviteShare == null) {
        break missingId;
      }

      id = R.id.rv_setInviteRecycle;
      RecyclerView rvSetInviteRecycle = ViewBindings.findChildViewById(rootView, id);
      if (rvSetInviteRecycle == null) {
        break missingId;
      }

      // The root view itself is the refresh layout.
      SwipeRefreshLayout sflSetInviteRefresh = (SwipeRefreshLayout) rootView;

      // The refresh layout has no ID check, so a wrong root type shows up as a ClassCastException
      // from the cast just above, not as the missing-view exception.
      id = R.id.tv_canSharedNum;
      TextView tvCanSharedNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCanSharedNum == null) {
        break missingId;
      }

      id = R.id.tv_hasSharedNum;
      TextView tvHasSharedNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHasSharedNum == null) {
        break missingId;
      }

      id = R.id.tv_shareInfoTips;
      TextView tvShareInfoTips = ViewBindings.findChildViewById(rootView, id);
      if (tvShareInfoTips == null) {
        break missingId;
      }

      // rootView is cast again here, and both casts yield the object already stored in
      // sflSetInviteRefresh.
      return new ActivitySetInviteListBinding((SwipeRefreshLayout) rootView, ivShare, llInviteShare,
          rvSetInviteRecycle, sflSetInviteRefresh, tvCanSharedNum, tvHasSharedNum, tvShareInfoTips);
    }
    // Reached only through a break. A missing tv_hasSharedNum, for example, is reported by that
    // entry name rather than by its integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
