/*
 * Binds the fragment_battery_replay layout, a FrameLayout root with ten required children: a
 * button, a FrameLayout, an image, six LinearLayouts and a text view. Both inflate overloads end
 * in bind, which looks each child up by id and builds the binding only when all ten are found.
 * Otherwise bind throws a NullPointerException naming the first missing id. None of the public
 * fields refers to the root, so getRoot is the only way to reach it.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class FragmentBatteryReplayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnCloudJoin;

  @NonNull
  public final FrameLayout flLanRefresh;

  @NonNull
  public final ImageView ivCloudImage;

  @NonNull
  public final LinearLayout llCloudEmpty;

  @NonNull
  public final LinearLayout llCloudNotJoin;

  @NonNull
  public final LinearLayout llPlayRoot;

  @NonNull
  public final LinearLayout llTfEmpty;

  @NonNull
  public final LinearLayout llTfNotLan;

  @NonNull
  public final LinearLayout llTfOffline;

  @NonNull
  public final TextView tvTfError;

  private FragmentBatteryReplayBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnCloudJoin, @NonNull FrameLayout flLanRefresh,
      @NonNull ImageView ivCloudImage, @NonNull LinearLayout llCloudEmpty,
      @NonNull LinearLayout llCloudNotJoin, @NonNull LinearLayout llPlayRoot,
      @NonNull LinearLayout llTfEmpty, @NonNull LinearLayout llTfNotLan,
      @NonNull LinearLayout llTfOffline, @NonNull TextView tvTfError) {
    this.rootView = rootView;
    this.btnCloudJoin = btnCloudJoin;
    this.flLanRefresh = flLanRefresh;
    this.ivCloudImage = ivCloudImage;
    this.llCloudEmpty = llCloudEmpty;
    this.llCloudNotJoin = llCloudNotJoin;
    this.llPlayRoot = llPlayRoot;
    this.llTfEmpty = llTfEmpty;
    this.llTfNotLan = llTfNotLan;
    this.llTfOffline = llTfOffline;
    this.tvTfError = tvTfError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBatteryReplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBatteryReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value the layout root and not the parent, which bind needs; the
    // parent still provides layout params.
    View root = inflater.inflate(R.layout.fragment_battery_replay, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which then requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBatteryReplayBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow field order, so if both ll_tf_empty and tv_tf_error are absent, the message
      // names ll_tf_empty.
      id = R.id.btn_cloud_join;
      // The result is cast to the declared type at the assignment, so an id found on a view of
      // another class throws ClassCastException instead of reporting a missing view.
      AppCompatButton btnCloudJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnCloudJoin == null) {
        break missingId;
      }

      id = R.id.fl_lan_refresh;
      FrameLayout flLanRefresh = ViewBindings.findChildViewById(rootView, id);
      if (flLanRefresh == null) {
        break missingId;
      }

      id = R.id.iv_cloud_image;
      ImageView ivCloudImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudImage == null) {
        break missingId;
      }

      id = R.id.ll_cloud_empty;
      LinearLayout llCloudEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llCloudEmpty == null) {
        break missingId;
      }

      id = R.id.ll_cloud_not_join;
      LinearLayout llCloudNotJoin = ViewBindings.findChildViewById(rootView, id);
      if (llCloudNotJoin == null) {
        break missingId;
      }

      id = R.id.ll_play_root;
      LinearLayout llPlayRoot = ViewBindings.findChildViewById(rootView, id);
      if (llPlayRoot == null) {
        break missingId;
      }

      id = R.id.ll_tf_empty;
      LinearLayout llTfEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llTfEmpty == null) {
        break missingId;
      }

      id = R.id.ll_tf_not_lan;
      LinearLayout llTfNotLan = ViewBindings.findChildViewById(rootView, id);
      if (llTfNotLan == null) {
        break missingId;
      }

      id = R.id.ll_tf_offline;
      LinearLayout llTfOffline = ViewBindings.findChildViewById(rootView, id);
      if (llTfOffline == null) {
        break missingId;
      }

      id = R.id.tv_tf_error;
      TextView tvTfError = ViewBindings.findChildViewById(rootView, id);
      if (tvTfError == null) {
        break missingId;
      }

      // The root is cast here, after all ten lookups, so with a non-FrameLayout root a missing
      // child is still reported by id; only a complete set reaches the ClassCastException.
      return new FragmentBatteryReplayBinding((FrameLayout) rootView, btnCloudJoin, flLanRefresh,
          ivCloudImage, llCloudEmpty, llCloudNotJoin, llPlayRoot, llTfEmpty, llTfNotLan,
          llTfOffline, tvTfError);
    }
    // id holds the lookup that failed; e.g. a missing button gives "Missing required view with ID:
    // net.jalvinex.wansviewplus:id/btn_cloud_join".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
