/*
 * Maps one inflated item_whistle_default layout to typed fields: a Lottie animation view, a radio
 * button and two text views under a ConstraintLayout root. The inflate overloads inflate the
 * layout and then call bind. bind resolves each child by id in turn and either builds the binding
 * or throws, naming the first id it could not find.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;

public final class ItemWhistleDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lavPlayDefault;

  @NonNull
  public final RadioButton rbRadio;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private ItemWhistleDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lavPlayDefault, @NonNull RadioButton rbRadio,
      @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lavPlayDefault = lavPlayDefault;
    this.rbRadio = rbRadio;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWhistleDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWhistleDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when a parent is given. It is attached only by the
    // addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_whistle_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWhistleDefaultBinding bind(@NonNull View rootView) {
    int id;
    // The rb_radio and tv_title lookups use the same R.id constants that item_whistle_add uses,
    // because R.id names are shared across layouts. Only lav_play_default and tv_tips distinguish
    // this layout's lookups.
    missingId: {
      id = R.id.lav_play_default;
      LottieAnimationView lavPlayDefault = ViewBindings.findChildViewById(rootView, id);
      if (lavPlayDefault == null) {
        break missingId;
      }

      id = R.id.rb_radio;
      RadioButton rbRadio = ViewBindings.findChildViewById(rootView, id);
      if (rbRadio == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This line runs only when all four children were found. A root that is not a
      // ConstraintLayout throws a ClassCastException here.
      return new ItemWhistleDefaultBinding((ConstraintLayout) rootView, lavPlayDefault, rbRadio,
          tvTips, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the id left in id by the last lookup, which is the one that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
