/*
 * Gives typed access to the views of the alarm-detail item layout, so callers skip their own
 * lookups. Both inflate methods end in bind, and a caller with an already inflated root can call
 * bind directly. bind looks up 27 child ids in a fixed order and stops at the first one it cannot
 * find. It then throws a NullPointerException naming that id's resource, so an instance exists
 * only when every looked-up view is present. The root must be a LinearLayout, and the binding
 * holds it twice: as the private rootView and as the public llRoot.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;

public final class LayoutItemAlarmDetailBinding implements ViewBinding {
  /**
   * The root of the bound layout, returned by getRoot; bind stores the same object in llRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final FrameLayout flImage;

  @NonNull
  public final FrameLayout flPlaying;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPlaying;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final ImageView ivTypeBabyCrying;

  @NonNull
  public final ImageView ivTypeBird;

  @NonNull
  public final ImageView ivTypeFall;

  @NonNull
  public final ImageView ivTypeHuman;

  @NonNull
  public final ImageView ivTypeNoise;

  @NonNull
  public final ImageView ivTypePackage;

  @NonNull
  public final ImageView ivTypePet;

  @NonNull
  public final ImageView ivTypePetEat;

  @NonNull
  public final ImageView ivTypePetJump;

  @NonNull
  public final ImageView ivTypePetSleep;

  @NonNull
  public final ImageView ivTypePetToilet;

  @NonNull
  public final ImageView ivTypeVehicle;

  @NonNull
  public final LottieAnimationView lavPlaying;

  @NonNull
  public final LinearLayout llBirdSecondary;

  @NonNull
  public final LinearLayout llData;

  /**
   * Not found by id: bind assigns the root view itself here, cast to LinearLayout, so llRoot and
   * getRoot() refer to one object.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llTypeSecondary;

  @NonNull
  public final TextView textBirdName;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvTypeSecondary;

  /**
   * Private, so instances come only from bind after each lookup has succeeded; the constructor
   * stores references and checks nothing itself.
   */
  private LayoutItemAlarmDetailBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flAd,
      @NonNull FrameLayout flImage, @NonNull FrameLayout flPlaying, @NonNull ImageView ivMore,
      @NonNull ImageView ivPlaying, @NonNull ImageView ivThumbnail,
      @NonNull ImageView ivTypeBabyCrying, @NonNull ImageView ivTypeBird,
      @NonNull ImageView ivTypeFall, @NonNull ImageView ivTypeHuman,
      @NonNull ImageView ivTypeNoise, @NonNull ImageView ivTypePackage, @NonNull ImageView ivTypePet,
      @NonNull ImageView ivTypePetEat, @NonNull ImageView ivTypePetJump,
      @NonNull ImageView ivTypePetSleep, @NonNull ImageView ivTypePetToilet,
      @NonNull ImageView ivTypeVehicle, @NonNull LottieAnimationView lavPlaying,
      @NonNull LinearLayout llBirdSecondary, @NonNull LinearLayout llData,
      @NonNull LinearLayout llRoot, @NonNull LinearLayout llTypeSecondary,
      @NonNull TextView textBirdName, @NonNull TextView textDuration, @NonNull TextView tvDate,
      @NonNull TextView tvType, @NonNull TextView tvTypeSecondary) {
    this.rootView = rootView;
    this.flAd = flAd;
    this.flImage = flImage;
    this.flPlaying = flPlaying;
    this.ivMore = ivMore;
    this.ivPlaying = ivPlaying;
    this.ivThumbnail = ivThumbnail;
    this.ivTypeBabyCrying = ivTypeBabyCrying;
    this.ivTypeBird = ivTypeBird;
    this.ivTypeFall = ivTypeFall;
    this.ivTypeHuman = ivTypeHuman;
    this.ivTypeNoise = ivTypeNoise;
    this.ivTypePackage = ivTypePackage;
    this.ivTypePet = ivTypePet;
    this.ivTypePetEat = ivTypePetEat;
    this.ivTypePetJump = ivTypePetJump;
    this.ivTypePetSleep = ivTypePetSleep;
    this.ivTypePetToilet = ivTypePetToilet;
    this.ivTypeVehicle = ivTypeVehicle;
    this.lavPlaying = lavPlaying;
    this.llBirdSecondary = llBirdSecondary;
    this.llData = llData;
    this.llRoot = llRoot;
    this.llTypeSecondary = llTypeSecondary;
    this.textBirdName = textBirdName;
    this.textDuration = textDuration;
    this.tvDate = tvDate;
    this.tvType = tvType;
    this.tvTypeSecondary = tvTypeSecondary;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use layout methods
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent against which to build layout params for the root;
   * use the three-argument form when a parent is known.
   */
  @NonNull
  public static LayoutItemAlarmDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemAlarmDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, because with true
    // LayoutInflater would return the parent instead of this layout's root, and bind would then
    // search and cast the wrong view.
    View root = inflater.inflate(R.layout.layout_item_alarm_detail, parent, false);
    // A caller passing true with a null parent gets a NullPointerException here; parent must be
    // non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Accepts a view inflated from layout_item_alarm_detail; a root that is not a LinearLayout fails
   * with ClassCastException at the llRoot cast, after the lookups before it have succeeded.
   */
  @NonNull
  public static LayoutItemAlarmDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: every failed lookup breaks out with id still holding the id that failed, and
    // success returns from inside the block, so the code after the block runs only on failure.
    missingId: {
      id = R.id.flAd;
      // ViewBindings.findChildViewById returns null when no view with this id is found under
      // rootView, which triggers the break.
      FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.flImage;
      FrameLayout flImage = ViewBindings.findChildViewById(rootView, id);
      if (flImage == null) {
        break missingId;
      }

      id = R.id.flPlaying;
      FrameLayout flPlaying = ViewBindings.findChildViewById(rootView, id);
      if (flPlaying == null) {
        break missingId;
      }

      // Resource ids here mix snake_case (iv_more, ll_data, text_duration) and camelCase
      // (ivPlaying), while the fields are all camelCase; search the layout XML for the id's own
      // spelling, not the field name.
      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivPlaying;
      ImageView ivPlaying = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaying == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.ivTypeBabyCrying;
      ImageView ivTypeBabyCrying = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeBabyCrying == null) {
        break missingId;
      }

      id = R.id.ivTypeBird;
      ImageView ivTypeBird = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeBird == null) {
        break missingId;
      }

      id = R.id.ivTypeFall;
      ImageView ivTypeFall = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeFall == null) {
        break missingId;
      }

      id = R.id.ivTypeHuman;
      ImageView ivTypeHuman = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeHuman == null) {
        break missingId;
      }

      id = R.id.ivTypeNoise;
      ImageView ivTypeNoise = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeNoise == null) {
        break missingId;
      }

      id = R.id.ivTypePackage;
      ImageView ivTypePackage = ViewBindings.findChildViewById(rootView, id);
      if (ivTypePackage == null) {
        break missingId;
      }

      id = R.id.ivTypePet;
      ImageView ivTypePet = ViewBindings.findChildViewById(rootView, id);
      if (ivTypePet == null) {
        break missingId;
      }

      id = R.id.ivTypePetEat;
      ImageView ivTypePetEat = ViewBindings.findChildViewById(rootView, id);
      if (ivTypePetEat == null) {
        break missingId;
      }

      id = R.id.ivTypePetJump;
      ImageView ivTypePetJump = ViewBindings.findChildViewById(rootView, id);
      if (ivTypePetJump == null) {
        break missingId;
      }

      id = R.id.ivTypePetSleep;
      ImageView ivTypePetSleep = ViewBindings.findChildViewById(rootView, id);
      if (ivTypePetSleep == null) {
        break missingId;
      }

      id = R.id.ivTypePetToilet;
      ImageView ivTypePetToilet = ViewBindings.findChildViewById(rootView, id);
      if (ivTypePetToilet == null) {
        break missingId;
      }

      id = R.id.ivTypeVehicle;
      ImageView ivTypeVehicle = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeVehicle == null) {
        break missingId;
      }

      id = R.id.lavPlaying;
      LottieAnimationView lavPlaying = ViewBindings.findChildViewById(rootView, id);
      if (lavPlaying == null) {
        break missingId;
      }

      id = R.id.ll_bird_secondary;
      LinearLayout llBirdSecondary = ViewBindings.findChildViewById(rootView, id);
      if (llBirdSecondary == null) {
        break missingId;
      }

      id = R.id.ll_data;
      LinearLayout llData = ViewBindings.findChildViewById(rootView, id);
      if (llData == null) {
        break missingId;
      }

      // Needs no lookup or null check because the root is the argument itself; it sits in field
      // order between llData and llTypeSecondary.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.ll_type_secondary;
      LinearLayout llTypeSecondary = ViewBindings.findChildViewById(rootView, id);
      if (llTypeSecondary == null) {
        break missingId;
      }

      id = R.id.text_bird_name;
      TextView textBirdName = ViewBindings.findChildViewById(rootView, id);
      if (textBirdName == null) {
        break missingId;
      }

      id = R.id.text_duration;
      TextView textDuration = ViewBindings.findChildViewById(rootView, id);
      if (textDuration == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_type_secondary;
      TextView tvTypeSecondary = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeSecondary == null) {
        break missingId;
      }

      // The same cast as for llRoot, which is why rootView and llRoot hold the same LinearLayout.
      return new LayoutItemAlarmDetailBinding((LinearLayout) rootView, flAd, flImage, flPlaying,
          ivMore, ivPlaying, ivThumbnail, ivTypeBabyCrying, ivTypeBird, ivTypeFall, ivTypeHuman,
          ivTypeNoise, ivTypePackage, ivTypePet, ivTypePetEat, ivTypePetJump, ivTypePetSleep,
          ivTypePetToilet, ivTypeVehicle, lavPlaying, llBirdSecondary, llData, llRoot,
          llTypeSecondary, textBirdName, textDuration, tvDate, tvType, tvTypeSecondary);
    }
    // Example: if only flImage is absent, id still holds R.id.flImage, and getResourceName gives
    // the package:type/entry form, so the message ends with ":id/flImage".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null so the @NonNull return holds; only the first missing id in
    // lookup order is reported, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
