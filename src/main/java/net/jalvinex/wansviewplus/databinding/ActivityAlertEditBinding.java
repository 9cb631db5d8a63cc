/*
 * Maps the activity_alert_edit layout onto typed fields. inflate builds the view tree from that
 * layout, attaches it to a parent only when asked, and hands the root to bind. bind looks up eight
 * child views by id in a fixed order, then either builds a holder or throws with the name of the
 * first id it could not find. Callers reach the views through the public final fields and the root
 * through getRoot.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

/**
 * The constructor is private and only bind calls it, after all eight lookups have succeeded, so no
 * field is ever null.
 */
public final class ActivityAlertEditBinding implements ViewBinding {
  /**
   * bind casts the passed view to RelativeLayout, so a layout whose root is another type fails
   * there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvEdit;

  @NonNull
  public final FrameLayout flEnd;

  @NonNull
  public final FrameLayout flLoad;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final RecyclerView rvAlarmList;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvSelectAll;

  private ActivityAlertEditBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvEdit,
      @NonNull FrameLayout flEnd, @NonNull FrameLayout flLoad, @NonNull ImageView ivDelete,
      @NonNull ImageView ivDownload, @NonNull RecyclerView rvAlarmList, @NonNull TextView tvEnd,
      @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.cvEdit = cvEdit;
    this.flEnd = flEnd;
    this.flLoad = flLoad;
    this.ivDelete = ivDelete;
    this.ivDownload = ivDownload;
    this.rvAlarmList = rvAlarmList;
    this.tvEnd = tvEnd;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlertEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so layout_
    // attributes on the root are not applied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached in both overloads. A given parent only supplies layout params; attaching
    // happens below, so bind receives the new root rather than the parent that the inflater would
    // return if attaching here.
    View root = inflater.inflate(R.layout.activity_alert_edit, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlertEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cv_edit;
      CardView cvEdit = ViewBindings.findChildViewById(rootView, id);
      if (cvEdit == null) {
        break missingId;
      }

      id = R.id.fl_end;
      FrameLayout flEnd = ViewBindings.findChildViewById(rootView, id);
      if (flEnd == null) {
        break missingId;
      }

      id = R.id.fl_load;
      FrameLayout flLoad = ViewBindings.findChildViewById(rootView, id);
      if (flLoad == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.rv_alarm_list;
      RecyclerView rvAlarmList = ViewBindings.findChildViewById(rootView, id);
      if (rvAlarmList == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      return new ActivityAlertEditBinding((RelativeLayout) rootView, cvEdit, flEnd, flLoad,
          ivDelete, ivDownload, rvAlarmList, tvEnd, tvSelectAll);
    }
    // Example: if cv_edit is found but fl_end is not, id still holds R.id.fl_end here. The message
    // then carries fl_end's resource name, and the six later lookups never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
