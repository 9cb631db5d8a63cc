/*
 * Binds the layout_replay_cloud_not_join layout, which has a ConstraintLayout root, to six typed
 * view fields. inflate builds the tree and hands it to bind, and bind can also wrap a tree
 * inflated elsewhere. bind looks each view up by ID and stops at the first one it cannot find,
 * naming it in the exception. The fields are final and set once in the private constructor, so a
 * binding always reflects the tree it was built from.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButtonToggleGroup;

import net.jalvinex.wansviewplus.R;

public final class LayoutReplayCloudNotJoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCard;

  @NonNull
  public final Button btnCloud;

  /**
   * AppCompatButton rather than Button, so the layout must declare btnJoin as that type or a
   * subtype.
   */
  @NonNull
  public final AppCompatButton btnJoin;

  @NonNull
  public final MaterialButtonToggleGroup groupTypeNotJoin;

  @NonNull
  public final ImageView imageNotJoin;

  @NonNull
  public final TextView textNotJoin;

  private LayoutReplayCloudNotJoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCard, @NonNull Button btnCloud, @NonNull AppCompatButton btnJoin,
      @NonNull MaterialButtonToggleGroup groupTypeNotJoin, @NonNull ImageView imageNotJoin,
      @NonNull TextView textNotJoin) {
    this.rootView = rootView;
    this.btnCard = btnCard;
    this.btnCloud = btnCloud;
    this.btnJoin = btnJoin;
    this.groupTypeNotJoin = groupTypeNotJoin;
    this.imageNotJoin = imageNotJoin;
    this.textNotJoin = textNotJoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReplayCloudNotJoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReplayCloudNotJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout parameters but is not attached here, so
    // adding it happens only in the branch below.
    View root = inflater.inflate(R.layout.layout_replay_cloud_not_join, parent, false);
    if (attachToParent) {
      // If parent is null while attachToParent is true, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReplayCloudNotJoinBinding bind(@NonNull View rootView) {
    // id always holds the ID of the most recent lookup, so after a break it is exactly the view
    // that was not found.
    int id;
    // Any failed lookup leaves this labeled block at once and falls through to the error path; the
    // return inside the block is the only way to succeed.
    missingId: {
      id = R.id.btnCard;
      // ViewBindings.findChildViewById searches the root's descendants for the ID and returns null
      // when none matches.
      Button btnCard = ViewBindings.findChildViewById(rootView, id);
      if (btnCard == null) {
        break missingId;
      }

      id = R.id.btnCloud;
      Button btnCloud = ViewBindings.findChildViewById(rootView, id);
      if (btnCloud == null) {
        break missingId;
      }

      id = R.id.btnJoin;
      AppCompatButton btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.groupTypeNotJoin;
      MaterialButtonToggleGroup groupTypeNotJoin = ViewBindings.findChildViewById(rootView, id);
      if (groupTypeNotJoin == null) {
        break missingId;
      }

      id = R.id.imageNotJoin;
      ImageView imageNotJoin = ViewBindings.findChildViewById(rootView, id);
      if (imageNotJoin == null) {
        break missingId;
      }

      id = R.id.textNotJoin;
      TextView textNotJoin = ViewBindings.findChildViewById(rootView, id);
      if (textNotJoin == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new LayoutReplayCloudNotJoinBinding((ConstraintLayout) rootView, btnCard, btnCloud,
          btnJoin, groupTypeNotJoin, imageNotJoin, textNotJoin);
    }
    // getResourceName turns the integer ID into its full resource name; for example, a missing
    // btnJoin is reported with a name ending in id/btnJoin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
