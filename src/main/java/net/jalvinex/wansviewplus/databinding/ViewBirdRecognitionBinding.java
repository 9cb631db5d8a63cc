/*
 * Holds typed references to the views of the view_bird_recognition layout, rooted at a
 * ConstraintLayout. Besides a button, two images and four text views, it exposes two
 * ConstraintLayout Group helpers. ConstraintLayout applies a Group's visibility to the views that
 * Group references, so callers can switch whole sets of views at once. The inflate methods inflate
 * the layout and pass the root to bind, which resolves all nine ids in order and throws, naming
 * the first missing one.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ViewBirdRecognitionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonCheck;

  /**
   * A Group is found by id like any other view here, so bind fails if the layout lacks it.
   */
  @NonNull
  public final Group groupKnown;

  @NonNull
  public final Group groupNormal;

  @NonNull
  public final ImageView imageBird;

  @NonNull
  public final ImageView imageUnknown;

  @NonNull
  public final TextView textDes;

  @NonNull
  public final TextView textGoToLibraryTips;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textUnknown;

  /**
   * Private: instances come only from bind, after every argument has passed its null check.
   */
  private ViewBirdRecognitionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonCheck, @NonNull Group groupKnown, @NonNull Group groupNormal,
      @NonNull ImageView imageBird, @NonNull ImageView imageUnknown, @NonNull TextView textDes,
      @NonNull TextView textGoToLibraryTips, @NonNull TextView textName,
      @NonNull TextView textUnknown) {
    this.rootView = rootView;
    this.buttonCheck = buttonCheck;
    this.groupKnown = groupKnown;
    this.groupNormal = groupNormal;
    this.imageBird = imageBird;
    this.imageUnknown = imageUnknown;
    this.textDes = textDes;
    this.textGoToLibraryTips = textGoToLibraryTips;
    this.textName = textName;
    this.textUnknown = textUnknown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBirdRecognitionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller must place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBirdRecognitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root rather than parent.
    View root = inflater.inflate(R.layout.view_bird_recognition, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBirdRecognitionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id naming the missing view. The order
    // decides which id is reported when several are absent: with image_bird and text_name both
    // absent, image_bird is named.
    missingId: {
      id = R.id.button_check;
      AppCompatButton buttonCheck = ViewBindings.findChildViewById(rootView, id);
      if (buttonCheck == null) {
        break missingId;
      }

      id = R.id.group_known;
      Group groupKnown = ViewBindings.findChildViewById(rootView, id);
      if (groupKnown == null) {
        break missingId;
      }

      id = R.id.group_normal;
      Group groupNormal = ViewBindings.findChildViewById(rootView, id);
      if (groupNormal == null) {
        break missingId;
      }

      id = R.id.image_bird;
      ImageView imageBird = ViewBindings.findChildViewById(rootView, id);
      if (imageBird == null) {
        break missingId;
      }

      id = R.id.image_unknown;
      ImageView imageUnknown = ViewBindings.findChildViewById(rootView, id);
      if (imageUnknown == null) {
        break missingId;
      }

      id = R.id.text_des;
      TextView textDes = ViewBindings.findChildViewById(rootView, id);
      if (textDes == null) {
        break missingId;
      }

      id = R.id.text_go_to_library_tips;
      TextView textGoToLibraryTips = ViewBindings.findChildViewById(rootView, id);
      if (textGoToLibraryTips == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_unknown;
      TextView textUnknown = ViewBindings.findChildViewById(rootView, id);
      if (textUnknown == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups pass, so a root of another
      // type fails here with ClassCastException.
      return new ViewBirdRecognitionBinding((ConstraintLayout) rootView, buttonCheck, groupKnown,
          groupNormal, imageBird, imageUnknown, textDes, textGoToLibraryTips, textName,
          textUnknown);
    }
    // getResourceName turns the failing int id into a full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
