/*
 * Binds the fragment_bluetooth_find layout, a FrameLayout root with nine required children: two
 * buttons, a Lottie animation view, three LinearLayouts, a RecyclerView and two text views. Either
 * inflate overload hands the new root to bind, and bind can also wrap a view that already exists.
 * bind looks the children up in a fixed order and builds the binding only when all nine resolve.
 * The first one missing aborts with a NullPointerException carrying its resource name.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;

public final class FragmentBluetoothFindBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; none of the nine public fields points at it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnReconnect;

  @NonNull
  public final AppCompatButton btnResearch;

  @NonNull
  public final LottieAnimationView lavAnimation;

  @NonNull
  public final LinearLayout llFailRetry;

  @NonNull
  public final LinearLayout llFindDevices;

  @NonNull
  public final LinearLayout llFindTips;

  @NonNull
  public final RecyclerView rvRecycler;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private FragmentBluetoothFindBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnReconnect, @NonNull AppCompatButton btnResearch,
      @NonNull LottieAnimationView lavAnimation, @NonNull LinearLayout llFailRetry,
      @NonNull LinearLayout llFindDevices, @NonNull LinearLayout llFindTips,
      @NonNull RecyclerView rvRecycler, @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnReconnect = btnReconnect;
    this.btnResearch = btnResearch;
    this.lavAnimation = lavAnimation;
    this.llFailRetry = llFailRetry;
    this.llFindDevices = llFindDevices;
    this.llFindTips = llFindTips;
    this.rvRecycler = rvRecycler;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBluetoothFindBinding inflate(@NonNull LayoutInflater inflater) {
    // The detached form gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBluetoothFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here so that bind receives the layout's own root; passing true would make
    // LayoutInflater return the parent.
    View root = inflater.inflate(R.layout.fragment_bluetooth_find, parent, false);
    if (attachToParent) {
      // Manual attachment, which requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBluetoothFindBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these checks decides the reported id: missing btn_research and tv_title
      // together yields btn_research.
      id = R.id.btn_reconnect;
      AppCompatButton btnReconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnReconnect == null) {
        break missingId;
      }

      id = R.id.btn_research;
      AppCompatButton btnResearch = ViewBindings.findChildViewById(rootView, id);
      if (btnResearch == null) {
        break missingId;
      }

      id = R.id.lav_animation;
      // The generic lookup is cast at the assignment, so lav_animation on a view that is not a
      // LottieAnimationView throws ClassCastException here.
      LottieAnimationView lavAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lavAnimation == null) {
        break missingId;
      }

      id = R.id.ll_fail_retry;
      LinearLayout llFailRetry = ViewBindings.findChildViewById(rootView, id);
      if (llFailRetry == null) {
        break missingId;
      }

      id = R.id.ll_find_devices;
      LinearLayout llFindDevices = ViewBindings.findChildViewById(rootView, id);
      if (llFindDevices == null) {
        break missingId;
      }

      id = R.id.ll_find_tips;
      LinearLayout llFindTips = ViewBindings.findChildViewById(rootView, id);
      if (llFindTips == null) {
        break missingId;
      }

      id = R.id.rv_recycler;
      RecyclerView rvRecycler = ViewBindings.findChildViewById(rootView, id);
      if (rvRecycler == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every field is non-null; a root that is not a FrameLayout fails at this
      // cast.
      return new FragmentBluetoothFindBinding((FrameLayout) rootView, btnReconnect, btnResearch,
          lavAnimation, llFailRetry, llFindDevices, llFindTips, rvRecycler, tvTips, tvTitle);
    }
    // Converts the numeric id saved at the failing step into package:type/entry form, e.g.
    // net.jalvinex.wansviewplus:id/rv_recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
