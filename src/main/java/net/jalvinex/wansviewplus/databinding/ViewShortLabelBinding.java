/*
 * Binds view_short_label: a ConstraintLayout root exposed twice, as rootView and lytLabel, plus a
 * title text view and two plain views. inflate builds the layout and hands its root to bind, which
 * checks the three children in order and throws, naming the first one that is missing.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ViewShortLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout lytLabel;

  @NonNull
  public final TextView txtLabelTitle;

  @NonNull
  public final View viewHeadLine;

  @NonNull
  public final View viewTailLine;

  private ViewShortLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout lytLabel, @NonNull TextView txtLabelTitle,
      @NonNull View viewHeadLine, @NonNull View viewTailLine) {
    this.rootView = rootView;
    this.lytLabel = lytLabel;
    this.txtLabelTitle = txtLabelTitle;
    this.viewHeadLine = viewHeadLine;
    this.viewTailLine = viewTailLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShortLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShortLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the separate addView below attaches the root when
    // asked, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.view_short_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShortLabelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The root itself serves as lytLabel, so this cast runs before any lookup, and a root of
      // another type fails with ClassCastException before any child id is checked.
      ConstraintLayout lytLabel = (ConstraintLayout) rootView;

      // id is updated before each lookup; e.g. if view_head_line and view_tail_line are both
      // missing, the break after the head-line lookup leaves id at R.id.view_head_line and only
      // that name is reported.
      id = R.id.txt_label_title;
      TextView txtLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelTitle == null) {
        break missingId;
      }

      id = R.id.view_head_line;
      View viewHeadLine = ViewBindings.findChildViewById(rootView, id);
      if (viewHeadLine == null) {
        break missingId;
      }

      id = R.id.view_tail_line;
      View viewTailLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTailLine == null) {
        break missingId;
      }

      return new ViewShortLabelBinding((ConstraintLayout) rootView, lytLabel, txtLabelTitle,
          viewHeadLine, viewTailLine);
    }
    // Reached only through a break; getResourceName yields the full resource name for id, which is
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
