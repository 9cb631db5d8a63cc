/*
 * Holds typed references to the views of the activity_add_camera_g_pair layout: a button, an image
 * and three text views. Callers get an instance from one of the inflate methods, which inflate the
 * layout and pass its root to bind, or by calling bind on a root that is already inflated. The
 * private constructor is reached only from bind, and every field is final, so the object reflects
 * the view tree as it was at bind time.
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

public final class ActivityAddCameraGPairBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the given root to ConstraintLayout, so a
   * layout whose top element is another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAddBCameraNext;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tvAddBGatewayNot;

  private ActivityAddCameraGPairBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAddBCameraNext, @NonNull ImageView imageView4,
      @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView tvAddBGatewayNot) {
    this.rootView = rootView;
    this.btnAddBCameraNext = btnAddBCameraNext;
    this.imageView4 = imageView4;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.tvAddBGatewayNot = tvAddBGatewayNot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCameraGPairBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCameraGPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards lets the inflater use parent only for the
    // root's layout parameters, and attaches only when asked; with attachToParent true and a null
    // parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_camera_g_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCameraGPairBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it names the first view that was
    // not found.
    int id;
    missingId: {
      id = R.id.btnAddBCameraNext;
      AppCompatButton btnAddBCameraNext = ViewBindings.findChildViewById(rootView, id);
      if (btnAddBCameraNext == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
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

      id = R.id.tvAddBGatewayNot;
      TextView tvAddBGatewayNot = ViewBindings.findChildViewById(rootView, id);
      if (tvAddBGatewayNot == null) {
        break missingId;
      }

      return new ActivityAddCameraGPairBinding((ConstraintLayout) rootView, btnAddBCameraNext,
          imageView4, textView4, textView5, tvAddBGatewayNot);
    }
    // Example: if the button and image are found but textView4 is absent, id still equals
    // R.id.textView4, the message carries that ID's full resource name, and textView5 and
    // tvAddBGatewayNot are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
