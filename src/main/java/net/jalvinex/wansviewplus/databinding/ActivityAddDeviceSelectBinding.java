/*
 * Gives typed access to the activity_add_device_select layout, whose ConstraintLayout root holds
 * eighteen required children. Among them are two RecyclerViews, a TabLayout, a ComposeView, a
 * Lottie animation view, two scroll views and two custom views from the support.customview
 * package. inflate inflates the layout and hands the root to bind, and bind can also wrap a view
 * that already holds this layout. bind looks up the children in a fixed order and either builds
 * the instance or throws with the first missing id, so every public field of an instance is
 * non-null and fixed for its lifetime.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.MyFloatActionButton;
import net.jalvinex.wansviewplus.support.customview.MyNestedScrollView;

public final class ActivityAddDeviceSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnRetry;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final MyFloatActionButton fabGuide;

  @NonNull
  public final LottieAnimationView lavFindAnimation;

  @NonNull
  public final LinearLayout llBluetooth;

  @NonNull
  public final LinearLayout llFind;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llRecyclerContainer;

  @NonNull
  public final LinearLayout llScanDevices;

  @NonNull
  public final NestedScrollView navLeft;

  @NonNull
  public final MyNestedScrollView nsvScroll;

  @NonNull
  public final RecyclerView rvDevices;

  @NonNull
  public final RecyclerView rvScanRecycler;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvFindTitle;

  @NonNull
  public final TextView tvScanTips;

  @NonNull
  public final TextView tvSolve;

  @NonNull
  public final View viewLine;

  /**
   * Private, so instances come only from bind, which passes each view after its null check.
   */
  private ActivityAddDeviceSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnRetry, @NonNull ComposeView composeView,
      @NonNull MyFloatActionButton fabGuide, @NonNull LottieAnimationView lavFindAnimation,
      @NonNull LinearLayout llBluetooth, @NonNull LinearLayout llFind, @NonNull LinearLayout llLeft,
      @NonNull LinearLayout llRecyclerContainer, @NonNull LinearLayout llScanDevices,
      @NonNull NestedScrollView navLeft, @NonNull MyNestedScrollView nsvScroll,
      @NonNull RecyclerView rvDevices, @NonNull RecyclerView rvScanRecycler,
      @NonNull TabLayout tabLayout, @NonNull TextView tvFindTitle, @NonNull TextView tvScanTips,
      @NonNull TextView tvSolve, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.composeView = composeView;
    this.fabGuide = fabGuide;
    this.lavFindAnimation = lavFindAnimation;
    this.llBluetooth = llBluetooth;
    this.llFind = llFind;
    this.llLeft = llLeft;
    this.llRecyclerContainer = llRecyclerContainer;
    this.llScanDevices = llScanDevices;
    this.navLeft = navLeft;
    this.nsvScroll = nsvScroll;
    this.rvDevices = rvDevices;
    this.rvScanRecycler = rvScanRecycler;
    this.tabLayout = tabLayout;
    this.tvFindTitle = tvFindTitle;
    this.tvScanTips = tvScanTips;
    this.tvSolve = tvSolve;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view bind was given, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root comes back without a parent, and the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only supplies layout params, and when attachToParent is
    // true the addView below needs it to be non-null.
    View root = inflater.inflate(R.layout.activity_add_device_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Eighteen lookups run in the order below, and the first null one breaks out with id still
    // holding its id. Because each break follows an assignment, Java accepts reading id after the
    // block.
    missingId: {
      id = R.id.btnRetry;
      AppCompatButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      // The resource id compose_view maps to the camel-case field composeView, so a rename in the
      // layout must be matched at this R.id reference.
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.fabGuide;
      // The result is cast to the variable's type, so a view with this id that is not a
      // MyFloatActionButton throws ClassCastException here instead of breaking out.
      MyFloatActionButton fabGuide = ViewBindings.findChildViewById(rootView, id);
      if (fabGuide == null) {
        break missingId;
      }

      id = R.id.lavFindAnimation;
      LottieAnimationView lavFindAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lavFindAnimation == null) {
        break missingId;
      }

      id = R.id.llBluetooth;
      LinearLayout llBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (llBluetooth == null) {
        break missingId;
      }

      id = R.id.llFind;
      LinearLayout llFind = ViewBindings.findChildViewById(rootView, id);
      if (llFind == null) {
        break missingId;
      }

      id = R.id.llLeft;
      LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.llRecyclerContainer;
      LinearLayout llRecyclerContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRecyclerContainer == null) {
        break missingId;
      }

      id = R.id.llScanDevices;
      LinearLayout llScanDevices = ViewBindings.findChildViewById(rootView, id);
      if (llScanDevices == null) {
        break missingId;
      }

      id = R.id.navLeft;
      NestedScrollView navLeft = ViewBindings.findChildViewById(rootView, id);
      if (navLeft == null) {
        break missingId;
      }

      id = R.id.nsvScroll;
      // Both navLeft and nsvScroll are scroll views, but only this one must be the
      // MyNestedScrollView subtype; a plain NestedScrollView under the nsvScroll id would fail the
      // cast.
      MyNestedScrollView nsvScroll = ViewBindings.findChildViewById(rootView, id);
      if (nsvScroll == null) {
        break missingId;
      }

      id = R.id.rvDevices;
      RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      id = R.id.rvScanRecycler;
      RecyclerView rvScanRecycler = ViewBindings.findChildViewById(rootView, id);
      if (rvScanRecycler == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvFindTitle;
      TextView tvFindTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFindTitle == null) {
        break missingId;
      }

      id = R.id.tvScanTips;
      TextView tvScanTips = ViewBindings.findChildViewById(rootView, id);
      if (tvScanTips == null) {
        break missingId;
      }

      id = R.id.tvSolve;
      TextView tvSolve = ViewBindings.findChildViewById(rootView, id);
      if (tvSolve == null) {
        break missingId;
      }

      id = R.id.viewLine;
      // Typed as plain View, so any kind of view carrying this id passes; only a missing id, never
      // a mismatched class, can stop this last lookup.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind receives a view that is not a ConstraintLayout.
      return new ActivityAddDeviceSelectBinding((ConstraintLayout) rootView, btnRetry, composeView,
          fabGuide, lavFindAnimation, llBluetooth, llFind, llLeft, llRecyclerContainer,
          llScanDevices, navLeft, nsvScroll, rvDevices, rvScanRecycler, tabLayout, tvFindTitle,
          tvScanTips, tvSolve, viewLine);
    }
    // Example: if only viewLine is missing, all seventeen earlier lookups succeed before the
    // break, and the message ends with a name of the form package:id/viewLine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
