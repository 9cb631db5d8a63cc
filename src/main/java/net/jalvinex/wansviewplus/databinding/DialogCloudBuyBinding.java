/*
 * Binds the dialog_cloud_buy layout, whose root LinearLayout holds two parallel groups of views,
 * each with a container, a free, a price, a save and a time text view, suffixed One and Two. The
 * inflate overloads create the view tree and bind resolves all ten children in a fixed order. The
 * finished object is immutable, so the same view references stay valid for as long as the inflated
 * tree lives.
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

import net.jalvinex.wansviewplus.R;

public final class DialogCloudBuyBinding implements ViewBinding {
  /**
   * Private so that callers reach the root only through getRoot, which narrows the ViewBinding
   * return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOne;

  @NonNull
  public final LinearLayout llTwo;

  @NonNull
  public final TextView tvFreeOne;

  @NonNull
  public final TextView tvFreeTwo;

  @NonNull
  public final TextView tvPriceOne;

  @NonNull
  public final TextView tvPriceTwo;

  @NonNull
  public final TextView tvSaveOne;

  @NonNull
  public final TextView tvSaveTwo;

  @NonNull
  public final TextView tvTimeOne;

  @NonNull
  public final TextView tvTimeTwo;

  private DialogCloudBuyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llOne,
      @NonNull LinearLayout llTwo, @NonNull TextView tvFreeOne, @NonNull TextView tvFreeTwo,
      @NonNull TextView tvPriceOne, @NonNull TextView tvPriceTwo, @NonNull TextView tvSaveOne,
      @NonNull TextView tvSaveTwo, @NonNull TextView tvTimeOne, @NonNull TextView tvTimeTwo) {
    this.rootView = rootView;
    this.llOne = llOne;
    this.llTwo = llTwo;
    this.tvFreeOne = tvFreeOne;
    this.tvFreeTwo = tvFreeTwo;
    this.tvPriceOne = tvPriceOne;
    this.tvPriceTwo = tvPriceTwo;
    this.tvSaveOne = tvSaveOne;
    this.tvSaveTwo = tvSaveTwo;
    this.tvTimeOne = tvTimeOne;
    this.tvTimeTwo = tvTimeTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloudBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root has no container layout params until a
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloudBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here; attaching is left to the explicit
    // addView, so a true attachToParent with a null parent fails with NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_cloud_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloudBuyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup overwrites id before it runs, so after a break id names exactly the first
      // absent view: with llOne and llTwo present but tvFreeOne missing, the exception reports
      // tvFreeOne and the remaining seven lookups are skipped.
      id = R.id.llOne;
      LinearLayout llOne = ViewBindings.findChildViewById(rootView, id);
      if (llOne == null) {
        break missingId;
      }

      id = R.id.llTwo;
      LinearLayout llTwo = ViewBindings.findChildViewById(rootView, id);
      if (llTwo == null) {
        break missingId;
      }

      id = R.id.tvFreeOne;
      TextView tvFreeOne = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeOne == null) {
        break missingId;
      }

      id = R.id.tvFreeTwo;
      TextView tvFreeTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTwo == null) {
        break missingId;
      }

      id = R.id.tvPriceOne;
      TextView tvPriceOne = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceOne == null) {
        break missingId;
      }

      id = R.id.tvPriceTwo;
      TextView tvPriceTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTwo == null) {
        break missingId;
      }

      id = R.id.tvSaveOne;
      TextView tvSaveOne = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveOne == null) {
        break missingId;
      }

      id = R.id.tvSaveTwo;
      TextView tvSaveTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveTwo == null) {
        break missingId;
      }

      id = R.id.tvTimeOne;
      TextView tvTimeOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeOne == null) {
        break missingId;
      }

      id = R.id.tvTimeTwo;
      TextView tvTimeTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTwo == null) {
        break missingId;
      }

      // Reached only when all ten views were found; the cast throws ClassCastException if the
      // bound root is not a LinearLayout.
      return new DialogCloudBuyBinding((LinearLayout) rootView, llOne, llTwo, tvFreeOne, tvFreeTwo,
          tvPriceOne, tvPriceTwo, tvSaveOne, tvSaveTwo, tvTimeOne, tvTimeTwo);
    }
    // Runs only on the break path, because a successful bind has already returned inside the
    // labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
