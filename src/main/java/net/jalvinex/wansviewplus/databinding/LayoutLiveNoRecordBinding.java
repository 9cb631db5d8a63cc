/*
 * Gives typed access to the four child views of the live "no record" layout, whose root is a
 * ConstraintLayout. Both inflate paths end in bind, which looks up each child by id and throws a
 * NullPointerException naming the first one it cannot find.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class LayoutLiveNoRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnGoLive;

  /**
   * A ConstraintLayout Group, looked up by id like any other view.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final ImageView imageEmpty;

  @NonNull
  public final TextView textEmpty;

  private LayoutLiveNoRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnGoLive, @NonNull Group emptyGroup,
      @NonNull ImageView imageEmpty, @NonNull TextView textEmpty) {
    this.rootView = rootView;
    this.btnGoLive = btnGoLive;
    this.emptyGroup = emptyGroup;
    this.imageEmpty = imageEmpty;
    this.textEmpty = textEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveNoRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveNoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, not parent; attaching
    // happens only through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_live_no_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveNoRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookup order is btnGoLive, emptyGroup, imageEmpty, textEmpty; a failure breaks out with id
    // set to the missing view's id.
    missingId: {
      id = R.id.btnGoLive;
      AppCompatButton btnGoLive = ViewBindings.findChildViewById(rootView, id);
      if (btnGoLive == null) {
        break missingId;
      }

      id = R.id.emptyGroup;
      Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.imageEmpty;
      ImageView imageEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imageEmpty == null) {
        break missingId;
      }

      id = R.id.textEmpty;
      TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all four
      // lookups have succeeded.
      return new LayoutLiveNoRecordBinding((ConstraintLayout) rootView, btnGoLive, emptyGroup,
          imageEmpty, textEmpty);
    }
    // Example: if only imageEmpty is missing, the message ends with ":id/imageEmpty".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
