/*
 * Binds dialog_cloud_disable_tip, exposing its two buttons, a close image and a text view as typed
 * fields on an immutable holder. Both inflate overloads delegate to bind, which looks up the four
 * ids in order. Binding fails with an exception that names the first missing id instead of leaving
 * a field null.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class DialogCloudDisableTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnGoSetting;

  @NonNull
  public final AppCompatButton btnIKnow;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvReceive;

  private DialogCloudDisableTipBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnGoSetting, @NonNull AppCompatButton btnIKnow,
      @NonNull ImageView ivClose, @NonNull TextView tvReceive) {
    this.rootView = rootView;
    this.btnGoSetting = btnGoSetting;
    this.btnIKnow = btnIKnow;
    this.ivClose = ivClose;
    this.tvReceive = tvReceive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloudDisableTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: inflates detached, with null as parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloudDisableTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater never adds the view; the following addView
    // does that only when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_cloud_disable_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloudDisableTipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Two views of the same AppCompatButton type are told apart only by id, so swapping
      // btnGoSetting and btnIKnow ids in the layout would still bind without error.
      id = R.id.btnGoSetting;
      AppCompatButton btnGoSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnGoSetting == null) {
        break missingId;
      }

      id = R.id.btnIKnow;
      AppCompatButton btnIKnow = ViewBindings.findChildViewById(rootView, id);
      if (btnIKnow == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvReceive;
      TextView tvReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvReceive == null) {
        break missingId;
      }

      // Built only after every lookup succeeded; a root of any other type than LinearLayout throws
      // ClassCastException at this cast.
      return new DialogCloudDisableTipBinding((LinearLayout) rootView, btnGoSetting, btnIKnow,
          ivClose, tvReceive);
    }
    // Converts the numeric id left by the break into its resource name, for example ending in
    // id/tvReceive when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
