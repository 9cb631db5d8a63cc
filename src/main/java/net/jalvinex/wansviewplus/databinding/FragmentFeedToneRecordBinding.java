/*
 * Gives typed access to the fragment_feed_tone_record layout: a LinearLayout root with an upload
 * button, a CardView, an ImageView, two Lottie animation views and four text views. inflate
 * inflates the layout without attaching it, adds it to parent when attachToParent is true, and
 * delegates to bind. bind resolves the nine children by id in declaration order. The first lookup
 * that returns null ends the search and produces a NullPointerException with that view's resource
 * name, so a successfully built instance has every field non-null.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;

public final class FragmentFeedToneRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnUpload;

  @NonNull
  public final CardView cvRecordItem;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final LottieAnimationView lavPlaying;

  @NonNull
  public final LottieAnimationView lavRecording;

  @NonNull
  public final TextView tvReRecord;

  @NonNull
  public final TextView tvRecordTips;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes through bind, where each argument has already been checked
   * for null.
   */
  private FragmentFeedToneRecordBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnUpload, @NonNull CardView cvRecordItem,
      @NonNull ImageView ivRecord, @NonNull LottieAnimationView lavPlaying,
      @NonNull LottieAnimationView lavRecording, @NonNull TextView tvReRecord,
      @NonNull TextView tvRecordTips, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnUpload = btnUpload;
    this.cvRecordItem = cvRecordItem;
    this.ivRecord = ivRecord;
    this.lavPlaying = lavPlaying;
    this.lavRecording = lavRecording;
    this.tvReRecord = tvReRecord;
    this.tvRecordTips = tvRecordTips;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedToneRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedToneRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the parent's layout params but defers adding the
    // view. The addView call then attaches it, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_feed_tone_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedToneRecordBinding bind(@NonNull View rootView) {
    // id tracks the view currently being looked up, so a break from the labeled block leaves it
    // pointing at the missing one.
    int id;
    missingId: {
      id = R.id.btn_upload;
      AppCompatButton btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.cv_record_item;
      CardView cvRecordItem = ViewBindings.findChildViewById(rootView, id);
      if (cvRecordItem == null) {
        break missingId;
      }

      id = R.id.iv_record;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.lav_playing;
      LottieAnimationView lavPlaying = ViewBindings.findChildViewById(rootView, id);
      if (lavPlaying == null) {
        break missingId;
      }

      // Example: if lav_recording is absent, the first four lookups succeed, id becomes
      // lav_recording and findChildViewById returns null. The remaining four text view lookups are
      // skipped, so the message names lav_recording.
      id = R.id.lav_recording;
      LottieAnimationView lavRecording = ViewBindings.findChildViewById(rootView, id);
      if (lavRecording == null) {
        break missingId;
      }

      id = R.id.tv_re_record;
      TextView tvReRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvReRecord == null) {
        break missingId;
      }

      id = R.id.tv_record_tips;
      TextView tvRecordTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTips == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast assumes the inflated root is a
      // LinearLayout.
      return new FragmentFeedToneRecordBinding((LinearLayout) rootView, btnUpload, cvRecordItem,
          ivRecord, lavPlaying, lavRecording, tvReRecord, tvRecordTips, tvTime, tvTitle);
    }
    // getResourceName expands the int id into its full resource name so the exception text is
    // readable. It throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
