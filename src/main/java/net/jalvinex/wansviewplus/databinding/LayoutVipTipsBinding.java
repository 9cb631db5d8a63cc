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
 * Binding for layout_vip_tips: the views of the live screen's layoutVipTips, looked up by the screen.
 */
public final class LayoutVipTipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnVipCreateAlarm;

  private LayoutVipTipsBinding(@NonNull FrameLayout rootView, @NonNull TextView btnVipCreateAlarm) {
    this.rootView = rootView;
    this.btnVipCreateAlarm = btnVipCreateAlarm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_vip_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_vip_create_alarm;
      TextView btnVipCreateAlarm = ViewBindings.findChildViewById(rootView, id);
      if (btnVipCreateAlarm == null) {
        break missingId;
      }

      return new LayoutVipTipsBinding((FrameLayout) rootView, btnVipCreateAlarm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
