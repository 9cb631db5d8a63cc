/*
 * Holds typed references to the views of the view_angle layout, which is rooted at a LinearLayout
 * and includes a RecyclerView and a count TextView. The inflate methods inflate the layout and
 * pass the root to bind. bind looks up nine child views by id and builds the binding only if each
 * one is found; otherwise it throws, naming the first absent id.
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

public final class ViewAngleBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; unlike the other fields it is not looked up by id but is the
   * view handed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addAngle;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView editAngle;

  @NonNull
  public final LinearLayout editAngleLayout;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final LinearLayout llNormal;

  @NonNull
  public final RecyclerView rvAngle;

  @NonNull
  public final LinearLayout selectLayout;

  @NonNull
  public final TextView tvAnglesCount;

  /**
   * Private: instances come only from bind, after each argument has passed its null check.
   */
  private ViewAngleBinding(@NonNull LinearLayout rootView, @NonNull ImageView addAngle,
      @NonNull LinearLayout contentLayout, @NonNull ImageView editAngle,
      @NonNull LinearLayout editAngleLayout, @NonNull LinearLayout emptyLayout,
      @NonNull LinearLayout llNormal, @NonNull RecyclerView rvAngle,
      @NonNull LinearLayout selectLayout, @NonNull TextView tvAnglesCount) {
    this.rootView = rootView;
    this.addAngle = addAngle;
    this.contentLayout = contentLayout;
    this.editAngle = editAngle;
    this.editAngleLayout = editAngleLayout;
    this.emptyLayout = emptyLayout;
    this.llNormal = llNormal;
    this.rvAngle = rvAngle;
    this.selectLayout = selectLayout;
    this.tvAnglesCount = tvAnglesCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAngleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAngleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so that the layout root is returned; the attach below is done by
    // hand.
    View root = inflater.inflate(R.layout.view_angle, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAngleBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and stop at the first null. For example, if emptyLayout and
    // rvAngle are both absent, the error names emptyLayout, because it is checked first.
    missingId: {
      id = R.id.addAngle;
      ImageView addAngle = ViewBindings.findChildViewById(rootView, id);
      if (addAngle == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.editAngle;
      ImageView editAngle = ViewBindings.findChildViewById(rootView, id);
      if (editAngle == null) {
        break missingId;
      }

      id = R.id.editAngleLayout;
      LinearLayout editAngleLayout = ViewBindings.findChildViewById(rootView, id);
      if (editAngleLayout == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.llNormal;
      LinearLayout llNormal = ViewBindings.findChildViewById(rootView, id);
      if (llNormal == null) {
        break missingId;
      }

      id = R.id.rvAngle;
      RecyclerView rvAngle = ViewBindings.findChildViewById(rootView, id);
      if (rvAngle == null) {
        break missingId;
      }

      id = R.id.selectLayout;
      LinearLayout selectLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectLayout == null) {
        break missingId;
      }

      id = R.id.tvAnglesCount;
      TextView tvAnglesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAnglesCount == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here, after all nine lookups, so a root of another
      // type throws ClassCastException only once every child was found.
      return new ViewAngleBinding((LinearLayout) rootView, addAngle, contentLayout, editAngle,
          editAngleLayout, emptyLayout, llNormal, rvAngle, selectLayout, tvAnglesCount);
    }
    // Builds the message from the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
