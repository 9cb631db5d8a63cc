/*
 * Maps the activity_attachment_alert layout onto typed fields through the same path: inflate
 * creates the root, attaching it only on request, and bind resolves eight views by id. bind checks
 * the views one after another and stops at the first absent one, turning its id into a readable
 * resource name for a NullPointerException. On success it casts the root to LinearLayout and
 * stores it with the found views in a holder whose fields never change.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ActivityAttachmentAlertBinding implements ViewBinding {
  /**
   * Set once in the constructor and returned as is by getRoot. The cast in bind requires the
   * layout's root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatRadioButton arbImage;

  @NonNull
  public final AppCompatRadioButton arbVideo;

  @NonNull
  public final ConstraintLayout clVideoItem;

  @NonNull
  public final TextView tvImageTips;

  @NonNull
  public final TextView tvImageTitle;

  @NonNull
  public final TextView tvNotes;

  @NonNull
  public final TextView tvVideoTips;

  @NonNull
  public final TextView tvVideoTitle;

  private ActivityAttachmentAlertBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatRadioButton arbImage, @NonNull AppCompatRadioButton arbVideo,
      @NonNull ConstraintLayout clVideoItem, @NonNull TextView tvImageTips,
      @NonNull TextView tvImageTitle, @NonNull TextView tvNotes, @NonNull TextView tvVideoTips,
      @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.arbImage = arbImage;
    this.arbVideo = arbVideo;
    this.clVideoItem = clVideoItem;
    this.tvImageTips = tvImageTips;
    this.tvImageTitle = tvImageTitle;
    this.tvNotes = tvNotes;
    this.tvVideoTips = tvVideoTips;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttachmentAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttachmentAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when a parent is given, so the inflater only borrows the
    // parent's layout params and returns the new root itself, which bind needs.
    View root = inflater.inflate(R.layout.activity_attachment_alert, parent, false);
    // A true flag with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttachmentAlertBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup sets id first, so at any break id names the view that was just sought. The
      // order of these blocks decides which id is reported when several views are missing.
      id = R.id.arb_image;
      // The lookup's result is cast to the declared type on assignment, so a view with this id
      // that is not an AppCompatRadioButton throws ClassCastException rather than reaching the
      // break.
      AppCompatRadioButton arbImage = ViewBindings.findChildViewById(rootView, id);
      if (arbImage == null) {
        break missingId;
      }

      id = R.id.arb_video;
      AppCompatRadioButton arbVideo = ViewBindings.findChildViewById(rootView, id);
      if (arbVideo == null) {
        break missingId;
      }

      id = R.id.cl_video_item;
      ConstraintLayout clVideoItem = ViewBindings.findChildViewById(rootView, id);
      if (clVideoItem == null) {
        break missingId;
      }

      id = R.id.tv_image_tips;
      TextView tvImageTips = ViewBindings.findChildViewById(rootView, id);
      if (tvImageTips == null) {
        break missingId;
      }

      id = R.id.tv_image_title;
      TextView tvImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvImageTitle == null) {
        break missingId;
      }

      id = R.id.tv_notes;
      TextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tv_video_tips;
      TextView tvVideoTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTips == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null, and only here is the root cast.
      return new ActivityAttachmentAlertBinding((LinearLayout) rootView, arbImage, arbVideo,
          clVideoItem, tvImageTips, tvImageTitle, tvNotes, tvVideoTips, tvVideoTitle);
    }
    // getResourceName turns the numeric id into a package:type/entry string. For example, a
    // missing tv_notes after five found views yields that entry's name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
