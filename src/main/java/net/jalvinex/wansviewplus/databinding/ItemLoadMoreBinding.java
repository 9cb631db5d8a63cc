/*
 * Inflates or wraps the item_load_more layout, a LinearLayout root holding a Lottie animation
 * view, two nested LinearLayouts and a text view. All four are required: bind finds them in field
 * order and throws a NullPointerException naming the first one it cannot find.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;

public final class ItemLoadMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LottieAnimationView from the Lottie library, so the layout child with this id must be
   * that class.
   */
  @NonNull
  public final LottieAnimationView lavRefresh;

  /**
   * llEnd and llLoading are both found by descendant search, so either may sit at any depth below
   * the root, not only as a direct child.
   */
  @NonNull
  public final LinearLayout llEnd;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final TextView tvEnd;

  private ItemLoadMoreBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView lavRefresh, @NonNull LinearLayout llEnd,
      @NonNull LinearLayout llLoading, @NonNull TextView tvEnd) {
    this.rootView = rootView;
    this.lavRefresh = lavRefresh;
    this.llEnd = llEnd;
    this.llLoading = llLoading;
    this.tvEnd = tvEnd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Nothing is attached during inflation. A true attachToParent adds the root afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is written before its lookup, so after a break id identifies the missing child; with
    // lavRefresh and tvEnd both absent, lavRefresh is reported.
    missingId: {
      id = R.id.lavRefresh;
      LottieAnimationView lavRefresh = ViewBindings.findChildViewById(rootView, id);
      if (lavRefresh == null) {
        break missingId;
      }

      id = R.id.llEnd;
      LinearLayout llEnd = ViewBindings.findChildViewById(rootView, id);
      if (llEnd == null) {
        break missingId;
      }

      id = R.id.llLoading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.tvEnd;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      // The root cast runs last, so a root of another class throws ClassCastException only once
      // all four children are found.
      return new ItemLoadMoreBinding((LinearLayout) rootView, lavRefresh, llEnd, llLoading, tvEnd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
