package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.jalvinex.wansviewplus.R;

/**
 * Binds item_ai_timeline_empty_medium: an empty timeline slot with no child views.
 */
public final class ItemAiTimelineEmptyMediumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemAiTimelineEmptyMediumBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiTimelineEmptyMediumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiTimelineEmptyMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ai_timeline_empty_medium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiTimelineEmptyMediumBinding bind(@NonNull View rootView) {
    return new ItemAiTimelineEmptyMediumBinding((LinearLayout) rootView);
  }
}
