/*
 * Binds the layout_replay_tf_offline layout, which has a ConstraintLayout root, to five typed
 * child views. inflate creates the tree and delegates to bind, and bind can also wrap an existing
 * tree. bind fetches each child by ID, and if any one is absent it throws with that child's
 * resource name. The image and text fields use the IDs imageNoTf and textNoTf, but the lookup is
 * confined to this root.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButtonToggleGroup;

import net.jalvinex.wansviewplus.R;

public final class LayoutReplayTfOfflineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCard;

  @NonNull
  public final Button btnCloud;

  @NonNull
  public final MaterialButtonToggleGroup groupTypeOffline;

  /**
   * Uses the ID imageNoTf even in this offline layout; each binding resolves IDs only under its
   * own root, so the name clash with other layouts is harmless.
   */
  @NonNull
  public final ImageView imageNoTf;

  @NonNull
  public final TextView textNoTf;

  private LayoutReplayTfOfflineBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCard, @NonNull Button btnCloud,
      @NonNull MaterialButtonToggleGroup groupTypeOffline, @NonNull ImageView imageNoTf,
      @NonNull TextView textNoTf) {
    this.rootView = rootView;
    this.btnCard = btnCard;
    this.btnCloud = btnCloud;
    this.groupTypeOffline = groupTypeOffline;
    this.imageNoTf = imageNoTf;
    this.textNoTf = textNoTf;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReplayTfOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReplayTfOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to compute layout parameters; the root stays detached unless
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_replay_tf_offline, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReplayTfOfflineBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, on failure, it names the view that could not be found.
    int id;
    // Breaking out of this block is how every lookup signals failure; the return below is reached
    // only when all five views exist.
    missingId: {
      id = R.id.btnCard;
      // ViewBindings.findChildViewById searches the root's descendants and returns null if none
      // has this ID.
      Button btnCard = ViewBindings.findChildViewById(rootView, id);
      if (btnCard == null) {
        break missingId;
      }

      id = R.id.btnCloud;
      Button btnCloud = ViewBindings.findChildViewById(rootView, id);
      if (btnCloud == null) {
        break missingId;
      }

      id = R.id.groupTypeOffline;
      MaterialButtonToggleGroup groupTypeOffline = ViewBindings.findChildViewById(rootView, id);
      if (groupTypeOffline == null) {
        break missingId;
      }

      id = R.id.imageNoTf;
      ImageView imageNoTf = ViewBindings.findChildViewById(rootView, id);
      if (imageNoTf == null) {
        break missingId;
      }

      id = R.id.textNoTf;
      TextView textNoTf = ViewBindings.findChildViewById(rootView, id);
      if (textNoTf == null) {
        break missingId;
      }

      // Assumes a ConstraintLayout root; a different root class throws ClassCastException.
      return new LayoutReplayTfOfflineBinding((ConstraintLayout) rootView, btnCard, btnCloud,
          groupTypeOffline, imageNoTf, textNoTf);
    }
    // For example, a missing groupTypeOffline yields a message ending in id/groupTypeOffline,
    // because getResourceName returns the full resource name of the stored ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
