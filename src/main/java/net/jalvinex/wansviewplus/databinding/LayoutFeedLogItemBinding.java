/*
 * Binds R.layout.layout_feed_log_item, a ConstraintLayout with one image and three text views.
 * inflate creates the tree and calls bind. bind looks up the four children in order and returns a
 * binding only when all of them exist; otherwise it throws a NullPointerException naming the first
 * absent id.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class LayoutFeedLogItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageFeedType;

  @NonNull
  public final TextView textFeedAmount;

  @NonNull
  public final TextView textFeedTime;

  @NonNull
  public final TextView textFeedType;

  private LayoutFeedLogItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageFeedType, @NonNull TextView textFeedAmount,
      @NonNull TextView textFeedTime, @NonNull TextView textFeedType) {
    this.rootView = rootView;
    this.imageFeedType = imageFeedType;
    this.textFeedAmount = textFeedAmount;
    this.textFeedTime = textFeedTime;
    this.textFeedType = textFeedType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedLogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the inflater builds no LayoutParams for the root, so its
    // layout_ size attributes apply only once a container supplies params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to build LayoutParams for the root; attaching is left to addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_feed_log_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedLogItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Lookups go image_feed_type, text_feed_amount, text_feed_time, text_feed_type. For example,
    // with text_feed_amount missing, the break fires there, id still holds that id, and the two
    // later text views are not searched.
    missingId: {
      id = R.id.image_feed_type;
      ImageView imageFeedType = ViewBindings.findChildViewById(rootView, id);
      if (imageFeedType == null) {
        break missingId;
      }

      id = R.id.text_feed_amount;
      TextView textFeedAmount = ViewBindings.findChildViewById(rootView, id);
      if (textFeedAmount == null) {
        break missingId;
      }

      id = R.id.text_feed_time;
      TextView textFeedTime = ViewBindings.findChildViewById(rootView, id);
      if (textFeedTime == null) {
        break missingId;
      }

      id = R.id.text_feed_type;
      TextView textFeedType = ViewBindings.findChildViewById(rootView, id);
      if (textFeedType == null) {
        break missingId;
      }

      // The cast assumes the root of the bound tree is a ConstraintLayout and throws
      // ClassCastException if it is not.
      return new LayoutFeedLogItemBinding((ConstraintLayout) rootView, imageFeedType,
          textFeedAmount, textFeedTime, textFeedType);
    }
    // getResourceName yields the id's package:type/entry name, which is appended to the fixed
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
