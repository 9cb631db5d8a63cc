/*
 * Wraps the dialog_place layout so callers reach its close image, two other images and two text
 * views through typed fields instead of repeated lookups. Both inflate overloads end in bind,
 * which finds each child once and only builds a binding when all five exist. The object keeps the
 * root and these references and nothing else, each set once in the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class DialogPlaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivInverted;

  @NonNull
  public final ImageView ivUpright;

  @NonNull
  public final TextView tvInverted;

  @NonNull
  public final TextView tvUpright;

  private DialogPlaceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivInverted, @NonNull ImageView ivUpright, @NonNull TextView tvInverted,
      @NonNull TextView tvUpright) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivInverted = ivInverted;
    this.ivUpright = ivUpright;
    this.tvInverted = tvInverted;
    this.tvUpright = tvUpright;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can build layout params that suit the parent
    // without attaching. Attaching is done by hand just after, so a true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.dialog_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlaceBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so when a break leaves this block the id still names
    // the view that was not found. Views are checked in this fixed order, and only the first
    // absent one is reported.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_inverted;
      ImageView ivInverted = ViewBindings.findChildViewById(rootView, id);
      if (ivInverted == null) {
        break missingId;
      }

      id = R.id.iv_upright;
      ImageView ivUpright = ViewBindings.findChildViewById(rootView, id);
      if (ivUpright == null) {
        break missingId;
      }

      id = R.id.tv_inverted;
      TextView tvInverted = ViewBindings.findChildViewById(rootView, id);
      if (tvInverted == null) {
        break missingId;
      }

      id = R.id.tv_upright;
      TextView tvUpright = ViewBindings.findChildViewById(rootView, id);
      if (tvUpright == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here rather than a missing-view error.
      return new DialogPlaceBinding((LinearLayout) rootView, ivClose, ivInverted, ivUpright,
          tvInverted, tvUpright);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
