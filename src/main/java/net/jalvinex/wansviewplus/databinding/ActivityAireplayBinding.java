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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.databinding.LayoutReplayCloudNotJoinBinding;
import net.jalvinex.wansviewplus.databinding.LayoutReplayTfEmptyBinding;
import net.jalvinex.wansviewplus.databinding.LayoutReplayTfNotInLanBinding;
import net.jalvinex.wansviewplus.databinding.LayoutReplayTfOfflineBinding;
import net.jalvinex.wansviewplus.databinding.LayoutTitleInsideBinding;
import net.jalvinex.wansviewplus.support.customview.camera.DragLayout;
import net.jalvinex.wansviewplus.support.customview.timeline.AITimeline;
import net.jalvinex.wansviewplus.support.customview.timeline.HeatMap;

/**
 * Typed references into activity_aireplay: the title bars, the player frame and the portrait panel with its record panels.
 */
public final class ActivityAireplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final TextView textTittle;

  @NonNull
  public final ImageView imageMore;

  @NonNull
  public final LayoutTitleInsideBinding layoutTitleInside;

  @NonNull
  public final DragLayout layoutPlayer;

  @NonNull
  public final LinearLayout layoutPortrait;

  @NonNull
  public final MaterialButtonToggleGroup groupType;

  @NonNull
  public final MaterialButton btnCloud;

  @NonNull
  public final MaterialButton btnCard;

  @NonNull
  public final LinearLayout cardDate;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final ImageView imageFilter;

  @NonNull
  public final TextView textFilter;

  @NonNull
  public final ConstraintLayout layoutNormal;

  @NonNull
  public final AITimeline timeline;

  @NonNull
  public final HeatMap heatMap;

  @NonNull
  public final Group groupActions;

  @NonNull
  public final ImageView imagePrev;

  @NonNull
  public final ImageView imagePlay;

  @NonNull
  public final ImageView imageNext;

  @NonNull
  public final ImageView imageMute;

  @NonNull
  public final ImageView imageSnapshot;

  @NonNull
  public final ImageView imageDownload;

  @NonNull
  public final ImageView imageDelete;

  @NonNull
  public final FrameLayout layoutNoCloud;

  @NonNull
  public final LayoutReplayCloudNotJoinBinding layoutNotJoin;

  @NonNull
  public final LayoutReplayTfEmptyBinding layoutNoTf;

  @NonNull
  public final LayoutReplayTfNotInLanBinding layoutNotInLan;

  @NonNull
  public final LayoutReplayTfOfflineBinding layoutOffline;

  private ActivityAireplayBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout layoutTitle, @NonNull ImageView imageBack, @NonNull TextView textTittle, @NonNull ImageView imageMore, @NonNull LayoutTitleInsideBinding layoutTitleInside, @NonNull DragLayout layoutPlayer, @NonNull LinearLayout layoutPortrait, @NonNull MaterialButtonToggleGroup groupType, @NonNull MaterialButton btnCloud, @NonNull MaterialButton btnCard, @NonNull LinearLayout cardDate, @NonNull TextView textDate, @NonNull ImageView imageFilter, @NonNull TextView textFilter, @NonNull ConstraintLayout layoutNormal, @NonNull AITimeline timeline, @NonNull HeatMap heatMap, @NonNull Group groupActions, @NonNull ImageView imagePrev, @NonNull ImageView imagePlay, @NonNull ImageView imageNext, @NonNull ImageView imageMute, @NonNull ImageView imageSnapshot, @NonNull ImageView imageDownload, @NonNull ImageView imageDelete, @NonNull FrameLayout layoutNoCloud, @NonNull LayoutReplayCloudNotJoinBinding layoutNotJoin, @NonNull LayoutReplayTfEmptyBinding layoutNoTf, @NonNull LayoutReplayTfNotInLanBinding layoutNotInLan, @NonNull LayoutReplayTfOfflineBinding layoutOffline) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.imageBack = imageBack;
    this.textTittle = textTittle;
    this.imageMore = imageMore;
    this.layoutTitleInside = layoutTitleInside;
    this.layoutPlayer = layoutPlayer;
    this.layoutPortrait = layoutPortrait;
    this.groupType = groupType;
    this.btnCloud = btnCloud;
    this.btnCard = btnCard;
    this.cardDate = cardDate;
    this.textDate = textDate;
    this.imageFilter = imageFilter;
    this.textFilter = textFilter;
    this.layoutNormal = layoutNormal;
    this.timeline = timeline;
    this.heatMap = heatMap;
    this.groupActions = groupActions;
    this.imagePrev = imagePrev;
    this.imagePlay = imagePlay;
    this.imageNext = imageNext;
    this.imageMute = imageMute;
    this.imageSnapshot = imageSnapshot;
    this.imageDownload = imageDownload;
    this.imageDelete = imageDelete;
    this.layoutNoCloud = layoutNoCloud;
    this.layoutNotJoin = layoutNotJoin;
    this.layoutNoTf = layoutNoTf;
    this.layoutNotInLan = layoutNotInLan;
    this.layoutOffline = layoutOffline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAireplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAireplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_aireplay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAireplayBinding bind(@NonNull View rootView) {
    // The id of the current lookup, so the message names the first absent view.
    int id;
    missingId: {
      id = R.id.layoutTitle;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.textTittle;
      TextView textTittle = ViewBindings.findChildViewById(rootView, id);
      if (textTittle == null) {
        break missingId;
      }

      id = R.id.imageMore;
      ImageView imageMore = ViewBindings.findChildViewById(rootView, id);
      if (imageMore == null) {
        break missingId;
      }

      id = R.id.layoutTitleInside;
      View layoutTitleInside_ = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleInside_ == null) {
        break missingId;
      }
      LayoutTitleInsideBinding layoutTitleInside = LayoutTitleInsideBinding.bind(layoutTitleInside_);

      id = R.id.layoutPlayer;
      DragLayout layoutPlayer = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayer == null) {
        break missingId;
      }

      id = R.id.layoutPortrait;
      LinearLayout layoutPortrait = ViewBindings.findChildViewById(rootView, id);
      if (layoutPortrait == null) {
        break missingId;
      }

      id = R.id.groupType;
      MaterialButtonToggleGroup groupType = ViewBindings.findChildViewById(rootView, id);
      if (groupType == null) {
        break missingId;
      }

      id = R.id.btnCloud;
      MaterialButton btnCloud = ViewBindings.findChildViewById(rootView, id);
      if (btnCloud == null) {
        break missingId;
      }

      id = R.id.btnCard;
      MaterialButton btnCard = ViewBindings.findChildViewById(rootView, id);
      if (btnCard == null) {
        break missingId;
      }

      id = R.id.cardDate;
      LinearLayout cardDate = ViewBindings.findChildViewById(rootView, id);
      if (cardDate == null) {
        break missingId;
      }

      id = R.id.textDate;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.imageFilter;
      ImageView imageFilter = ViewBindings.findChildViewById(rootView, id);
      if (imageFilter == null) {
        break missingId;
      }

      id = R.id.textFilter;
      TextView textFilter = ViewBindings.findChildViewById(rootView, id);
      if (textFilter == null) {
        break missingId;
      }

      id = R.id.layoutNormal;
      ConstraintLayout layoutNormal = ViewBindings.findChildViewById(rootView, id);
      if (layoutNormal == null) {
        break missingId;
      }

      id = R.id.timeline;
      AITimeline timeline = ViewBindings.findChildViewById(rootView, id);
      if (timeline == null) {
        break missingId;
      }

      id = R.id.heatMap;
      HeatMap heatMap = ViewBindings.findChildViewById(rootView, id);
      if (heatMap == null) {
        break missingId;
      }

      id = R.id.groupActions;
      Group groupActions = ViewBindings.findChildViewById(rootView, id);
      if (groupActions == null) {
        break missingId;
      }

      id = R.id.imagePrev;
      ImageView imagePrev = ViewBindings.findChildViewById(rootView, id);
      if (imagePrev == null) {
        break missingId;
      }

      id = R.id.imagePlay;
      ImageView imagePlay = ViewBindings.findChildViewById(rootView, id);
      if (imagePlay == null) {
        break missingId;
      }

      id = R.id.imageNext;
      ImageView imageNext = ViewBindings.findChildViewById(rootView, id);
      if (imageNext == null) {
        break missingId;
      }

      id = R.id.imageMute;
      ImageView imageMute = ViewBindings.findChildViewById(rootView, id);
      if (imageMute == null) {
        break missingId;
      }

      id = R.id.imageSnapshot;
      ImageView imageSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (imageSnapshot == null) {
        break missingId;
      }

      id = R.id.imageDownload;
      ImageView imageDownload = ViewBindings.findChildViewById(rootView, id);
      if (imageDownload == null) {
        break missingId;
      }

      id = R.id.imageDelete;
      ImageView imageDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageDelete == null) {
        break missingId;
      }

      id = R.id.layoutNoCloud;
      FrameLayout layoutNoCloud = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoCloud == null) {
        break missingId;
      }

      id = R.id.layoutNotJoin;
      View layoutNotJoin_ = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotJoin_ == null) {
        break missingId;
      }
      LayoutReplayCloudNotJoinBinding layoutNotJoin = LayoutReplayCloudNotJoinBinding.bind(layoutNotJoin_);

      id = R.id.layoutNoTf;
      View layoutNoTf_ = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoTf_ == null) {
        break missingId;
      }
      LayoutReplayTfEmptyBinding layoutNoTf = LayoutReplayTfEmptyBinding.bind(layoutNoTf_);

      id = R.id.layoutNotInLan;
      View layoutNotInLan_ = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotInLan_ == null) {
        break missingId;
      }
      LayoutReplayTfNotInLanBinding layoutNotInLan = LayoutReplayTfNotInLanBinding.bind(layoutNotInLan_);

      id = R.id.layoutOffline;
      View layoutOffline_ = ViewBindings.findChildViewById(rootView, id);
      if (layoutOffline_ == null) {
        break missingId;
      }
      LayoutReplayTfOfflineBinding layoutOffline = LayoutReplayTfOfflineBinding.bind(layoutOffline_);

      return new ActivityAireplayBinding((LinearLayout) rootView, layoutTitle, imageBack, textTittle, imageMore, layoutTitleInside, layoutPlayer, layoutPortrait, groupType, btnCloud, btnCard, cardDate, textDate, imageFilter, textFilter, layoutNormal, timeline, heatMap, groupActions, imagePrev, imagePlay, imageNext, imageMute, imageSnapshot, imageDownload, imageDelete, layoutNoCloud, layoutNotJoin, layoutNoTf, layoutNotInLan, layoutOffline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
