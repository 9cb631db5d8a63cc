package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import android.widget.TextView;
import android.widget.ImageView;

/**
 * Binding for layout_playback: the views of the live screen's playback layout, looked up by the screen.
 */
public final class LayoutPlaybackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView backToLiveButton;

  @NonNull
  public final ImageView nextDayButton;

  @NonNull
  public final ImageView previousDayButton;

  private LayoutPlaybackBinding(@NonNull FrameLayout rootView, @NonNull TextView backToLiveButton, @NonNull ImageView nextDayButton, @NonNull ImageView previousDayButton) {
    this.rootView = rootView;
    this.backToLiveButton = backToLiveButton;
    this.nextDayButton = nextDayButton;
    this.previousDayButton = previousDayButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlaybackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_to_live_button;
      TextView backToLiveButton = ViewBindings.findChildViewById(rootView, id);
      if (backToLiveButton == null) {
        break missingId;
      }

      id = R.id.next_day_button;
      ImageView nextDayButton = ViewBindings.findChildViewById(rootView, id);
      if (nextDayButton == null) {
        break missingId;
      }

      id = R.id.previous_day_button;
      ImageView previousDayButton = ViewBindings.findChildViewById(rootView, id);
      if (previousDayButton == null) {
        break missingId;
      }

      return new LayoutPlaybackBinding((FrameLayout) rootView, backToLiveButton, nextDayButton, previousDayButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
