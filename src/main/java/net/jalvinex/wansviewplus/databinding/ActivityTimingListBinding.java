/*
 * Binds the activity_timing_list layout: a ConstraintLayout root holding an add card, a back
 * image, a title layout and text, and a RecyclerView. inflate builds the tree from the layout
 * resource and hands its root to bind, which looks up the five children by id in order and returns
 * a binding with all fields non-null, or throws naming the first id not found.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ActivityTimingListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardAdd;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final TextView textTittle;

  @NonNull
  public final RecyclerView timingList;

  private ActivityTimingListBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardAdd,
      @NonNull ImageView imageBack, @NonNull ConstraintLayout layoutTitle,
      @NonNull TextView textTittle, @NonNull RecyclerView timingList) {
    this.rootView = rootView;
    this.cardAdd = cardAdd;
    this.imageBack = imageBack;
    this.layoutTitle = layoutTitle;
    this.textTittle = textTittle;
    this.timingList = timingList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the root is added to parent below only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_timing_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimingListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run in field order starting with card_add; if image_back and timing_list are both
    // missing, the exception names only image_back.
    missingId: {
      id = R.id.card_add;
      CardView cardAdd = ViewBindings.findChildViewById(rootView, id);
      if (cardAdd == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.text_tittle;
      TextView textTittle = ViewBindings.findChildViewById(rootView, id);
      if (textTittle == null) {
        break missingId;
      }

      id = R.id.timing_list;
      RecyclerView timingList = ViewBindings.findChildViewById(rootView, id);
      if (timingList == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even though all five lookups succeeded.
      return new ActivityTimingListBinding((ConstraintLayout) rootView, cardAdd, imageBack,
          layoutTitle, textTittle, timingList);
    }
    // The failing id is resolved to its resource name, so the message names the id entry, such as
    // :id/timing_list, rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
