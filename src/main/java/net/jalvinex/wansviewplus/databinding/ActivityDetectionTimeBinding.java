/*
 * Binds the activity_detection_time layout: a NestedScrollView root with a RelativeLayout, a
 * SwitchCompat, a TextView and a LinearLayout below it. Either inflate overload passes the new
 * root to bind. bind resolves the four ids in order and throws at the first one absent.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ActivityDetectionTimeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RelativeLayout itemAllTime;

  @NonNull
  public final SwitchCompat itemAllTimeSwitch;

  @NonNull
  public final TextView itemAllTimeTips;

  @NonNull
  public final LinearLayout llBody;

  private ActivityDetectionTimeBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout itemAllTime, @NonNull SwitchCompat itemAllTimeSwitch,
      @NonNull TextView itemAllTimeTips, @NonNull LinearLayout llBody) {
    this.rootView = rootView;
    this.itemAllTime = itemAllTime;
    this.itemAllTimeSwitch = itemAllTimeSwitch;
    this.itemAllTimeTips = itemAllTimeTips;
    this.llBody = llBody;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetectionTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent and no layout params from one; the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetectionTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so bind sees the layout's root. The parent, when
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_detection_time, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; a null one throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetectionTimeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the view it was searching for, which the
    // error path uses.
    missingId: {
      id = R.id.item_all_time;
      RelativeLayout itemAllTime = ViewBindings.findChildViewById(rootView, id);
      if (itemAllTime == null) {
        break missingId;
      }

      id = R.id.item_all_time_switch;
      SwitchCompat itemAllTimeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (itemAllTimeSwitch == null) {
        break missingId;
      }

      id = R.id.item_all_time_tips;
      TextView itemAllTimeTips = ViewBindings.findChildViewById(rootView, id);
      if (itemAllTimeTips == null) {
        break missingId;
      }

      id = R.id.ll_body;
      LinearLayout llBody = ViewBindings.findChildViewById(rootView, id);
      if (llBody == null) {
        break missingId;
      }

      // Succeeds only if the layout's root is a NestedScrollView; another type throws
      // ClassCastException.
      return new ActivityDetectionTimeBinding((NestedScrollView) rootView, itemAllTime,
          itemAllTimeSwitch, itemAllTimeTips, llBody);
    }
    // Names just the first missing id; if item_all_time_tips and ll_body were both gone, the
    // message shows item_all_time_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
