package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

/**
 * Wraps layout_baby_timing_item: one timing of the night-light or feeding-reminder list.
 */
public final class LayoutBabyTimingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textRepeat;

  @NonNull
  public final TextView textNote;

  @NonNull
  public final SwitchCompat switchEnable;

  private LayoutBabyTimingItemBinding(@NonNull LinearLayout rootView, @NonNull TextView textTime,
      @NonNull TextView textRepeat, @NonNull TextView textNote, @NonNull SwitchCompat switchEnable) {
    this.rootView = rootView;
    this.textTime = textTime;
    this.textRepeat = textRepeat;
    this.textNote = textNote;
    this.switchEnable = switchEnable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBabyTimingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_baby_timing_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBabyTimingItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }
      id = R.id.text_repeat;
      TextView textRepeat = ViewBindings.findChildViewById(rootView, id);
      if (textRepeat == null) {
        break missingId;
      }
      id = R.id.text_note;
      TextView textNote = ViewBindings.findChildViewById(rootView, id);
      if (textNote == null) {
        break missingId;
      }
      id = R.id.switch_enable;
      SwitchCompat switchEnable = ViewBindings.findChildViewById(rootView, id);
      if (switchEnable == null) {
        break missingId;
      }
      return new LayoutBabyTimingItemBinding((LinearLayout) rootView, textTime, textRepeat, textNote,
          switchEnable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
