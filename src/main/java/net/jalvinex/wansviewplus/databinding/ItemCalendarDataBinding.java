/*
 * Binds the item_calendar_data layout: a RelativeLayout root holding a single CalendarItemView
 * found by the calendar ID. inflate builds the tree and bind fetches that one view, throwing a
 * NullPointerException with its resource name if it is absent.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.CalendarItemView;

public final class ItemCalendarDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as CalendarItemView; a view with the calendar ID but of another class fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final CalendarItemView calendar;

  private ItemCalendarDataBinding(@NonNull RelativeLayout rootView,
      @NonNull CalendarItemView calendar) {
    this.rootView = rootView;
    this.calendar = calendar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_calendar_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarDataBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.calendar;
      CalendarItemView calendar = ViewBindings.findChildViewById(rootView, id);
      // With one required view, calendar is the only ID the error can name.
      if (calendar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemCalendarDataBinding((RelativeLayout) rootView, calendar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
