/*
 * Binds the activity_problems_setting layout: a RelativeLayout root holding two buttons, a nested
 * RelativeLayout and a text view. inflate builds the tree and calls bind. bind finds each view by
 * id in order and throws naming the first one missing. With all four found, it stores them in
 * final public fields through the private constructor.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ActivityProblemsSettingBinding implements ViewBinding {
  /**
   * Outer RelativeLayout, distinct from the foot field, which is a RelativeLayout nested below it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnKnow;

  @NonNull
  public final AppCompatButton btnReconnect;

  @NonNull
  public final RelativeLayout foot;

  @NonNull
  public final TextView tvThree;

  private ActivityProblemsSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnKnow, @NonNull AppCompatButton btnReconnect,
      @NonNull RelativeLayout foot, @NonNull TextView tvThree) {
    this.rootView = rootView;
    this.btnKnow = btnKnow;
    this.btnReconnect = btnReconnect;
    this.foot = foot;
    this.tvThree = tvThree;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProblemsSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached; the caller must attach it, for example
    // as activity content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProblemsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params during inflation; the separate addView step
    // performs the attaching.
    View root = inflater.inflate(R.layout.activity_problems_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProblemsSettingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Four lookups run in order: btn_know, btn_reconnect, foot, tv_three; the first null ends the
    // block.
    missingId: {
      id = R.id.btn_know;
      AppCompatButton btnKnow = ViewBindings.findChildViewById(rootView, id);
      if (btnKnow == null) {
        break missingId;
      }

      id = R.id.btn_reconnect;
      AppCompatButton btnReconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnReconnect == null) {
        break missingId;
      }

      id = R.id.foot;
      RelativeLayout foot = ViewBindings.findChildViewById(rootView, id);
      if (foot == null) {
        break missingId;
      }

      id = R.id.tv_three;
      TextView tvThree = ViewBindings.findChildViewById(rootView, id);
      if (tvThree == null) {
        break missingId;
      }

      // Reached only when all four views exist; the root is cast to RelativeLayout, which throws
      // if the layout's root has another type.
      return new ActivityProblemsSettingBinding((RelativeLayout) rootView, btnKnow, btnReconnect,
          foot, tvThree);
    }
    // Converts the captured id to its resource name; e.g. a layout without foot produces a message
    // ending in id/foot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
