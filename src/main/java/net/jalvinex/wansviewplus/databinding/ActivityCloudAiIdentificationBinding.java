/*
 * Gives typed access to the views of the activity_cloud_ai_identification layout: a LinearLayout
 * root with four SwitchViewItem rows named for human, package, pet and vehicle, plus an alert
 * LinearLayout and an alert RelativeLayout. inflate builds the layout and passes its root to bind,
 * and bind can also wrap a root inflated elsewhere. bind fetches the six children by id in order
 * and throws NullPointerException naming the first one that is absent, so a returned instance
 * holds all six references.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.SwitchViewItem;

public final class ActivityCloudAiIdentificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the four SwitchViewItem fields must be a view of that class in the layout, or the
   * matching assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwitchViewItem itemHuman;

  @NonNull
  public final SwitchViewItem itemPackage;

  @NonNull
  public final SwitchViewItem itemPet;

  @NonNull
  public final SwitchViewItem itemVehicle;

  @NonNull
  public final LinearLayout llAlertEnable;

  @NonNull
  public final RelativeLayout rlAlertItem;

  private ActivityCloudAiIdentificationBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchViewItem itemHuman, @NonNull SwitchViewItem itemPackage,
      @NonNull SwitchViewItem itemPet, @NonNull SwitchViewItem itemVehicle,
      @NonNull LinearLayout llAlertEnable, @NonNull RelativeLayout rlAlertItem) {
    this.rootView = rootView;
    this.itemHuman = itemHuman;
    this.itemPackage = itemPackage;
    this.itemPet = itemPet;
    this.itemVehicle = itemVehicle;
    this.llAlertEnable = llAlertEnable;
    this.rlAlertItem = rlAlertItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudAiIdentificationBinding bind(@NonNull View rootView) {
    // On break, id is the first required view that was not found.
    int id;
    // Because id is reassigned before every lookup, a break leaves it holding the id that failed;
    // if only itemPet is missing, for example, the message reports id/itemPet.
    missingId: {
      id = R.id.itemHuman;
      SwitchViewItem itemHuman = ViewBindings.findChildViewById(rootView, id);
      if (itemHuman == null) {
        break missingId;
      }

      id = R.id.itemPackage;
      SwitchViewItem itemPackage = ViewBindings.findChildViewById(rootView, id);
      if (itemPackage == null) {
        break missingId;
      }

      id = R.id.itemPet;
      SwitchViewItem itemPet = ViewBindings.findChildViewById(rootView, id);
      if (itemPet == null) {
        break missingId;
      }

      id = R.id.itemVehicle;
      SwitchViewItem itemVehicle = ViewBindings.findChildViewById(rootView, id);
      if (itemVehicle == null) {
        break missingId;
      }

      // These two layout ids use underscores, ll_alert_enable and rl_alert_item, while the fields
      // use camel case; renaming either id in the layout means changing its reference here.
      id = R.id.ll_alert_enable;
      LinearLayout llAlertEnable = ViewBindings.findChildViewById(rootView, id);
      if (llAlertEnable == null) {
        break missingId;
      }

      id = R.id.rl_alert_item;
      RelativeLayout rlAlertItem = ViewBindings.findChildViewById(rootView, id);
      if (rlAlertItem == null) {
        break missingId;
      }

      // Succeeds only if the root view is a LinearLayout.
      return new ActivityCloudAiIdentificationBinding((LinearLayout) rootView, itemHuman,
          itemPackage, itemPet, itemVehicle, llAlertEnable, rlAlertItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityCloudAiIdentificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudAiIdentificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only provides layout params; attaching is done explicitly when
    // requested.
    View root = inflater.inflate(R.layout.activity_cloud_ai_identification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
