/*
 * Collects the views of the item_test_view layout into one immutable holder: a LinearLayout root
 * holding an image, two nested linear layouts, a Lottie animation view and four text views. The
 * inflate overloads lead into bind, and bind may also be called on a root inflated elsewhere. bind
 * checks the eight children one by one and builds the holder only when all are present. Otherwise
 * it throws a NullPointerException carrying the resource name of the first missing child.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;

public final class ItemTestViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout llItemServe;

  @NonNull
  public final LinearLayout llItemStateBg;

  @NonNull
  public final LottieAnimationView lotServerBg;

  @NonNull
  public final LinearLayout rootItem;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvLoss;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvServeName;

  private ItemTestViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStatus,
      @NonNull LinearLayout llItemServe, @NonNull LinearLayout llItemStateBg,
      @NonNull LottieAnimationView lotServerBg, @NonNull LinearLayout rootItem,
      @NonNull TextView tvIp, @NonNull TextView tvLoss, @NonNull TextView tvMore,
      @NonNull TextView tvServeName) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.llItemServe = llItemServe;
    this.llItemStateBg = llItemStateBg;
    this.lotServerBg = lotServerBg;
    this.rootItem = rootItem;
    this.tvIp = tvIp;
    this.tvLoss = tvLoss;
    this.tvMore = tvMore;
    this.tvServeName = tvServeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTestViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params here, because attachment is
    // always deferred to the check below.
    View root = inflater.inflate(R.layout.item_test_view, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path, since the inflater call above never attaches.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTestViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path without nesting;
    // reaching the return means all eight children were found.
    missingId: {
      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.ll_item_serve;
      LinearLayout llItemServe = ViewBindings.findChildViewById(rootView, id);
      if (llItemServe == null) {
        break missingId;
      }

      id = R.id.ll_item_state_bg;
      LinearLayout llItemStateBg = ViewBindings.findChildViewById(rootView, id);
      if (llItemStateBg == null) {
        break missingId;
      }

      id = R.id.lot_server_bg;
      // The lookup is generic, so if the view with this ID is not a LottieAnimationView, the
      // assignment throws ClassCastException rather than returning null.
      LottieAnimationView lotServerBg = ViewBindings.findChildViewById(rootView, id);
      if (lotServerBg == null) {
        break missingId;
      }

      // rootItem reuses the root instead of a lookup, so a ClassCastException for a wrong root
      // type can only occur once the four lookups above have passed.
      LinearLayout rootItem = (LinearLayout) rootView;

      id = R.id.tv_ip;
      TextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tv_loss;
      TextView tvLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvLoss == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_serve_name;
      TextView tvServeName = ViewBindings.findChildViewById(rootView, id);
      if (tvServeName == null) {
        break missingId;
      }

      return new ItemTestViewBinding((LinearLayout) rootView, ivStatus, llItemServe, llItemStateBg,
          lotServerBg, rootItem, tvIp, tvLoss, tvMore, tvServeName);
    }
    // Reached only through a break, with id naming the failed child; for example, if every view
    // but tv_more exists, the message names tv_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
