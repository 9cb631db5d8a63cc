/*
 * Gives typed access to the item_discovery_device_list layout: a CardView with a select button, a
 * device icon, a device id text and a title text. Callers create it through inflate, which builds
 * the views and passes the root to bind, or by calling bind on a view they already have. bind
 * checks btnSelect, iv_deviceIcon, tvDeviceId and tvTittle in that order, so the exception always
 * names the earliest absent one.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ItemDiscoveryDeviceListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton btnSelect;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvTittle;

  /**
   * Stores the views exactly as bind found them; nothing is checked here, since bind has already
   * done the null checks.
   */
  private ItemDiscoveryDeviceListBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton btnSelect, @NonNull ImageView ivDeviceIcon,
      @NonNull TextView tvDeviceId, @NonNull TextView tvTittle) {
    this.rootView = rootView;
    this.btnSelect = btnSelect;
    this.ivDeviceIcon = ivDeviceIcon;
    this.tvDeviceId = tvDeviceId;
    this.tvTittle = tvTittle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoveryDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoveryDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the item root; the optional addView below does the
    // attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_discovery_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoveryDeviceListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btnSelect;
      AppCompatButton btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.iv_deviceIcon;
      ImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.tvDeviceId;
      TextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tvTittle;
      TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle == null) {
        break missingId;
      }

      return new ItemDiscoveryDeviceListBinding((CardView) rootView, btnSelect, ivDeviceIcon,
          tvDeviceId, tvTittle);
    }
    // For example, a layout lacking tvDeviceId passes the first two checks and breaks at the
    // third, and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
