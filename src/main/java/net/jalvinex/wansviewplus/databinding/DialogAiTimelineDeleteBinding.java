/*
 * Gives typed access to the cancel text and the three delete options (multi, single and whole) of
 * the dialog_ai_timeline_delete layout. bind checks text_cancel, text_delete_multi,
 * text_delete_single and text_delete_whole in that order. Any absent view aborts construction with
 * a NullPointerException naming it, so a returned binding always has all four fields set. The root
 * must be a LinearLayout.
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

public final class DialogAiTimelineDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textDeleteMulti;

  @NonNull
  public final TextView textDeleteSingle;

  @NonNull
  public final TextView textDeleteWhole;

  /**
   * Callable only from bind, after each of the four views has been found.
   */
  private DialogAiTimelineDeleteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textCancel, @NonNull TextView textDeleteMulti,
      @NonNull TextView textDeleteSingle, @NonNull TextView textDeleteWhole) {
    this.rootView = rootView;
    this.textCancel = textCancel;
    this.textDeleteMulti = textDeleteMulti;
    this.textDeleteSingle = textDeleteSingle;
    this.textDeleteWhole = textDeleteWhole;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiTimelineDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so nothing is attached and no parent layout params
    // apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiTimelineDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ai_timeline_delete, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiTimelineDeleteBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. If text_delete_single is missing,
    // text_delete_whole is never looked up and id stays at R.id.text_delete_single.
    missingId: {
      id = R.id.text_cancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_delete_multi;
      TextView textDeleteMulti = ViewBindings.findChildViewById(rootView, id);
      if (textDeleteMulti == null) {
        break missingId;
      }

      id = R.id.text_delete_single;
      TextView textDeleteSingle = ViewBindings.findChildViewById(rootView, id);
      if (textDeleteSingle == null) {
        break missingId;
      }

      id = R.id.text_delete_whole;
      TextView textDeleteWhole = ViewBindings.findChildViewById(rootView, id);
      if (textDeleteWhole == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new DialogAiTimelineDeleteBinding((LinearLayout) rootView, textCancel, textDeleteMulti,
          textDeleteSingle, textDeleteWhole);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
