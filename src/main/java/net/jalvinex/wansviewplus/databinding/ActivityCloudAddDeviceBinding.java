/*
 * Gives typed access to the views of the activity_cloud_add_device layout, rooted at a
 * RelativeLayout: an AppCompatButton, a RecyclerView, two layouts and a TextView. Both inflate
 * overloads end in bind. bind resolves the five children by id in a fixed order and throws on the
 * first one that is absent, so the public fields of any returned instance are all set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ActivityCloudAddDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnAdd;

  @NonNull
  public final LinearLayout llDeviceNone;

  @NonNull
  public final RelativeLayout rlButton;

  @NonNull
  public final RecyclerView rvDeviceList;

  @NonNull
  public final TextView tvNoAddTips;

  private ActivityCloudAddDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnAdd, @NonNull LinearLayout llDeviceNone,
      @NonNull RelativeLayout rlButton, @NonNull RecyclerView rvDeviceList,
      @NonNull TextView tvNoAddTips) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.llDeviceNone = llDeviceNone;
    this.rlButton = rlButton;
    this.rvDeviceList = rvDeviceList;
    this.tvNoAddTips = tvNoAddTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudAddDeviceBinding bind(@NonNull View rootView) {
    // On break, id is the first required view that was not found.
    int id;
    // Lookups run btnAdd, llDeviceNone, rlButton, rvDeviceList, tvNoAddTips; if two are missing,
    // only the earlier one, as held in id at the break, is reported.
    missingId: {
      id = R.id.btnAdd;
      // findChildViewById returns null when nothing has the id; a view of another class under that
      // id instead fails with ClassCastException on this assignment.
      AppCompatButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.llDeviceNone;
      LinearLayout llDeviceNone = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceNone == null) {
        break missingId;
      }

      id = R.id.rlButton;
      RelativeLayout rlButton = ViewBindings.findChildViewById(rootView, id);
      if (rlButton == null) {
        break missingId;
      }

      id = R.id.rvDeviceList;
      RecyclerView rvDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceList == null) {
        break missingId;
      }

      id = R.id.tvNoAddTips;
      TextView tvNoAddTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAddTips == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ActivityCloudAddDeviceBinding((RelativeLayout) rootView, btnAdd, llDeviceNone,
          rlButton, rvDeviceList, tvNoAddTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityCloudAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cloud_add_device, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
