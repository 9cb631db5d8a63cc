/*
 * Holds typed references to the views of the alert detail layout: a LinearLayout root over
 * FrameLayout, ImageView, Layer, ConstraintLayout, LinearLayout, ProgressBar, Lottie animation,
 * video view, RecyclerView and TextView children. inflate builds the layout and passes its root to
 * bind. bind looks up each child by resource id in a fixed order and hands them all to the private
 * constructor in one call, so an instance is created only with every field set. The first id not
 * found stops the lookups and is reported by name in a NullPointerException. Instances hold
 * nothing beyond these final references.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.video.VideoView16to9;

public final class ActivityAlertDetailBinding implements ViewBinding {
  /**
   * The top view of the layout; bind gets it by casting the inflated root rather than by an id
   * lookup, so the layout must start with a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flEnd;

  @NonNull
  public final FrameLayout flLoad;

  @NonNull
  public final ImageView imageAccurate;

  @NonNull
  public final ImageView imageAccurateSmall;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView imageInaccurate;

  @NonNull
  public final ImageView imageInaccurateSmall;

  @NonNull
  public final ImageView ivBackFull;

  @NonNull
  public final ImageView ivBird;

  @NonNull
  public final ImageView ivDateArrow;

  @NonNull
  public final ImageView ivFilterArrowOne;

  @NonNull
  public final ImageView ivFilterArrowTwo;

  @NonNull
  public final ImageView ivFullscreen;

  @NonNull
  public final ImageView ivFullscreenPlay;

  @NonNull
  public final ImageView ivFullscreenSnapshot;

  @NonNull
  public final ImageView ivFullscreenVoice;

  @NonNull
  public final ImageView ivNoWifiClose;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivScreenshot;

  @NonNull
  public final ImageView ivSound;

  /**
   * Layer is a ConstraintLayout helper that acts on the views it references rather than containing
   * them, yet it is a View with an id and is bound like any other field.
   */
  @NonNull
  public final Layer layerAccurate;

  @NonNull
  public final Layer layerInaccurate;

  @NonNull
  public final ConstraintLayout layoutAiTagAccurate;

  @NonNull
  public final LinearLayout layoutAiTagAccurateSmall;

  @NonNull
  public final FrameLayout layoutControlContent;

  @NonNull
  public final LinearLayout layoutFullscreen;

  @NonNull
  public final LinearLayout llBuyCloud;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llFilterContent;

  @NonNull
  public final LinearLayout llFilterOne;

  @NonNull
  public final LinearLayout llFilterTwo;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llNoWifi;

  @NonNull
  public final ProgressBar pbTime;

  @NonNull
  public final LottieAnimationView progress;

  /**
   * The field name does not follow its id: bind finds this view under R.id.player_view, so search
   * the layout for player_view to locate it.
   */
  @NonNull
  public final VideoView16to9 pvVideo;

  @NonNull
  public final RelativeLayout rlPlayContent;

  @NonNull
  public final RecyclerView rvAlarmList;

  @NonNull
  public final TextView textAccurate;

  @NonNull
  public final TextView textEmpty;

  @NonNull
  public final TextView textInaccurate;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvFilterOne;

  @NonNull
  public final TextView tvFilterTwo;

  @NonNull
  public final TextView tvNoWifiTitle;

  @NonNull
  public final TextView tvWatch;

  /**
   * Private, so bind is the only way to build an instance; it just stores the arguments and adds
   * no checks, relying on bind to have rejected nulls.
   */
  private ActivityAlertDetailBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flEnd,
      @NonNull FrameLayout flLoad, @NonNull ImageView imageAccurate,
      @NonNull ImageView imageAccurateSmall, @NonNull ImageView imageClose,
      @NonNull ImageView imageInaccurate, @NonNull ImageView imageInaccurateSmall,
      @NonNull ImageView ivBackFull, @NonNull ImageView ivBird, @NonNull ImageView ivDateArrow,
      @NonNull ImageView ivFilterArrowOne, @NonNull ImageView ivFilterArrowTwo,
      @NonNull ImageView ivFullscreen, @NonNull ImageView ivFullscreenPlay,
      @NonNull ImageView ivFullscreenSnapshot, @NonNull ImageView ivFullscreenVoice,
      @NonNull ImageView ivNoWifiClose, @NonNull ImageView ivPlayPause,
      @NonNull ImageView ivScreenshot, @NonNull ImageView ivSound, @NonNull Layer layerAccurate,
      @NonNull Layer layerInaccurate, @NonNull ConstraintLayout layoutAiTagAccurate,
      @NonNull LinearLayout layoutAiTagAccurateSmall, @NonNull FrameLayout layoutControlContent,
      @NonNull LinearLayout layoutFullscreen, @NonNull LinearLayout llBuyCloud,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llDate, @NonNull LinearLayout llEmpty,
      @NonNull LinearLayout llFilterContent, @NonNull LinearLayout llFilterOne,
      @NonNull LinearLayout llFilterTwo, @NonNull LinearLayout llLoading,
      @NonNull LinearLayout llNoWifi, @NonNull ProgressBar pbTime,
      @NonNull LottieAnimationView progress, @NonNull VideoView16to9 pvVideo,
      @NonNull RelativeLayout rlPlayContent, @NonNull RecyclerView rvAlarmList,
      @NonNull TextView textAccurate, @NonNull TextView textEmpty, @NonNull TextView textInaccurate,
      @NonNull TextView textView20, @NonNull TextView textView21, @NonNull TextView textViewDate,
      @NonNull TextView tvEnd, @NonNull TextView tvFilterOne, @NonNull TextView tvFilterTwo,
      @NonNull TextView tvNoWifiTitle, @NonNull TextView tvWatch) {
    this.rootView = rootView;
    this.flEnd = flEnd;
    this.flLoad = flLoad;
    this.imageAccurate = imageAccurate;
    this.imageAccurateSmall = imageAccurateSmall;
    this.imageClose = imageClose;
    this.imageInaccurate = imageInaccurate;
    this.imageInaccurateSmall = imageInaccurateSmall;
    this.ivBackFull = ivBackFull;
    this.ivBird = ivBird;
    this.ivDateArrow = ivDateArrow;
    this.ivFilterArrowOne = ivFilterArrowOne;
    this.ivFilterArrowTwo = ivFilterArrowTwo;
    this.ivFullscreen = ivFullscreen;
    this.ivFullscreenPlay = ivFullscreenPlay;
    this.ivFullscreenSnapshot = ivFullscreenSnapshot;
    this.ivFullscreenVoice = ivFullscreenVoice;
    this.ivNoWifiClose = ivNoWifiClose;
    this.ivPlayPause = ivPlayPause;
    this.ivScreenshot = ivScreenshot;
    this.ivSound = ivSound;
    this.layerAccurate = layerAccurate;
    this.layerInaccurate = layerInaccurate;
    this.layoutAiTagAccurate = layoutAiTagAccurate;
    this.layoutAiTagAccurateSmall = layoutAiTagAccurateSmall;
    this.layoutControlContent = layoutControlContent;
    this.layoutFullscreen = layoutFullscreen;
    this.llBuyCloud = llBuyCloud;
    this.llContent = llContent;
    this.llDate = llDate;
    this.llEmpty = llEmpty;
    this.llFilterContent = llFilterContent;
    this.llFilterOne = llFilterOne;
    this.llFilterTwo = llFilterTwo;
    this.llLoading = llLoading;
    this.llNoWifi = llNoWifi;
    this.pbTime = pbTime;
    this.progress = progress;
    this.pvVideo = pvVideo;
    this.rlPlayContent = rlPlayContent;
    this.rvAlarmList = rvAlarmList;
    this.textAccurate = textAccurate;
    this.textEmpty = textEmpty;
    this.textInaccurate = textInaccurate;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textViewDate = textViewDate;
    this.tvEnd = tvEnd;
    this.tvFilterOne = tvFilterOne;
    this.tvFilterTwo = tvFilterTwo;
    this.tvNoWifiTitle = tvNoWifiTitle;
    this.tvWatch = tvWatch;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout through a covariant override, so
   * callers can use LinearLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to turn the root's layout_ attributes into
   * LayoutParams, so the view gets them only once something adds it to a container.
   */
  @NonNull
  public static ActivityAlertDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the call returns the layout's LinearLayout rather than
    // parent; parent still supplies the LayoutParams type for the root's layout_ attributes.
    View root = inflater.inflate(R.layout.activity_alert_detail, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if an id is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Lookups search the views beneath rootView, not rootView itself, so the root's own id is never
   * checked; rootView is reached only through the cast in the final return.
   */
  @NonNull
  public static ActivityAlertDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The labeled block lets a failed lookup skip the constructor call with a single break and
    // fall through to the error path; reaching the return means every lookup succeeded.
    missingId: {
      // Lookups run in field order and stop at the first null: if both flEnd and tvWatch were
      // absent, id would still hold R.id.flEnd when the block exits, so only flEnd is named in the
      // message.
      id = R.id.flEnd;
      // findChildViewById returns null when no view beneath rootView has the id and when rootView
      // is not a ViewGroup. The generic result is cast to FrameLayout on assignment, so a view of
      // another class under this id throws ClassCastException instead of breaking out.
      FrameLayout flEnd = ViewBindings.findChildViewById(rootView, id);
      if (flEnd == null) {
        break missingId;
      }

      id = R.id.flLoad;
      FrameLayout flLoad = ViewBindings.findChildViewById(rootView, id);
      if (flLoad == null) {
        break missingId;
      }

      id = R.id.imageAccurate;
      ImageView imageAccurate = ViewBindings.findChildViewById(rootView, id);
      if (imageAccurate == null) {
        break missingId;
      }

      id = R.id.imageAccurateSmall;
      ImageView imageAccurateSmall = ViewBindings.findChildViewById(rootView, id);
      if (imageAccurateSmall == null) {
        break missingId;
      }

      id = R.id.imageClose;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.imageInaccurate;
      ImageView imageInaccurate = ViewBindings.findChildViewById(rootView, id);
      if (imageInaccurate == null) {
        break missingId;
      }

      id = R.id.imageInaccurateSmall;
      ImageView imageInaccurateSmall = ViewBindings.findChildViewById(rootView, id);
      if (imageInaccurateSmall == null) {
        break missingId;
      }

      id = R.id.ivBackFull;
      ImageView ivBackFull = ViewBindings.findChildViewById(rootView, id);
      if (ivBackFull == null) {
        break missingId;
      }

      id = R.id.ivBird;
      ImageView ivBird = ViewBindings.findChildViewById(rootView, id);
      if (ivBird == null) {
        break missingId;
      }

      id = R.id.ivDateArrow;
      ImageView ivDateArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDateArrow == null) {
        break missingId;
      }

      id = R.id.ivFilterArrowOne;
      ImageView ivFilterArrowOne = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterArrowOne == null) {
        break missingId;
      }

      id = R.id.ivFilterArrowTwo;
      ImageView ivFilterArrowTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterArrowTwo == null) {
        break missingId;
      }

      id = R.id.ivFullscreen;
      ImageView ivFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreen == null) {
        break missingId;
      }

      id = R.id.ivFullscreenPlay;
      ImageView ivFullscreenPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreenPlay == null) {
        break missingId;
      }

      id = R.id.ivFullscreenSnapshot;
      ImageView ivFullscreenSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreenSnapshot == null) {
        break missingId;
      }

      id = R.id.ivFullscreenVoice;
      ImageView ivFullscreenVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreenVoice == null) {
        break missingId;
      }

      id = R.id.ivNoWifiClose;
      ImageView ivNoWifiClose = ViewBindings.findChildViewById(rootView, id);
      if (ivNoWifiClose == null) {
        break missingId;
      }

      id = R.id.ivPlayPause;
      ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.ivScreenshot;
      ImageView ivScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenshot == null) {
        break missingId;
      }

      id = R.id.ivSound;
      ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      // Found and null-checked the same way as an ordinary view, so the layout must give the Layer
      // the id layerAccurate or bind fails here.
      id = R.id.layerAccurate;
      Layer layerAccurate = ViewBindings.findChildViewById(rootView, id);
      if (layerAccurate == null) {
        break missingId;
      }

      id = R.id.layerInaccurate;
      Layer layerInaccurate = ViewBindings.findChildViewById(rootView, id);
      if (layerInaccurate == null) {
        break missingId;
      }

      id = R.id.layoutAiTagAccurate;
      ConstraintLayout layoutAiTagAccurate = ViewBindings.findChildViewById(rootView, id);
      if (layoutAiTagAccurate == null) {
        break missingId;
      }

      id = R.id.layoutAiTagAccurateSmall;
      LinearLayout layoutAiTagAccurateSmall = ViewBindings.findChildViewById(rootView, id);
      if (layoutAiTagAccurateSmall == null) {
        break missingId;
      }

      id = R.id.layoutControlContent;
      FrameLayout layoutControlContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutControlContent == null) {
        break missingId;
      }

      id = R.id.layoutFullscreen;
      LinearLayout layoutFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (layoutFullscreen == null) {
        break missingId;
      }

      // The id is ll_buy_cloud while the field is llBuyCloud; ll_empty, ll_loading and
      // tv_no_wifi_title below follow the same pattern, so search the layout by the id form.
      id = R.id.ll_buy_cloud;
      LinearLayout llBuyCloud = ViewBindings.findChildViewById(rootView, id);
      if (llBuyCloud == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llDate;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.llFilterContent;
      LinearLayout llFilterContent = ViewBindings.findChildViewById(rootView, id);
      if (llFilterContent == null) {
        break missingId;
      }

      id = R.id.llFilterOne;
      LinearLayout llFilterOne = ViewBindings.findChildViewById(rootView, id);
      if (llFilterOne == null) {
        break missingId;
      }

      id = R.id.llFilterTwo;
      LinearLayout llFilterTwo = ViewBindings.findChildViewById(rootView, id);
      if (llFilterTwo == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.llNoWifi;
      LinearLayout llNoWifi = ViewBindings.findChildViewById(rootView, id);
      if (llNoWifi == null) {
        break missingId;
      }

      id = R.id.pbTime;
      ProgressBar pbTime = ViewBindings.findChildViewById(rootView, id);
      if (pbTime == null) {
        break missingId;
      }

      // A LottieAnimationView found under the plain id progress; a view of any other class with
      // that id fails at this cast instead of being reported as missing.
      id = R.id.progress;
      LottieAnimationView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The view with id player_view is stored as pvVideo and must be a VideoView16to9 or a
      // subclass of it for the assignment to succeed.
      id = R.id.player_view;
      VideoView16to9 pvVideo = ViewBindings.findChildViewById(rootView, id);
      if (pvVideo == null) {
        break missingId;
      }

      id = R.id.rlPlayContent;
      RelativeLayout rlPlayContent = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayContent == null) {
        break missingId;
      }

      // Only the RecyclerView itself is bound; this class attaches no adapter or layout manager to
      // it.
      id = R.id.rvAlarmList;
      RecyclerView rvAlarmList = ViewBindings.findChildViewById(rootView, id);
      if (rvAlarmList == null) {
        break missingId;
      }

      id = R.id.textAccurate;
      TextView textAccurate = ViewBindings.findChildViewById(rootView, id);
      if (textAccurate == null) {
        break missingId;
      }

      id = R.id.textEmpty;
      TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      id = R.id.textInaccurate;
      TextView textInaccurate = ViewBindings.findChildViewById(rootView, id);
      if (textInaccurate == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.tvEnd;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tvFilterOne;
      TextView tvFilterOne = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterOne == null) {
        break missingId;
      }

      id = R.id.tvFilterTwo;
      TextView tvFilterTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterTwo == null) {
        break missingId;
      }

      id = R.id.tv_no_wifi_title;
      TextView tvNoWifiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoWifiTitle == null) {
        break missingId;
      }

      // Last lookup; when it succeeds, the method returns and the value left in id is never read.
      id = R.id.tvWatch;
      TextView tvWatch = ViewBindings.findChildViewById(rootView, id);
      if (tvWatch == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose top view is not a LinearLayout
      // fails here with ClassCastException after all child lookups passed. Arguments must follow
      // the constructor's parameter order: many neighbours share a type, so a swap would still
      // compile.
      return new ActivityAlertDetailBinding((LinearLayout) rootView, flEnd, flLoad, imageAccurate,
          imageAccurateSmall, imageClose, imageInaccurate, imageInaccurateSmall, ivBackFull, ivBird,
          ivDateArrow, ivFilterArrowOne, ivFilterArrowTwo, ivFullscreen, ivFullscreenPlay,
          ivFullscreenSnapshot, ivFullscreenVoice, ivNoWifiClose, ivPlayPause, ivScreenshot, ivSound,
          layerAccurate, layerInaccurate, layoutAiTagAccurate, layoutAiTagAccurateSmall,
          layoutControlContent, layoutFullscreen, llBuyCloud, llContent, llDate, llEmpty,
          llFilterContent, llFilterOne, llFilterTwo, llLoading, llNoWifi, pbTime, progress, pvVideo,
          rlPlayContent, rvAlarmList, textAccurate, textEmpty, textInaccurate, textView20,
          textView21, textViewDate, tvEnd, tvFilterOne, tvFilterTwo, tvNoWifiTitle, tvWatch);
    }
    // Reached only through a break, with id still holding the lookup that failed; getResourceName
    // gives the full package:type/entry form, such as a name ending in id/flEnd.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if ivBird is the first view not found, the message reads "Missing required view
    // with ID: " followed by a name ending in id/ivBird, and no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
