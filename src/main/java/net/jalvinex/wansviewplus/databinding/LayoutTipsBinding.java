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

/**
 * Binding for layout_tips: the views of the live screen's layoutTips, looked up by the screen.
 */
public final class LayoutTipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnCreateAlarm;

  private LayoutTipsBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCreateAlarm) {
    this.rootView = rootView;
    this.btnCreateAlarm = btnCreateAlarm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_create_alarm;
      TextView btnCreateAlarm = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateAlarm == null) {
        break missingId;
      }

      return new LayoutTipsBinding((FrameLayout) rootView, btnCreateAlarm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
