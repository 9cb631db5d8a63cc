/*
 * Gives typed access to the ten child views of one inflated item_video_download row under its
 * LinearLayout root. Inflation goes through the inflate overloads, which always end in bind. A
 * root inflated elsewhere can also be passed straight to bind. bind finds the children by id in
 * declaration order. It returns a fully populated binding, or throws naming the first absent id.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ItemVideoDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flRefresh;

  @NonNull
  public final FrameLayout flSelect;

  @NonNull
  public final FrameLayout flStart;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTips;

  private ItemVideoDownloadBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flRefresh,
      @NonNull FrameLayout flSelect, @NonNull FrameLayout flStart, @NonNull ImageView ivCover,
      @NonNull ImageView ivSelected, @NonNull ProgressBar pbProgress, @NonNull TextView tvDate,
      @NonNull TextView tvName, @NonNull TextView tvSize, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.flRefresh = flRefresh;
    this.flSelect = flSelect;
    this.flStart = flStart;
    this.ivCover = ivCover;
    this.ivSelected = ivSelected;
    this.pbProgress = pbProgress;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvSize = tvSize;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached. The parent, when given, only supplies layout params at
    // this point, and attachment is left to the explicit addView below.
    View root = inflater.inflate(R.layout.item_video_download, parent, false);
    // Calling with attachToParent true and a null parent reaches parent.addView and throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoDownloadBinding bind(@NonNull View rootView) {
    int id;
    // Writing each id into id before looking it up makes the break point self-describing. For
    // instance, if fl_refresh and fl_select exist but fl_start does not, the third check breaks
    // with id = R.id.fl_start. The remaining seven lookups are skipped.
    missingId: {
      id = R.id.fl_refresh;
      FrameLayout flRefresh = ViewBindings.findChildViewById(rootView, id);
      if (flRefresh == null) {
        break missingId;
      }

      id = R.id.fl_select;
      FrameLayout flSelect = ViewBindings.findChildViewById(rootView, id);
      if (flSelect == null) {
        break missingId;
      }

      id = R.id.fl_start;
      FrameLayout flStart = ViewBindings.findChildViewById(rootView, id);
      if (flStart == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // This line is reached only after all ten lookups returned non-null. A root that is not a
      // LinearLayout fails the cast with a ClassCastException.
      return new ItemVideoDownloadBinding((LinearLayout) rootView, flRefresh, flSelect, flStart,
          ivCover, ivSelected, pbProgress, tvDate, tvName, tvSize, tvTips);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the exception
    // message. A lookup that fails thus reports which view is absent rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
