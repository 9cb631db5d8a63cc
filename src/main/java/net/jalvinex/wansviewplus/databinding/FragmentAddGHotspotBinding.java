/*
 * Binds the add-g-hotspot layout, whose root is a ConstraintLayout, to an object holding its
 * button, a nested ConstraintLayout, an image and three text views. inflate creates the view tree
 * from the layout and passes it to bind. bind finds each of the six required views by id and
 * constructs the binding only when all are present; otherwise it throws with the name of the first
 * missing id. The two inflate overloads differ only in whether a parent is given and whether the
 * result is added to it.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class FragmentAddGHotspotBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnIntoWifiSet;

  /**
   * A ConstraintLayout below the root, separate from rootView because it comes from a child
   * search.
   */
  @NonNull
  public final ConstraintLayout contentCamera;

  @NonNull
  public final ImageView ivImageGateway;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tvNoVicePrompt;

  private FragmentAddGHotspotBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnIntoWifiSet, @NonNull ConstraintLayout contentCamera,
      @NonNull ImageView ivImageGateway, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView tvNoVicePrompt) {
    this.rootView = rootView;
    this.btnIntoWifiSet = btnIntoWifiSet;
    this.contentCamera = contentCamera;
    this.ivImageGateway = ivImageGateway;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.tvNoVicePrompt = tvNoVicePrompt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddGHotspotBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root has no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddGHotspotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so this returns the layout root itself rather than parent.
    View root = inflater.inflate(R.layout.fragment_add_g_hotspot, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddGHotspotBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the message after a break names the absent view.
    int id;
    missingId: {
      id = R.id.btnIntoWifiSet;
      // Null means no descendant of rootView carries this id; rootView's own id is not checked.
      AppCompatButton btnIntoWifiSet = ViewBindings.findChildViewById(rootView, id);
      if (btnIntoWifiSet == null) {
        break missingId;
      }

      id = R.id.contentCamera;
      ConstraintLayout contentCamera = ViewBindings.findChildViewById(rootView, id);
      if (contentCamera == null) {
        break missingId;
      }

      id = R.id.ivImageGateway;
      ImageView ivImageGateway = ViewBindings.findChildViewById(rootView, id);
      if (ivImageGateway == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tvNoVicePrompt;
      TextView tvNoVicePrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvNoVicePrompt == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentAddGHotspotBinding((ConstraintLayout) rootView, btnIntoWifiSet,
          contentCamera, ivImageGateway, textView4, textView5, tvNoVicePrompt);
    }
    // Resolves the failed id to its resource name; if only tvNoVicePrompt is absent, the five
    // earlier checks pass and its name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
