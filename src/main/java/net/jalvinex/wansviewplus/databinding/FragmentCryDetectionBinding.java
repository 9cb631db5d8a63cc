/*
 * Collects the seven named child views of the fragment_cry_detection layout into final fields so
 * callers reach them without lookups. The inflate overloads create the layout and delegate to
 * bind. bind checks each id in field order, casts the root to LinearLayout and calls the private
 * constructor only when all seven are present.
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
import net.jalvinex.wansviewplus.support.customview.SwitchViewItem;

public final class FragmentCryDetectionBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, and it is the same view that bind cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final View spaceLine;

  @NonNull
  public final SwitchViewItem sviSound;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvSoothingTips;

  private FragmentCryDetectionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAdd,
      @NonNull LinearLayout llAdd, @NonNull RecyclerView rvList, @NonNull View spaceLine,
      @NonNull SwitchViewItem sviSound, @NonNull TextView tvAdd,
      @NonNull TextView tvSoothingTips) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.llAdd = llAdd;
    this.rvList = rvList;
    this.spaceLine = spaceLine;
    this.sviSound = sviSound;
    this.tvAdd = tvAdd;
    this.tvSoothingTips = tvSoothingTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCryDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCryDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root, not parent, is returned here because attachToRoot is false, and that root
    // is what bind expects as its argument.
    View root = inflater.inflate(R.layout.fragment_cry_detection, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCryDetectionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A break jumps past the return to the throw below, with id left at the lookup that returned
    // null.
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ll_add;
      LinearLayout llAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.space_line;
      // Declared as plain View, so any view class under space_line satisfies this lookup, while
      // the typed lookups around it also need a view of the matching class.
      View spaceLine = ViewBindings.findChildViewById(rootView, id);
      if (spaceLine == null) {
        break missingId;
      }

      id = R.id.svi_sound;
      SwitchViewItem sviSound = ViewBindings.findChildViewById(rootView, id);
      if (sviSound == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_soothing_tips;
      TextView tvSoothingTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSoothingTips == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a LinearLayout.
      return new FragmentCryDetectionBinding((LinearLayout) rootView, ivAdd, llAdd, rvList,
          spaceLine, sviSound, tvAdd, tvSoothingTips);
    }
    // If only tv_soothing_tips is absent, the six earlier lookups succeed and the message names
    // tv_soothing_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
