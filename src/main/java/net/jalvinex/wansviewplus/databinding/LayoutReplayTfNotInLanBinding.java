/*
 * Binds the layout_replay_tf_not_in_lan layout, which has a ConstraintLayout root, to six typed
 * child views, among them a FrameLayout named layoutRefresh. Either inflate method builds the tree
 * and passes it to bind, and bind can also wrap a tree built elsewhere. bind resolves each ID in
 * declaration order and throws on the first one that is absent. Once built, the binding's fields
 * never change.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButtonToggleGroup;

import net.jalvinex.wansviewplus.R;

public final class LayoutReplayTfNotInLanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCard;

  @NonNull
  public final Button btnCloud;

  @NonNull
  public final MaterialButtonToggleGroup groupTypeNotInLan;

  @NonNull
  public final ImageView imageNotInLan;

  /**
   * A FrameLayout rather than a widget, so the layout must declare layoutRefresh as a FrameLayout
   * or a subclass of it.
   */
  @NonNull
  public final FrameLayout layoutRefresh;

  @NonNull
  public final TextView textNotInLan;

  private LayoutReplayTfNotInLanBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCard, @NonNull Button btnCloud,
      @NonNull MaterialButtonToggleGroup groupTypeNotInLan, @NonNull ImageView imageNotInLan,
      @NonNull FrameLayout layoutRefresh, @NonNull TextView textNotInLan) {
    this.rootView = rootView;
    this.btnCard = btnCard;
    this.btnCloud = btnCloud;
    this.groupTypeNotInLan = groupTypeNotInLan;
    this.imageNotInLan = imageNotInLan;
    this.layoutRefresh = layoutRefresh;
    this.textNotInLan = textNotInLan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReplayTfNotInLanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReplayTfNotInLanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so layout parameters are resolved, but does not attach it; attaching
    // happens only if attachToParent asks for it.
    View root = inflater.inflate(R.layout.layout_replay_tf_not_in_lan, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReplayTfNotInLanBinding bind(@NonNull View rootView) {
    // Holds whichever ID was looked up last; after a failed lookup it identifies the missing view
    // for the message below.
    int id;
    // A failed lookup breaks out of this block, skipping any remaining lookups and the
    // constructor.
    missingId: {
      // The lookups run in this fixed order, so if btnCard and textNotInLan are both missing, only
      // btnCard is reported.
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

      id = R.id.groupTypeNotInLan;
      MaterialButtonToggleGroup groupTypeNotInLan = ViewBindings.findChildViewById(rootView, id);
      if (groupTypeNotInLan == null) {
        break missingId;
      }

      id = R.id.imageNotInLan;
      ImageView imageNotInLan = ViewBindings.findChildViewById(rootView, id);
      if (imageNotInLan == null) {
        break missingId;
      }

      id = R.id.layoutRefresh;
      // A missing layoutRefresh is as fatal as any other view; no field here is optional.
      FrameLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.textNotInLan;
      TextView textNotInLan = ViewBindings.findChildViewById(rootView, id);
      if (textNotInLan == null) {
        break missingId;
      }

      // This cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new LayoutReplayTfNotInLanBinding((ConstraintLayout) rootView, btnCard, btnCloud,
          groupTypeNotInLan, imageNotInLan, layoutRefresh, textNotInLan);
    }
    // getResourceName maps the numeric ID back to its name, so a missing layoutRefresh shows up
    // with a name ending in id/layoutRefresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
