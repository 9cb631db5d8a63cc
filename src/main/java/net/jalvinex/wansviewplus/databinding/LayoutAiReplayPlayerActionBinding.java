package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.CountdownView;
import net.jalvinex.wansviewplus.support.customview.timeline.AITimeline;

/**
 * Typed references into layout_ai_replay_player_action: the controls laid over the replay player, with the fullscreen timeline and the AI tag feedback cards.
 */
public final class LayoutAiReplayPlayerActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupActionsInside;

  @NonNull
  public final Group groupActionsTimeFull;

  @NonNull
  public final ImageView imageBackLandscape;

  @NonNull
  public final ImageView imagePlayLandscape;

  @NonNull
  public final ImageView imagePrevLandscape;

  @NonNull
  public final ImageView imageNextLandscape;

  @NonNull
  public final ImageView imageMuteLandscape;

  @NonNull
  public final ImageView imageSnapshotLandscape;

  @NonNull
  public final ImageView imageReplayLandscape;

  @NonNull
  public final ImageView imageFull;

  @NonNull
  public final TextView textSpeed;

  @NonNull
  public final LinearLayout layoutDateFull;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final AITimeline timelineFull;

  @NonNull
  public final CountdownView replayCountdown;

  @NonNull
  public final LottieAnimationView lavLoading;

  @NonNull
  public final ConstraintLayout layoutAiTagAccurate;

  @NonNull
  public final LinearLayout layerAccurate;

  @NonNull
  public final LinearLayout layerInaccurate;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final LinearLayout layoutAiTagAccurateSmall;

  @NonNull
  public final ImageView imageAccurateSmall;

  @NonNull
  public final ImageView imageInaccurateSmall;

  private LayoutAiReplayPlayerActionBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupActionsInside, @NonNull Group groupActionsTimeFull, @NonNull ImageView imageBackLandscape, @NonNull ImageView imagePlayLandscape, @NonNull ImageView imagePrevLandscape, @NonNull ImageView imageNextLandscape, @NonNull ImageView imageMuteLandscape, @NonNull ImageView imageSnapshotLandscape, @NonNull ImageView imageReplayLandscape, @NonNull ImageView imageFull, @NonNull TextView textSpeed, @NonNull LinearLayout layoutDateFull, @NonNull TextView textDate, @NonNull AITimeline timelineFull, @NonNull CountdownView replayCountdown, @NonNull LottieAnimationView lavLoading, @NonNull ConstraintLayout layoutAiTagAccurate, @NonNull LinearLayout layerAccurate, @NonNull LinearLayout layerInaccurate, @NonNull ImageView imageClose, @NonNull LinearLayout layoutAiTagAccurateSmall, @NonNull ImageView imageAccurateSmall, @NonNull ImageView imageInaccurateSmall) {
    this.rootView = rootView;
    this.groupActionsInside = groupActionsInside;
    this.groupActionsTimeFull = groupActionsTimeFull;
    this.imageBackLandscape = imageBackLandscape;
    this.imagePlayLandscape = imagePlayLandscape;
    this.imagePrevLandscape = imagePrevLandscape;
    this.imageNextLandscape = imageNextLandscape;
    this.imageMuteLandscape = imageMuteLandscape;
    this.imageSnapshotLandscape = imageSnapshotLandscape;
    this.imageReplayLandscape = imageReplayLandscape;
    this.imageFull = imageFull;
    this.textSpeed = textSpeed;
    this.layoutDateFull = layoutDateFull;
    this.textDate = textDate;
    this.timelineFull = timelineFull;
    this.replayCountdown = replayCountdown;
    this.lavLoading = lavLoading;
    this.layoutAiTagAccurate = layoutAiTagAccurate;
    this.layerAccurate = layerAccurate;
    this.layerInaccurate = layerInaccurate;
    this.imageClose = imageClose;
    this.layoutAiTagAccurateSmall = layoutAiTagAccurateSmall;
    this.imageAccurateSmall = imageAccurateSmall;
    this.imageInaccurateSmall = imageInaccurateSmall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiReplayPlayerActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiReplayPlayerActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_ai_replay_player_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiReplayPlayerActionBinding bind(@NonNull View rootView) {
    // The id of the current lookup, so the message names the first absent view.
    int id;
    missingId: {
      id = R.id.groupActionsInside;
      Group groupActionsInside = ViewBindings.findChildViewById(rootView, id);
      if (groupActionsInside == null) {
        break missingId;
      }

      id = R.id.groupActionsTimeFull;
      Group groupActionsTimeFull = ViewBindings.findChildViewById(rootView, id);
      if (groupActionsTimeFull == null) {
        break missingId;
      }

      id = R.id.imageBackLandscape;
      ImageView imageBackLandscape = ViewBindings.findChildViewById(rootView, id);
      if (imageBackLandscape == null) {
        break missingId;
      }

      id = R.id.imagePlayLandscape;
      ImageView imagePlayLandscape = ViewBindings.findChildViewById(rootView, id);
      if (imagePlayLandscape == null) {
        break missingId;
      }

      id = R.id.imagePrevLandscape;
      ImageView imagePrevLandscape = ViewBindings.findChildViewById(rootView, id);
      if (imagePrevLandscape == null) {
        break missingId;
      }

      id = R.id.imageNextLandscape;
      ImageView imageNextLandscape = ViewBindings.findChildViewById(rootView, id);
      if (imageNextLandscape == null) {
        break missingId;
      }

      id = R.id.imageMuteLandscape;
      ImageView imageMuteLandscape = ViewBindings.findChildViewById(rootView, id);
      if (imageMuteLandscape == null) {
        break missingId;
      }

      id = R.id.imageSnapshotLandscape;
      ImageView imageSnapshotLandscape = ViewBindings.findChildViewById(rootView, id);
      if (imageSnapshotLandscape == null) {
        break missingId;
      }

      id = R.id.imageReplayLandscape;
      ImageView imageReplayLandscape = ViewBindings.findChildViewById(rootView, id);
      if (imageReplayLandscape == null) {
        break missingId;
      }

      id = R.id.imageFull;
      ImageView imageFull = ViewBindings.findChildViewById(rootView, id);
      if (imageFull == null) {
        break missingId;
      }

      id = R.id.textSpeed;
      TextView textSpeed = ViewBindings.findChildViewById(rootView, id);
      if (textSpeed == null) {
        break missingId;
      }

      id = R.id.layoutDateFull;
      LinearLayout layoutDateFull = ViewBindings.findChildViewById(rootView, id);
      if (layoutDateFull == null) {
        break missingId;
      }

      id = R.id.textDate;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.timelineFull;
      AITimeline timelineFull = ViewBindings.findChildViewById(rootView, id);
      if (timelineFull == null) {
        break missingId;
      }

      id = R.id.replayCountdown;
      CountdownView replayCountdown = ViewBindings.findChildViewById(rootView, id);
      if (replayCountdown == null) {
        break missingId;
      }

      id = R.id.lavLoading;
      LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
      if (lavLoading == null) {
        break missingId;
      }

      id = R.id.layoutAiTagAccurate;
      ConstraintLayout layoutAiTagAccurate = ViewBindings.findChildViewById(rootView, id);
      if (layoutAiTagAccurate == null) {
        break missingId;
      }

      id = R.id.layerAccurate;
      LinearLayout layerAccurate = ViewBindings.findChildViewById(rootView, id);
      if (layerAccurate == null) {
        break missingId;
      }

      id = R.id.layerInaccurate;
      LinearLayout layerInaccurate = ViewBindings.findChildViewById(rootView, id);
      if (layerInaccurate == null) {
        break missingId;
      }

      id = R.id.imageClose;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.layoutAiTagAccurateSmall;
      LinearLayout layoutAiTagAccurateSmall = ViewBindings.findChildViewById(rootView, id);
      if (layoutAiTagAccurateSmall == null) {
        break missingId;
      }

      id = R.id.imageAccurateSmall;
      ImageView imageAccurateSmall = ViewBindings.findChildViewById(rootView, id);
      if (imageAccurateSmall == null) {
        break missingId;
      }

      id = R.id.imageInaccurateSmall;
      ImageView imageInaccurateSmall = ViewBindings.findChildViewById(rootView, id);
      if (imageInaccurateSmall == null) {
        break missingId;
      }

      return new LayoutAiReplayPlayerActionBinding((ConstraintLayout) rootView, groupActionsInside, groupActionsTimeFull, imageBackLandscape, imagePlayLandscape, imagePrevLandscape, imageNextLandscape, imageMuteLandscape, imageSnapshotLandscape, imageReplayLandscape, imageFull, textSpeed, layoutDateFull, textDate, timelineFull, replayCountdown, lavLoading, layoutAiTagAccurate, layerAccurate, layerInaccurate, imageClose, layoutAiTagAccurateSmall, imageAccurateSmall, imageInaccurateSmall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
