/*
 * Holds typed references to the thirteen child views of the dialog_motion_notice_set layout, whose
 * root is a LinearLayout. Callers either inflate the layout through one of the two inflate methods
 * or hand an already inflated root to bind. Both paths end in bind, which looks up every child by
 * ID and calls the private constructor only after all lookups succeed. As a result, every public
 * field is non-null once an instance exists. A missing child instead ends the lookup with a
 * NullPointerException naming that resource.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class DialogMotionNoticeSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNotice;

  @NonNull
  public final ImageView ivStopNotice;

  @NonNull
  public final ImageView ivWithoutNotice;

  @NonNull
  public final RadioButton rbNotice;

  @NonNull
  public final RadioButton rbStopNotice;

  @NonNull
  public final RadioButton rbWithoutNotice;

  @NonNull
  public final RelativeLayout rlNotice;

  @NonNull
  public final RelativeLayout rlStopNotice;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvNoticeTips;

  @NonNull
  public final TextView tvStopTips;

  @NonNull
  public final TextView tvWithoutNoticeTips;

  @NonNull
  public final View viewLine;

  private DialogMotionNoticeSetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNotice, @NonNull ImageView ivStopNotice,
      @NonNull ImageView ivWithoutNotice, @NonNull RadioButton rbNotice,
      @NonNull RadioButton rbStopNotice, @NonNull RadioButton rbWithoutNotice,
      @NonNull RelativeLayout rlNotice, @NonNull RelativeLayout rlStopNotice,
      @NonNull TextView tvCancel, @NonNull TextView tvNoticeTips, @NonNull TextView tvStopTips,
      @NonNull TextView tvWithoutNoticeTips, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivNotice = ivNotice;
    this.ivStopNotice = ivStopNotice;
    this.ivWithoutNotice = ivWithoutNotice;
    this.rbNotice = rbNotice;
    this.rbStopNotice = rbStopNotice;
    this.rbWithoutNotice = rbWithoutNotice;
    this.rlNotice = rlNotice;
    this.rlStopNotice = rlStopNotice;
    this.tvCancel = tvCancel;
    this.tvNoticeTips = tvNoticeTips;
    this.tvStopTips = tvStopTips;
    this.tvWithoutNoticeTips = tvWithoutNoticeTips;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMotionNoticeSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without parent layout parameters and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMotionNoticeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked to attach, so the parent only
    // supplies layout parameters. Attaching is done by the explicit addView below, and bind
    // receives the same inflated root either way.
    View root = inflater.inflate(R.layout.dialog_motion_notice_set, parent, false);
    if (attachToParent) {
      // If attachToParent is true the parent must be non-null, otherwise this call throws a
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMotionNoticeSetBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each lookup stores its ID in id before searching, so at any break id names exactly the view
    // that was absent. For example, if iv_notice is found but iv_stop_notice is not, id holds
    // R.id.iv_stop_notice and the remaining eleven lookups are skipped.
    missingId: {
      id = R.id.iv_notice;
      ImageView ivNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivNotice == null) {
        break missingId;
      }

      id = R.id.iv_stop_notice;
      ImageView ivStopNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivStopNotice == null) {
        break missingId;
      }

      id = R.id.iv_without_notice;
      ImageView ivWithoutNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivWithoutNotice == null) {
        break missingId;
      }

      id = R.id.rb_notice;
      RadioButton rbNotice = ViewBindings.findChildViewById(rootView, id);
      if (rbNotice == null) {
        break missingId;
      }

      id = R.id.rb_stop_notice;
      RadioButton rbStopNotice = ViewBindings.findChildViewById(rootView, id);
      if (rbStopNotice == null) {
        break missingId;
      }

      id = R.id.rb_without_notice;
      RadioButton rbWithoutNotice = ViewBindings.findChildViewById(rootView, id);
      if (rbWithoutNotice == null) {
        break missingId;
      }

      id = R.id.rl_notice;
      RelativeLayout rlNotice = ViewBindings.findChildViewById(rootView, id);
      if (rlNotice == null) {
        break missingId;
      }

      id = R.id.rl_stop_notice;
      RelativeLayout rlStopNotice = ViewBindings.findChildViewById(rootView, id);
      if (rlStopNotice == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_notice_tips;
      TextView tvNoticeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeTips == null) {
        break missingId;
      }

      id = R.id.tv_stop_tips;
      TextView tvStopTips = ViewBindings.findChildViewById(rootView, id);
      if (tvStopTips == null) {
        break missingId;
      }

      id = R.id.tv_without_notice_tips;
      TextView tvWithoutNoticeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWithoutNoticeTips == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. The cast requires the root to be
      // a LinearLayout, so any other root type throws ClassCastException here.
      return new DialogMotionNoticeSetBinding((LinearLayout) rootView, ivNotice, ivStopNotice,
          ivWithoutNotice, rbNotice, rbStopNotice, rbWithoutNotice, rlNotice, rlStopNotice,
          tvCancel, tvNoticeTips, tvStopTips, tvWithoutNoticeTips, viewLine);
    }
    // Turns the numeric ID into its resource name for the message. This line is reached only
    // through a break, so id has always been assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
