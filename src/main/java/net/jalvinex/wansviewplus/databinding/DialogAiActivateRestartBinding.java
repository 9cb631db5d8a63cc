/*
 * Binds the dialog_ai_activate_restart layout, whose LinearLayout root holds a later button, a
 * restart button and a close image. Callers either inflate or bind an existing view. bind resolves
 * btn_later, btn_restart and dialog_close in turn, and either returns a binding with all three set
 * or throws, naming the first id it could not find.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class DialogAiActivateRestartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnLater;

  @NonNull
  public final AppCompatButton btnRestart;

  @NonNull
  public final ImageView dialogClose;

  /**
   * Reached only from bind, once all three lookups have returned views.
   */
  private DialogAiActivateRestartBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnLater, @NonNull AppCompatButton btnRestart,
      @NonNull ImageView dialogClose) {
    this.rootView = rootView;
    this.btnLater = btnLater;
    this.btnRestart = btnRestart;
    this.dialogClose = dialogClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiActivateRestartBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiActivateRestartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ai_activate_restart, parent, false);
    // Attaching is done here rather than by the inflater, so the root, not the parent, is passed
    // to bind. A null parent with true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiActivateRestartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_later;
      AppCompatButton btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.btn_restart;
      AppCompatButton btnRestart = ViewBindings.findChildViewById(rootView, id);
      if (btnRestart == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      return new DialogAiActivateRestartBinding((LinearLayout) rootView, btnLater, btnRestart,
          dialogClose);
    }
    // Reached only through a break. For example, if btn_later and btn_restart exist but
    // dialog_close does not, id equals R.id.dialog_close here and its full resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
