/*
 * Binds a layout whose LinearLayout root doubles as llTfOffline and contains one TextView,
 * textErrorTips. inflate creates the view tree and hands its root to bind. bind returns an
 * instance only when the TextView is present and otherwise throws a NullPointerException carrying
 * the resource name of the missing id.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class LayoutOfflineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTfOffline;

  @NonNull
  public final TextView textErrorTips;

  private LayoutOfflineBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTfOffline,
      @NonNull TextView textErrorTips) {
    this.rootView = rootView;
    this.llTfOffline = llTfOffline;
    this.textErrorTips = textErrorTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOfflineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Taken from the root rather than looked up, because the child search skips the root view.
      // This cast runs before any lookup, so a wrong root type fails with ClassCastException
      // rather than the missing-view message.
      LinearLayout llTfOffline = (LinearLayout) rootView;

      id = R.id.text_error_tips;
      TextView textErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (textErrorTips == null) {
        // At this point id holds R.id.text_error_tips, the only value the message below can
        // report.
        break missingId;
      }

      return new LayoutOfflineBinding((LinearLayout) rootView, llTfOffline, textErrorTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
