package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvinex.wansviewplus.R;

/**
 * Typed references into item_ai_timeline_edit: one record row with its thumbnail, times, tag icons and tick.
 */
public final class ItemAiTimelineEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageThumbnail;

  @NonNull
  public final ImageView imageStatus;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView textType;

  @NonNull
  public final TextView textTypeSecondary;

  @NonNull
  public final ImageView imageSelected;

  @NonNull
  public final ImageView imageTypeHuman;

  @NonNull
  public final ImageView imageTypePet;

  @NonNull
  public final ImageView imageTypePetEat;

  @NonNull
  public final ImageView imageTypePetToilet;

  @NonNull
  public final ImageView imageTypePetJump;

  @NonNull
  public final ImageView imageTypePetSleep;

  @NonNull
  public final ImageView imageTypePackage;

  @NonNull
  public final ImageView imageTypeVehicle;

  @NonNull
  public final ImageView imageTypeFall;

  @NonNull
  public final ImageView imageTypeBabyCrying;

  @NonNull
  public final ImageView imageTypeNoise;

  @NonNull
  public final ImageView imageTypeBird;

  private ItemAiTimelineEditBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageThumbnail, @NonNull ImageView imageStatus, @NonNull TextView textDate, @NonNull TextView textDuration, @NonNull TextView textType, @NonNull TextView textTypeSecondary, @NonNull ImageView imageSelected, @NonNull ImageView imageTypeHuman, @NonNull ImageView imageTypePet, @NonNull ImageView imageTypePetEat, @NonNull ImageView imageTypePetToilet, @NonNull ImageView imageTypePetJump, @NonNull ImageView imageTypePetSleep, @NonNull ImageView imageTypePackage, @NonNull ImageView imageTypeVehicle, @NonNull ImageView imageTypeFall, @NonNull ImageView imageTypeBabyCrying, @NonNull ImageView imageTypeNoise, @NonNull ImageView imageTypeBird) {
    this.rootView = rootView;
    this.imageThumbnail = imageThumbnail;
    this.imageStatus = imageStatus;
    this.textDate = textDate;
    this.textDuration = textDuration;
    this.textType = textType;
    this.textTypeSecondary = textTypeSecondary;
    this.imageSelected = imageSelected;
    this.imageTypeHuman = imageTypeHuman;
    this.imageTypePet = imageTypePet;
    this.imageTypePetEat = imageTypePetEat;
    this.imageTypePetToilet = imageTypePetToilet;
    this.imageTypePetJump = imageTypePetJump;
    this.imageTypePetSleep = imageTypePetSleep;
    this.imageTypePackage = imageTypePackage;
    this.imageTypeVehicle = imageTypeVehicle;
    this.imageTypeFall = imageTypeFall;
    this.imageTypeBabyCrying = imageTypeBabyCrying;
    this.imageTypeNoise = imageTypeNoise;
    this.imageTypeBird = imageTypeBird;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiTimelineEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiTimelineEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ai_timeline_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiTimelineEditBinding bind(@NonNull View rootView) {
    // The id of the current lookup, so the message names the first absent view.
    int id;
    missingId: {
      id = R.id.imageThumbnail;
      ImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnail == null) {
        break missingId;
      }

      id = R.id.imageStatus;
      ImageView imageStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageStatus == null) {
        break missingId;
      }

      id = R.id.textDate;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.textDuration;
      TextView textDuration = ViewBindings.findChildViewById(rootView, id);
      if (textDuration == null) {
        break missingId;
      }

      id = R.id.textType;
      TextView textType = ViewBindings.findChildViewById(rootView, id);
      if (textType == null) {
        break missingId;
      }

      id = R.id.textTypeSecondary;
      TextView textTypeSecondary = ViewBindings.findChildViewById(rootView, id);
      if (textTypeSecondary == null) {
        break missingId;
      }

      id = R.id.imageSelected;
      ImageView imageSelected = ViewBindings.findChildViewById(rootView, id);
      if (imageSelected == null) {
        break missingId;
      }

      id = R.id.imageTypeHuman;
      ImageView imageTypeHuman = ViewBindings.findChildViewById(rootView, id);
      if (imageTypeHuman == null) {
        break missingId;
      }

      id = R.id.imageTypePet;
      ImageView imageTypePet = ViewBindings.findChildViewById(rootView, id);
      if (imageTypePet == null) {
        break missingId;
      }

      id = R.id.imageTypePetEat;
      ImageView imageTypePetEat = ViewBindings.findChildViewById(rootView, id);
      if (imageTypePetEat == null) {
        break missingId;
      }

      id = R.id.imageTypePetToilet;
      ImageView imageTypePetToilet = ViewBindings.findChildViewById(rootView, id);
      if (imageTypePetToilet == null) {
        break missingId;
      }

      id = R.id.imageTypePetJump;
      ImageView imageTypePetJump = ViewBindings.findChildViewById(rootView, id);
      if (imageTypePetJump == null) {
        break missingId;
      }

      id = R.id.imageTypePetSleep;
      ImageView imageTypePetSleep = ViewBindings.findChildViewById(rootView, id);
      if (imageTypePetSleep == null) {
        break missingId;
      }

      id = R.id.imageTypePackage;
      ImageView imageTypePackage = ViewBindings.findChildViewById(rootView, id);
      if (imageTypePackage == null) {
        break missingId;
      }

      id = R.id.imageTypeVehicle;
      ImageView imageTypeVehicle = ViewBindings.findChildViewById(rootView, id);
      if (imageTypeVehicle == null) {
        break missingId;
      }

      id = R.id.imageTypeFall;
      ImageView imageTypeFall = ViewBindings.findChildViewById(rootView, id);
      if (imageTypeFall == null) {
        break missingId;
      }

      id = R.id.imageTypeBabyCrying;
      ImageView imageTypeBabyCrying = ViewBindings.findChildViewById(rootView, id);
      if (imageTypeBabyCrying == null) {
        break missingId;
      }

      id = R.id.imageTypeNoise;
      ImageView imageTypeNoise = ViewBindings.findChildViewById(rootView, id);
      if (imageTypeNoise == null) {
        break missingId;
      }

      id = R.id.imageTypeBird;
      ImageView imageTypeBird = ViewBindings.findChildViewById(rootView, id);
      if (imageTypeBird == null) {
        break missingId;
      }

      return new ItemAiTimelineEditBinding((LinearLayout) rootView, imageThumbnail, imageStatus, textDate, textDuration, textType, textTypeSecondary, imageSelected, imageTypeHuman, imageTypePet, imageTypePetEat, imageTypePetToilet, imageTypePetJump, imageTypePetSleep, imageTypePackage, imageTypeVehicle, imageTypeFall, imageTypeBabyCrying, imageTypeNoise, imageTypeBird);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
