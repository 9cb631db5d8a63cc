/*
 * Binds the layout_replay_tf_empty layout, which has a ConstraintLayout root, to five typed child
 * views: two buttons, a toggle group, an image and a text. inflate creates the tree and delegates
 * to bind, and bind can also wrap a tree that was inflated elsewhere. bind checks every required
 * ID in a fixed order and throws on the first one missing, so a returned binding never holds a
 * null field.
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

public final class LayoutReplayTfEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnCard and btnCloud are looked up inside this layout's own root, so other layouts that use
   * the same ID names do not interfere.
   */
  @NonNull
  public final Button btnCard;

  @NonNull
  public final Button btnCloud;

  @NonNull
  public final MaterialButtonToggleGroup groupTypeNoTf;

  @NonNull
  public final ImageView imageNoTf;

  @NonNull
  public final TextView textNoTf;

  private LayoutReplayTfEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCard,
      @NonNull Button btnCloud, @NonNull MaterialButtonToggleGroup groupTypeNoTf,
      @NonNull ImageView imageNoTf, @NonNull TextView textNoTf) {
    this.rootView = rootView;
    this.btnCard = btnCard;
    this.btnCloud = btnCloud;
    this.groupTypeNoTf = groupTypeNoTf;
    this.imageNoTf = imageNoTf;
    this.textNoTf = textNoTf;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReplayTfEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReplayTfEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching it gives the root the right layout parameters
    // while leaving the add to attachToParent.
    View root = inflater.inflate(R.layout.layout_replay_tf_empty, parent, false);
    if (attachToParent) {
      // This needs a non-null parent; with attachToParent true and no parent, it throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReplayTfEmptyBinding bind(@NonNull View rootView) {
    // This is updated before each lookup so that the failure path can report which ID was not
    // found.
    int id;
    // A break from this labeled block skips the constructor call and goes straight to building the
    // error message.
    missingId: {
      id = R.id.btnCard;
      Button btnCard = ViewBindings.findChildViewById(rootView, id);
      if (btnCard == null) {
        break missingId;
      }

      id = R.id.btnCloud;
      Button btnCloud = ViewBindings.findChildViewById(rootView, id);
      if (btnCloud == null) {
        break missingId;
      }

      id = R.id.groupTypeNoTf;
      // The generic lookup infers the target type from the variable, so a view of another class
      // under this ID fails with ClassCastException rather than a null.
      MaterialButtonToggleGroup groupTypeNoTf = ViewBindings.findChildViewById(rootView, id);
      if (groupTypeNoTf == null) {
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

      // Returns only after all five lookups succeeded; the root must be a ConstraintLayout or the
      // cast throws.
      return new LayoutReplayTfEmptyBinding((ConstraintLayout) rootView, btnCard, btnCloud,
          groupTypeNoTf, imageNoTf, textNoTf);
    }
    // Converts the stored ID into its resource name so the message names the missing view, for
    // example one ending in id/groupTypeNoTf.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
