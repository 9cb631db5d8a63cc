/*
 * Binds the share list layout without data binding expressions: inflate creates the view tree, and
 * bind looks up each required child by ID and returns a binding holding them with the root. The
 * root view is itself the SwipeRefreshLayout, so it fills both the root and the
 * sflSetInviteRefresh field. When any lookup fails, bind throws with the resource name of the
 * first missing ID. A layout change that drops or renames one of these views therefore fails at
 * bind time rather than on later use.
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

public final class FragmentShareListBinding implements ViewBinding {
  /**
   * The same object as sflSetInviteRefresh; getRoot returns it.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llInviteShare;

  @NonNull
  public final RecyclerView rvSetInviteRecycle;

  @NonNull
  public final SwipeRefreshLayout sflSetInviteRefresh;

  @NonNull
  public final TextView tvCanSharedNum;

  @NonNull
  public final TextView tvHasSharedNum;

  @NonNull
  public final TextView tvShareInfoTips;

  private FragmentShareListBinding(@NonNull SwipeRefreshLayout rootView, @NonNull ImageView ivShare,
      @NonNull LinearLayout llInviteShare, @NonNull RecyclerView rvSetInviteRecycle,
      @NonNull SwipeRefreshLayout sflSetInviteRefresh, @NonNull TextView tvCanSharedNum,
      @NonNull TextView tvHasSharedNum, @NonNull TextView tvShareInfoTips) {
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
  public static FragmentShareListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards, so root is the
    // inflated view rather than the parent; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_share_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one ends in the exception below.
    int id;
    // id keeps the ID currently being looked up so the exception after a break can name it;
    // lookups run in a fixed order and stop at the first missing view.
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

      id = R.id.rv_set_invite_recycle;
      RecyclerView rvSetInviteRecycle = ViewBindings.findChildViewById(rootView, id);
      if (rvSetInviteRecycle == null) {
        break missingId;
      }

      // No lookup here: the root is cast directly, which throws ClassCastException if the root is
      // another type.
      SwipeRefreshLayout sflSetInviteRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tv_can_shared_num;
      TextView tvCanSharedNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCanSharedNum == null) {
        break missingId;
      }

      id = R.id.tv_has_shared_num;
      TextView tvHasSharedNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHasSharedNum == null) {
        break missingId;
      }

      id = R.id.tv_share_info_tips;
      TextView tvShareInfoTips = ViewBindings.findChildViewById(rootView, id);
      if (tvShareInfoTips == null) {
        break missingId;
      }

      return new FragmentShareListBinding((SwipeRefreshLayout) rootView, ivShare, llInviteShare,
          rvSetInviteRecycle, sflSetInviteRefresh, tvCanSharedNum, tvHasSharedNum, tvShareInfoTips);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
