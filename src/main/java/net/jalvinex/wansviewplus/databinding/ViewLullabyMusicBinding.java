/*
 * Wraps the view_lullaby_music layout. inflate builds the view tree and hands its root to bind,
 * which looks up ten child views by id and keeps them in final public fields next to the root.
 * bind can also be called on its own for a tree inflated elsewhere. Once built, a binding only
 * holds these fixed references and does no further lookups.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ViewLullabyMusicBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the passed root to that type; a layout whose root
   * is another type fails at that cast with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLast;

  @NonNull
  public final ImageView ivList;

  @NonNull
  public final ImageView ivLoop;

  @NonNull
  public final ImageView ivMic;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout llControl;

  @NonNull
  public final SeekBar sbSeekbar;

  @NonNull
  public final TextView tvMusicTitle;

  @NonNull
  public final TextView tvVoiceValue;

  /**
   * Private, so instances come only from bind, which supplies the references only after every
   * lookup has succeeded.
   */
  private ViewLullabyMusicBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLast,
      @NonNull ImageView ivList, @NonNull ImageView ivLoop, @NonNull ImageView ivMic,
      @NonNull ImageView ivNext, @NonNull ImageView ivPlay, @NonNull LinearLayout llControl,
      @NonNull SeekBar sbSeekbar, @NonNull TextView tvMusicTitle, @NonNull TextView tvVoiceValue) {
    this.rootView = rootView;
    this.ivLast = ivLast;
    this.ivList = ivList;
    this.ivLoop = ivLoop;
    this.ivMic = ivMic;
    this.ivNext = ivNext;
    this.ivPlay = ivPlay;
    this.llControl = llControl;
    this.sbSeekbar = sbSeekbar;
    this.tvMusicTitle = tvMusicTitle;
    this.tvVoiceValue = tvVoiceValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLullabyMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLullabyMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand afterwards, so the returned
    // root is the layout's own root rather than the parent, while a non-null parent still supplies
    // layout params. attachToParent true with a null parent reaches addView on null and throws.
    View root = inflater.inflate(R.layout.view_lullaby_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a child view is missing the exception comes after the root
    // has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ViewLullabyMusicBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, with id still
    // holding that view's id; a full run returns from inside. Lookups stop at the first miss: if
    // iv_mic is absent, iv_last, iv_list and iv_loop are found, id is left at R.id.iv_mic, and
    // iv_next onward are never searched.
    missingId: {
      id = R.id.iv_last;
      ImageView ivLast = ViewBindings.findChildViewById(rootView, id);
      if (ivLast == null) {
        break missingId;
      }

      id = R.id.iv_list;
      ImageView ivList = ViewBindings.findChildViewById(rootView, id);
      if (ivList == null) {
        break missingId;
      }

      id = R.id.iv_loop;
      ImageView ivLoop = ViewBindings.findChildViewById(rootView, id);
      if (ivLoop == null) {
        break missingId;
      }

      id = R.id.iv_mic;
      ImageView ivMic = ViewBindings.findChildViewById(rootView, id);
      if (ivMic == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ll_control;
      LinearLayout llControl = ViewBindings.findChildViewById(rootView, id);
      if (llControl == null) {
        break missingId;
      }

      id = R.id.sb_seekbar;
      SeekBar sbSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (sbSeekbar == null) {
        break missingId;
      }

      id = R.id.tv_music_title;
      TextView tvMusicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicTitle == null) {
        break missingId;
      }

      id = R.id.tv_voice_value;
      TextView tvVoiceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceValue == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed, so a missing child is reported before
      // a wrong root type.
      return new ViewLullabyMusicBinding((ConstraintLayout) rootView, ivLast, ivList, ivLoop, ivMic,
          ivNext, ivPlay, llControl, sbSeekbar, tvMusicTitle, tvVoiceValue);
    }
    // getResourceName returns the full package:type/entry name, so the message names the absent
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
