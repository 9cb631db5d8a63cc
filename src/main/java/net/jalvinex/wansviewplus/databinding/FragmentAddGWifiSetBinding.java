/*
 * Holds typed references into the add-g-wifi-set layout under a LinearLayout root: a join button,
 * a MaterialEditText, a RelativeLayout and two text views. inflate produces the tree and then
 * delegates to bind. bind looks up the child views one by one and fails on the first missing id.
 * The root is exposed twice, as rootView through getRoot and as the public field llRootP, both the
 * same object.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentAddGWifiSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnWifiSettingJoin;

  /**
   * Same instance as rootView; it is taken from the root itself, not found by a child search.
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
   * Private; only bind calls it, after every lookup has returned non-null.
   */
  private FragmentAddGWifiSetBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnWifiSettingJoin, @NonNull LinearLayout llRootP,
      @NonNull MaterialEditText meWifiSettingWifiKey, @NonNull TextView meWifiSettingWifiName,
      @NonNull RelativeLayout rlWifiName, @NonNull TextView tvNetWork) {
    this.rootView = rootView;
    this.btnWifiSettingJoin = btnWifiSettingJoin;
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
  public static FragmentAddGWifiSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to shape the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddGWifiSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so root is the layout's own LinearLayout and not parent.
    View root = inflater.inflate(R.layout.fragment_add_g_wifi_set, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddGWifiSetBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the error path can report it.
    int id;
    missingId: {
      id = R.id.btnWifiSettingJoin;
      AppCompatButton btnWifiSettingJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnWifiSettingJoin == null) {
        break missingId;
      }

      // findChildViewById searches only below the view it is given, so the root's own view cannot
      // be found that way and is cast directly. This throws ClassCastException if the root is not
      // a LinearLayout, before the remaining lookups run.
      LinearLayout llRootP = (LinearLayout) rootView;

      id = R.id.meWifiSettingWifiKey;
      // The view with this id must be a MaterialEditText; a view of another type fails at this
      // assignment with ClassCastException.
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

      // Casts rootView again for the root field, so rootView and llRootP point to one view.
      return new FragmentAddGWifiSetBinding((LinearLayout) rootView, btnWifiSettingJoin, llRootP,
          meWifiSettingWifiKey, meWifiSettingWifiName, rlWifiName, tvNetWork);
    }
    // Only a break reaches this line; for example, with rlWifiName absent, id holds
    // R.id.rlWifiName and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
