/*
 * Binds the three text views of the dialog_ad_close layout (tvCancel, tvRemove and
 * tvSubscriptionNo) to fields of a LinearLayout-rooted binding. Both inflate overloads delegate to
 * bind, which resolves the children in that order and throws, naming the first one not found.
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

public final class DialogAdCloseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvRemove;

  @NonNull
  public final TextView tvSubscriptionNo;

  /**
   * Only bind calls this, after every lookup has succeeded, so the fields are never null.
   */
  private DialogAdCloseBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvRemove, @NonNull TextView tvSubscriptionNo) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvRemove = tvRemove;
    this.tvSubscriptionNo = tvSubscriptionNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdCloseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ad_close, parent, false);
    // When true, this requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdCloseBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks to the code after this block with id set to the failing view, so
    // only the first missing view is reported. If tvRemove alone is absent, the message names
    // tvRemove.
    missingId: {
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvRemove;
      TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionNo;
      TextView tvSubscriptionNo = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionNo == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new DialogAdCloseBinding((LinearLayout) rootView, tvCancel, tvRemove,
          tvSubscriptionNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
