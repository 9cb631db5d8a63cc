/*
 * Binds the add-soft-third layout to an object with final references to its views under a
 * LinearLayout root: a join button, an image, a MaterialEditText, a RelativeLayout and two text
 * views. Both inflate overloads create the tree and pass it to bind. bind resolves the children in
 * a fixed order and stops at the first absent id with a NullPointerException naming it. The root
 * is reachable both through getRoot and through the llRootP field, which refer to the same view.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

public final class FragmentAddSoftThirdBinding implements ViewBinding {
  /**
   * The inflated root, handed out by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnWifiSettingJoin;

  @NonNull
  public final ImageView ivDeviceMode;

  /**
   * Same object as rootView; bind assigns it by casting the root, not by searching.
   */
  @NonNull
  public final LinearLayout llRootP;

  @NonNull
  public final MaterialEditText meWifiSettingWifiKey;

  @NonNull
  public final TextView meWifiSettingWifiName;

  @NonNull
  public final RelativeLayout rlWifiName;

  @NonNull
  public final TextView tvNetWork;

  /**
   * Private; bind calls it once all six child lookups have returned views.
   */
  private FragmentAddSoftThirdBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnWifiSettingJoin, @NonNull ImageView ivDeviceMode,
      @NonNull LinearLayout llRootP, @NonNull MaterialEditText meWifiSettingWifiKey,
      @NonNull TextView meWifiSettingWifiName, @NonNull RelativeLayout rlWifiName,
      @NonNull TextView tvNetWork) {
    this.rootView = rootView;
    this.btnWifiSettingJoin = btnWifiSettingJoin;
    this.ivDeviceMode = ivDeviceMode;
    this.llRootP = llRootP;
    this.meWifiSettingWifiKey = meWifiSettingWifiKey;
    this.meWifiSettingWifiName = meWifiSettingWifiName;
    this.rlWifiName = rlWifiName;
    this.tvNetWork = tvNetWork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddSoftThirdBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent, so the root has no container-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddSoftThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, which keeps root as the layout's LinearLayout rather than
    // parent.
    View root = inflater.inflate(R.layout.fragment_add_soft_third, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddSoftThirdBinding bind(@NonNull View rootView) {
    // Always holds the id being looked up, so the error path knows which one failed.
    int id;
    missingId: {
      id = R.id.btnWifiSettingJoin;
      AppCompatButton btnWifiSettingJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnWifiSettingJoin == null) {
        break missingId;
      }

      id = R.id.ivDeviceMode;
      ImageView ivDeviceMode = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceMode == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which searches only below the view it is
      // given, so it is cast directly. This runs after the first two lookups and before the rest,
      // so a non-LinearLayout root throws ClassCastException only once those two views are found.
      LinearLayout llRootP = (LinearLayout) rootView;

      id = R.id.meWifiSettingWifiKey;
      // A view with this id that is not a MaterialEditText fails at this assignment with
      // ClassCastException.
      MaterialEditText meWifiSettingWifiKey = ViewBindings.findChildViewById(rootView, id);
      if (meWifiSettingWifiKey == null) {
        break missingId;
      }

      id = R.id.meWifiSettingWifiName;
      TextView meWifiSettingWifiName = ViewBindings.findChildViewById(rootView, id);
      if (meWifiSettingWifiName == null) {
        break missingId;
      }

      id = R.id.rlWifiName;
      RelativeLayout rlWifiName = ViewBindings.findChildViewById(rootView, id);
      if (rlWifiName == null) {
        break missingId;
      }

      id = R.id.tvNetWork;
      TextView tvNetWork = ViewBindings.findChildViewById(rootView, id);
      if (tvNetWork == null) {
        break missingId;
      }

      // rootView is cast once more here, so getRoot and llRootP return the same view.
      return new FragmentAddSoftThirdBinding((LinearLayout) rootView, btnWifiSettingJoin,
          ivDeviceMode, llRootP, meWifiSettingWifiKey, meWifiSettingWifiName, rlWifiName, tvNetWork);
    }
    // Reached only after a break; for example, a missing ivDeviceMode leaves id at
    // R.id.ivDeviceMode, since the button lookup before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
