/*
 * Binds the intelligent-assistant settings layout, a LinearLayout root holding a SwitchCompat, so
 * callers reach the switch as a non-null field. inflate builds
 * R.layout.activity_intelligent_assistant_setting and passes its root to bind, which looks up the
 * switch and throws if it is absent.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ActivityIntelligentAssistantSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root itself, not a child: bind assigns it from a cast of rootView, so main and getRoot
   * return the same object.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final SwitchCompat switchFloating;

  private ActivityIntelligentAssistantSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout main, @NonNull SwitchCompat switchFloating) {
    this.rootView = rootView;
    this.main = main;
    this.switchFloating = switchFloating;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntelligentAssistantSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntelligentAssistantSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given with attach false so LayoutParams come from parent while the returned view
    // stays the layout root; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_intelligent_assistant_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntelligentAssistantSettingBinding bind(@NonNull View rootView) {
    // The looked-up id is kept so a missing view can be reported after the block.
    int id;
    missingId: {
      // The cast runs before the lookup, so a wrong root class is reported as ClassCastException
      // even when the switch is also missing.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.switch_floating;
      SwitchCompat switchFloating = ViewBindings.findChildViewById(rootView, id);
      if (switchFloating == null) {
        break missingId;
      }

      return new ActivityIntelligentAssistantSettingBinding((LinearLayout) rootView, main,
          switchFloating);
    }
    // Reached only when switch_floating is absent; the message gives its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
