/*
 * Exposes the views of a LinearLayout-rooted screen layout as final typed fields, so callers use
 * direct references instead of repeated id searches. Either inflate overload builds the tree and
 * delegates to bind. bind walks the required ids one at a time in a fixed order and keeps each
 * found view in a local. Only after the last lookup succeeds does it pass them all to the private
 * constructor. Any absent id stops the walk at once and is reported by resource name in a
 * NullPointerException, so a returned instance never holds a null field.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.TextViewItem;

public final class LayoutMineBinding implements ViewBinding {
  /**
   * Holds the very object given to bind, narrowed to LinearLayout. No public field aliases it, so
   * getRoot is the only way back to it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once from bind and never refreshed. If the layout is later changed or views are removed,
   * these references keep pointing at the original objects.
   */
  @NonNull
  public final RelativeLayout itemDiagnosis;

  @NonNull
  public final ImageView itemDiagnosisArrow;

  @NonNull
  public final TextView itemDiagnosisTips;

  @NonNull
  public final RelativeLayout itemPermissions;

  @NonNull
  public final ImageView itemPermissionsArrow;

  @NonNull
  public final TextView itemPermissionsTips;

  /**
   * The iv fields below are each looked up as ImageView. An id that resolves to a view of another
   * class fails at the assignment inside bind, not at first use.
   */
  @NonNull
  public final ImageView ivAbout;

  @NonNull
  public final ImageView ivDiagnosis;

  @NonNull
  public final ImageView ivHelpCenter;

  @NonNull
  public final ImageView ivLogout;

  @NonNull
  public final ImageView ivPermissions;

  @NonNull
  public final ImageView ivPortrait;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivSecurity;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivTest;

  /**
   * The binding attaches no listeners and changes no view state. Callers wire behaviour onto these
   * containers after bind returns.
   */
  @NonNull
  public final LinearLayout llAccount;

  @NonNull
  public final LinearLayout llBird;

  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final LinearLayout llMsg;

  @NonNull
  public final LinearLayout llPhoto;

  @NonNull
  public final LinearLayout llVideo;

  /**
   * The rl fields expect RelativeLayout. Changing a container's class in the layout requires the
   * matching field type here, or bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout rlAbout;

  @NonNull
  public final RelativeLayout rlHelpCenter;

  @NonNull
  public final RelativeLayout rlLogout;

  @NonNull
  public final RelativeLayout rlSecurity;

  @NonNull
  public final RelativeLayout rlSetting;

  @NonNull
  public final RelativeLayout rlTest;

  /**
   * textPhoto and the tv fields are found as TextView, so any TextView subclass declared in the
   * layout also satisfies the lookup.
   */
  @NonNull
  public final TextView textPhoto;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvHelpCenter;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvSecurity;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvTest;

  /**
   * These use the app's TextViewItem class, so the layout must declare that class or a subclass of
   * it for the assignment in bind to succeed.
   */
  @NonNull
  public final TextViewItem tviRecharge;

  @NonNull
  public final TextViewItem tviSubHistory;

  @NonNull
  public final TextViewItem tviThirdPartyService;

  /**
   * Typed only as View, these three accept any widget class under their ids. Callers needing more
   * than View methods must cast themselves.
   */
  @NonNull
  public final View viewDot;

  @NonNull
  public final View viewDotCoupon;

  @NonNull
  public final View viewRedShape;

  /**
   * Private so that instances come only from bind, after every lookup has returned non-null. The
   * parameter order must stay in step with the single call at the end of bind. Many neighbouring
   * parameters share a type, so a swap would still compile.
   */
  private LayoutMineBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout itemDiagnosis, @NonNull ImageView itemDiagnosisArrow,
      @NonNull TextView itemDiagnosisTips, @NonNull RelativeLayout itemPermissions,
      @NonNull ImageView itemPermissionsArrow, @NonNull TextView itemPermissionsTips,
      @NonNull ImageView ivAbout, @NonNull ImageView ivDiagnosis,
      @NonNull ImageView ivHelpCenter, @NonNull ImageView ivLogout,
      @NonNull ImageView ivPermissions, @NonNull ImageView ivPortrait, @NonNull ImageView ivRight,
      @NonNull ImageView ivSecurity, @NonNull ImageView ivSetting, @NonNull ImageView ivTest,
      @NonNull LinearLayout llAccount, @NonNull LinearLayout llBird, @NonNull LinearLayout llCoupon,
      @NonNull LinearLayout llMsg, @NonNull LinearLayout llPhoto, @NonNull LinearLayout llVideo,
      @NonNull RelativeLayout rlAbout, @NonNull RelativeLayout rlHelpCenter,
      @NonNull RelativeLayout rlLogout, @NonNull RelativeLayout rlSecurity,
      @NonNull RelativeLayout rlSetting, @NonNull RelativeLayout rlTest, @NonNull TextView textPhoto,
      @NonNull TextView tvAbout, @NonNull TextView tvAccount, @NonNull TextView tvCount,
      @NonNull TextView tvHelpCenter, @NonNull TextView tvLogout, @NonNull TextView tvSecurity,
      @NonNull TextView tvSetting, @NonNull TextView tvTest, @NonNull TextViewItem tviRecharge,
      @NonNull TextViewItem tviSubHistory, @NonNull TextViewItem tviThirdPartyService,
      @NonNull View viewDot, @NonNull View viewDotCoupon, @NonNull View viewRedShape) {
    // Plain assignments with no checks; the non-null guarantee for each field rests entirely on
    // bind having tested it.
    this.rootView = rootView;
    this.itemDiagnosis = itemDiagnosis;
    this.itemDiagnosisArrow = itemDiagnosisArrow;
    this.itemDiagnosisTips = itemDiagnosisTips;
    this.itemPermissions = itemPermissions;
    this.itemPermissionsArrow = itemPermissionsArrow;
    this.itemPermissionsTips = itemPermissionsTips;
    this.ivAbout = ivAbout;
    this.ivDiagnosis = ivDiagnosis;
    this.ivHelpCenter = ivHelpCenter;
    this.ivLogout = ivLogout;
    this.ivPermissions = ivPermissions;
    this.ivPortrait = ivPortrait;
    this.ivRight = ivRight;
    this.ivSecurity = ivSecurity;
    this.ivSetting = ivSetting;
    this.ivTest = ivTest;
    this.llAccount = llAccount;
    this.llBird = llBird;
    this.llCoupon = llCoupon;
    this.llMsg = llMsg;
    this.llPhoto = llPhoto;
    this.llVideo = llVideo;
    this.rlAbout = rlAbout;
    this.rlHelpCenter = rlHelpCenter;
    this.rlLogout = rlLogout;
    this.rlSecurity = rlSecurity;
    this.rlSetting = rlSetting;
    this.rlTest = rlTest;
    this.textPhoto = textPhoto;
    this.tvAbout = tvAbout;
    this.tvAccount = tvAccount;
    this.tvCount = tvCount;
    this.tvHelpCenter = tvHelpCenter;
    this.tvLogout = tvLogout;
    this.tvSecurity = tvSecurity;
    this.tvSetting = tvSetting;
    this.tvTest = tvTest;
    this.tviRecharge = tviRecharge;
    this.tviSubHistory = tviSubHistory;
    this.tviThirdPartyService = tviThirdPartyService;
    this.viewDot = viewDot;
    this.viewDotCoupon = viewDotCoupon;
    this.viewRedShape = viewRedShape;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the inflated root, which a caller must place into a hierarchy itself when inflate
    // was not asked to attach.
    return rootView;
  }

  @NonNull
  public static LayoutMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater derives no layout params for the root from a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the inflated root rather than the
    // parent. The parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.layout_mine, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true; parent must then be non-null or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws while the root is already among parent's
    // children.
    return bind(root);
  }

  @NonNull
  public static LayoutMineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching, so after a break id names exactly the first view
    // that failed. The later lookups never run, and only one missing id is ever reported.
    missingId: {
      // Lookups go through ViewBindings.findChildViewById, which searches the root's descendants
      // but not the root itself.
      id = R.id.item_diagnosis;
      RelativeLayout itemDiagnosis = ViewBindings.findChildViewById(rootView, id);
      if (itemDiagnosis == null) {
        break missingId;
      }

      id = R.id.item_diagnosis_arrow;
      ImageView itemDiagnosisArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemDiagnosisArrow == null) {
        break missingId;
      }

      // Example: if the layout lacks item_diagnosis_tips, the first two lookups succeed and this
      // one returns null. The exception message then ends with the full resource name, of the form
      // package:id/item_diagnosis_tips.
      id = R.id.item_diagnosis_tips;
      TextView itemDiagnosisTips = ViewBindings.findChildViewById(rootView, id);
      if (itemDiagnosisTips == null) {
        break missingId;
      }

      id = R.id.item_permissions;
      RelativeLayout itemPermissions = ViewBindings.findChildViewById(rootView, id);
      if (itemPermissions == null) {
        break missingId;
      }

      id = R.id.item_permissions_arrow;
      ImageView itemPermissionsArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemPermissionsArrow == null) {
        break missingId;
      }

      id = R.id.item_permissions_tips;
      TextView itemPermissionsTips = ViewBindings.findChildViewById(rootView, id);
      if (itemPermissionsTips == null) {
        break missingId;
      }

      id = R.id.iv_about;
      ImageView ivAbout = ViewBindings.findChildViewById(rootView, id);
      if (ivAbout == null) {
        break missingId;
      }

      id = R.id.iv_diagnosis;
      ImageView ivDiagnosis = ViewBindings.findChildViewById(rootView, id);
      if (ivDiagnosis == null) {
        break missingId;
      }

      id = R.id.iv_help_center;
      ImageView ivHelpCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpCenter == null) {
        break missingId;
      }

      id = R.id.iv_logout;
      ImageView ivLogout = ViewBindings.findChildViewById(rootView, id);
      if (ivLogout == null) {
        break missingId;
      }

      id = R.id.iv_permissions;
      ImageView ivPermissions = ViewBindings.findChildViewById(rootView, id);
      if (ivPermissions == null) {
        break missingId;
      }

      id = R.id.iv_portrait;
      ImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_security;
      ImageView ivSecurity = ViewBindings.findChildViewById(rootView, id);
      if (ivSecurity == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_test;
      ImageView ivTest = ViewBindings.findChildViewById(rootView, id);
      if (ivTest == null) {
        break missingId;
      }

      // The order of these checks only decides which id is reported when several are absent; it
      // has no effect on a successful bind.
      id = R.id.ll_account;
      LinearLayout llAccount = ViewBindings.findChildViewById(rootView, id);
      if (llAccount == null) {
        break missingId;
      }

      id = R.id.ll_bird;
      LinearLayout llBird = ViewBindings.findChildViewById(rootView, id);
      if (llBird == null) {
        break missingId;
      }

      id = R.id.ll_coupon;
      LinearLayout llCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llCoupon == null) {
        break missingId;
      }

      id = R.id.ll_msg;
      LinearLayout llMsg = ViewBindings.findChildViewById(rootView, id);
      if (llMsg == null) {
        break missingId;
      }

      id = R.id.ll_photo;
      LinearLayout llPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llPhoto == null) {
        break missingId;
      }

      id = R.id.ll_video;
      LinearLayout llVideo = ViewBindings.findChildViewById(rootView, id);
      if (llVideo == null) {
        break missingId;
      }

      id = R.id.rl_about;
      RelativeLayout rlAbout = ViewBindings.findChildViewById(rootView, id);
      if (rlAbout == null) {
        break missingId;
      }

      id = R.id.rl_help_center;
      RelativeLayout rlHelpCenter = ViewBindings.findChildViewById(rootView, id);
      if (rlHelpCenter == null) {
        break missingId;
      }

      id = R.id.rl_logout;
      RelativeLayout rlLogout = ViewBindings.findChildViewById(rootView, id);
      if (rlLogout == null) {
        break missingId;
      }

      id = R.id.rl_security;
      RelativeLayout rlSecurity = ViewBindings.findChildViewById(rootView, id);
      if (rlSecurity == null) {
        break missingId;
      }

      id = R.id.rl_setting;
      RelativeLayout rlSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlSetting == null) {
        break missingId;
      }

      id = R.id.rl_test;
      RelativeLayout rlTest = ViewBindings.findChildViewById(rootView, id);
      if (rlTest == null) {
        break missingId;
      }

      id = R.id.text_photo;
      TextView textPhoto = ViewBindings.findChildViewById(rootView, id);
      if (textPhoto == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_help_center;
      TextView tvHelpCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpCenter == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_security;
      TextView tvSecurity = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurity == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_test;
      TextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      // findChildViewById returns its generic type unchecked. A view of the wrong class under this
      // id therefore throws ClassCastException at this assignment rather than reaching the null
      // test.
      id = R.id.tvi_recharge;
      TextViewItem tviRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tviRecharge == null) {
        break missingId;
      }

      id = R.id.tvi_sub_history;
      TextViewItem tviSubHistory = ViewBindings.findChildViewById(rootView, id);
      if (tviSubHistory == null) {
        break missingId;
      }

      id = R.id.tvi_third_party_service;
      TextViewItem tviThirdPartyService = ViewBindings.findChildViewById(rootView, id);
      if (tviThirdPartyService == null) {
        break missingId;
      }

      // Because viewDot is typed View, this lookup can fail only by absence, never by class.
      id = R.id.view_dot;
      View viewDot = ViewBindings.findChildViewById(rootView, id);
      if (viewDot == null) {
        break missingId;
      }

      id = R.id.view_dot_coupon;
      View viewDotCoupon = ViewBindings.findChildViewById(rootView, id);
      if (viewDotCoupon == null) {
        break missingId;
      }

      id = R.id.view_red_shape;
      View viewRedShape = ViewBindings.findChildViewById(rootView, id);
      if (viewRedShape == null) {
        break missingId;
      }

      // Reached only when all lookups found their views. The root cast assumes the layout's top
      // element is a LinearLayout and throws ClassCastException otherwise.
      return new LayoutMineBinding((LinearLayout) rootView, itemDiagnosis, itemDiagnosisArrow,
          itemDiagnosisTips, itemPermissions, itemPermissionsArrow, itemPermissionsTips, ivAbout,
          ivDiagnosis, ivHelpCenter, ivLogout, ivPermissions, ivPortrait, ivRight, ivSecurity,
          ivSetting, ivTest, llAccount, llBird, llCoupon, llMsg, llPhoto, llVideo, rlAbout,
          rlHelpCenter, rlLogout, rlSecurity, rlSetting, rlTest, textPhoto, tvAbout, tvAccount,
          tvCount, tvHelpCenter, tvLogout, tvSecurity, tvSetting, tvTest, tviRecharge,
          tviSubHistory, tviThirdPartyService, viewDot, viewDotCoupon, viewRedShape);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable. It is evaluated only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view ends in NullPointerException; no partially filled binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
