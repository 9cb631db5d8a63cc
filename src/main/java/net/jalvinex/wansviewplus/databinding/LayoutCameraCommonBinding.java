/*
 * Holds typed references into the layout_camera_common view tree, whose root is a
 * VideoPlayArea16To9 and which has seven required child views. Callers either use inflate, which
 * builds the tree from that layout and then binds it, or call bind on a tree they already have.
 * Both paths end in bind, which resolves every child by id and throws if any is absent. Once
 * built, the object holds only these references and never reassigns them.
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

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.camera.VideoPlayArea16To9;

public final class LayoutCameraCommonBinding implements ViewBinding {
  /**
   * Kept private so callers reach it only through getRoot, which returns it already typed as the
   * layout's root class.
   */
  @NonNull
  private final VideoPlayArea16To9 rootView;

  @NonNull
  public final LottieAnimationView animLensSwitch;

  @NonNull
  public final AppCompatButton btnSolve;

  @NonNull
  public final ImageView ivBackFull;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final LinearLayout llReplay;

  @NonNull
  public final RelativeLayout rlLiveTop;

  @NonNull
  public final TextView tvProgressHint;

  /**
   * Only bind calls this, after checking every argument for null, so the NonNull promise on each
   * public field holds for the binding's lifetime.
   */
  private LayoutCameraCommonBinding(@NonNull VideoPlayArea16To9 rootView,
      @NonNull LottieAnimationView animLensSwitch, @NonNull AppCompatButton btnSolve,
      @NonNull ImageView ivBackFull, @NonNull LinearLayout llProgress,
      @NonNull LinearLayout llReplay, @NonNull RelativeLayout rlLiveTop,
      @NonNull TextView tvProgressHint) {
    this.rootView = rootView;
    this.animLensSwitch = animLensSwitch;
    this.btnSolve = btnSolve;
    this.ivBackFull = ivBackFull;
    this.llProgress = llProgress;
    this.llReplay = llReplay;
    this.rlLiveTop = rlLiveTop;
    this.tvProgressHint = tvProgressHint;
  }

  @Override
  @NonNull
  public VideoPlayArea16To9 getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always passed false, so the parent only supplies layout parameters. Any
    // attaching happens below, which means the inflated root itself is what gets bound either way.
    View root = inflater.inflate(R.layout.layout_camera_common, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraCommonBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // Each step sets id before searching, so when a search returns null the break leaves id naming
    // exactly that view. Because lookups run in field order, only the first absent view is
    // reported.
    missingId: {
      id = R.id.animLensSwitch;
      LottieAnimationView animLensSwitch = ViewBindings.findChildViewById(rootView, id);
      if (animLensSwitch == null) {
        break missingId;
      }

      id = R.id.btnSolve;
      AppCompatButton btnSolve = ViewBindings.findChildViewById(rootView, id);
      if (btnSolve == null) {
        break missingId;
      }

      id = R.id.ivBackFull;
      ImageView ivBackFull = ViewBindings.findChildViewById(rootView, id);
      if (ivBackFull == null) {
        break missingId;
      }

      id = R.id.llProgress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.llReplay;
      LinearLayout llReplay = ViewBindings.findChildViewById(rootView, id);
      if (llReplay == null) {
        break missingId;
      }

      id = R.id.rlLiveTop;
      RelativeLayout rlLiveTop = ViewBindings.findChildViewById(rootView, id);
      if (rlLiveTop == null) {
        break missingId;
      }

      id = R.id.tvProgressHint;
      TextView tvProgressHint = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressHint == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a VideoPlayArea16To9.
      return new LayoutCameraCommonBinding((VideoPlayArea16To9) rootView, animLensSwitch, btnSolve,
          ivBackFull, llProgress, llReplay, rlLiveTop, tvProgressHint);
    }
    // Example: if the layout lacks btnSolve, the animLensSwitch lookup succeeds and the next
    // lookup breaks out with id equal to R.id.btnSolve. The message then ends with that id's full
    // resource name, in the package:id/btnSolve form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
