/*
 * Binds the dialog_ai_timeline_download layout, a LinearLayout holding a cancel text plus single
 * and multi download texts. Inflation goes through bind, which resolves text_cancel,
 * text_download_multi and text_download_single in that order and throws with the resource name of
 * the first missing one.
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

public final class DialogAiTimelineDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textDownloadMulti;

  @NonNull
  public final TextView textDownloadSingle;

  /**
   * Private, and bind calls it only after all three lookups succeed.
   */
  private DialogAiTimelineDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textCancel, @NonNull TextView textDownloadMulti,
      @NonNull TextView textDownloadSingle) {
    this.rootView = rootView;
    this.textCancel = textCancel;
    this.textDownloadMulti = textDownloadMulti;
    this.textDownloadSingle = textDownloadSingle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiTimelineDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiTimelineDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params from it while still
    // returning the layout root for bind.
    View root = inflater.inflate(R.layout.dialog_ai_timeline_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiTimelineDownloadBinding bind(@NonNull View rootView) {
    int id;
    // The block form lets three lookups share one error path. A break jumps past the return with
    // id set to the failing lookup.
    missingId: {
      id = R.id.text_cancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_download_multi;
      TextView textDownloadMulti = ViewBindings.findChildViewById(rootView, id);
      if (textDownloadMulti == null) {
        break missingId;
      }

      id = R.id.text_download_single;
      TextView textDownloadSingle = ViewBindings.findChildViewById(rootView, id);
      if (textDownloadSingle == null) {
        break missingId;
      }

      return new DialogAiTimelineDownloadBinding((LinearLayout) rootView, textCancel,
          textDownloadMulti, textDownloadSingle);
    }
    // Reached only through a break, so id holds the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
