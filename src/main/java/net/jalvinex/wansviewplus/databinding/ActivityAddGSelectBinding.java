/*
 * Inflates the add-G selection layout and exposes its RecyclerView and TextView, both required,
 * along with the LinearLayout root. Both inflate overloads end in bind. bind looks up the recycler
 * first and then the text view, and either builds the holder or throws with the name of the first
 * missing id.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ActivityAddGSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the view is held here; adapter and layout manager are not set, so callers must supply
   * them.
   */
  @NonNull
  public final RecyclerView rvSelectGRecycler;

  @NonNull
  public final TextView textView8;

  private ActivityAddGSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSelectGRecycler, @NonNull TextView textView8) {
    this.rootView = rootView;
    this.rvSelectGRecycler = rvSelectGRecycler;
    this.textView8 = textView8;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddGSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params declared on the layout's root element are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddGSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflate returns the layout's root instead of the parent, which bind
    // needs; attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_add_g_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddGSelectBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below, with its id kept in "id".
    int id;
    missingId: {
      // If the recycler is missing the block ends here, so textView8 is not looked up and the
      // error names only rvSelectGRecycler.
      id = R.id.rvSelectGRecycler;
      RecyclerView rvSelectGRecycler = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectGRecycler == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new ActivityAddGSelectBinding((LinearLayout) rootView, rvSelectGRecycler, textView8);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
