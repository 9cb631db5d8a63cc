/*
 * Gives typed access to the views of the activity_time_zone layout: a search field with its cancel
 * text, a row for the current zone, a RecyclerView list and a layout for when nothing is shown.
 * Either inflate overload builds the view tree and hands it to bind, which looks up each child by
 * id and builds the object only once every lookup has succeeded. Because of that, every public
 * field of a returned binding is non-null. getRoot returns the LinearLayout root for the caller to
 * display.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.universal.R;

public final class ActivityTimeZoneBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the given view to LinearLayout to
   * fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout layoutSearchHeader;

  @NonNull
  public final LinearLayout llTimezoneNone;

  @NonNull
  public final RelativeLayout rlCurrent;

  @NonNull
  public final RecyclerView rvTimezone;

  @NonNull
  public final TextView tvCurrentName;

  @NonNull
  public final TextView tvCurrentValue;

  @NonNull
  public final TextView tvSearchCancel;

  /**
   * Only bind calls this, after all eight lookups have returned non-null views.
   */
  private ActivityTimeZoneBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull LinearLayout layoutSearchHeader, @NonNull LinearLayout llTimezoneNone,
      @NonNull RelativeLayout rlCurrent, @NonNull RecyclerView rvTimezone,
      @NonNull TextView tvCurrentName, @NonNull TextView tvCurrentValue,
      @NonNull TextView tvSearchCancel) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.layoutSearchHeader = layoutSearchHeader;
    this.llTimezoneNone = llTimezoneNone;
    this.rlCurrent = rlCurrent;
    this.rvTimezone = rvTimezone;
    this.tvCurrentName = tvCurrentName;
    this.tvCurrentValue = tvCurrentValue;
    this.tvSearchCancel = tvSearchCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the layout root's params are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This passes false even when the caller asks to attach, so that inflate returns the layout
    // root itself rather than the parent; the root is then added below. If attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_time_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeZoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id still set to that view's id. The return
    // inside is skipped, and the exception below is thrown.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.layout_search_header;
      LinearLayout layoutSearchHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchHeader == null) {
        break missingId;
      }

      id = R.id.ll_timezone_none;
      LinearLayout llTimezoneNone = ViewBindings.findChildViewById(rootView, id);
      if (llTimezoneNone == null) {
        break missingId;
      }

      id = R.id.rl_current;
      RelativeLayout rlCurrent = ViewBindings.findChildViewById(rootView, id);
      if (rlCurrent == null) {
        break missingId;
      }

      id = R.id.rv_timezone;
      RecyclerView rvTimezone = ViewBindings.findChildViewById(rootView, id);
      if (rvTimezone == null) {
        break missingId;
      }

      id = R.id.tv_current_name;
      TextView tvCurrentName = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentName == null) {
        break missingId;
      }

      id = R.id.tv_current_value;
      TextView tvCurrentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentValue == null) {
        break missingId;
      }

      id = R.id.tv_search_cancel;
      TextView tvSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchCancel == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; a root of another type throws
      // ClassCastException here even when all children were found.
      return new ActivityTimeZoneBinding((LinearLayout) rootView, etSearch, layoutSearchHeader,
          llTimezoneNone, rlCurrent, rvTimezone, tvCurrentName, tvCurrentValue, tvSearchCancel);
    }
    // Turns the numeric id into its full resource name, so the message names the layout entry that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
