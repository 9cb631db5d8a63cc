/*
 * Gives typed access to the two views of the activity_cloud_expired layout, an AppCompatButton and
 * a TextView under a LinearLayout root. inflate builds the layout and passes its root to bind.
 * bind looks up both children by id and throws if either is absent, so a returned instance has
 * both fields set.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ActivityCloudExpiredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnRenewSubscription;

  @NonNull
  public final TextView tvSubscription;

  private ActivityCloudExpiredBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnRenewSubscription, @NonNull TextView tvSubscription) {
    this.rootView = rootView;
    this.btnRenewSubscription = btnRenewSubscription;
    this.tvSubscription = tvSubscription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudExpiredBinding bind(@NonNull View rootView) {
    // On break, id is the first required view that was not found.
    int id;
    // btnRenewSubscription is checked first; if both views are missing, id still holds its id at
    // the break, and that is the one reported.
    missingId: {
      id = R.id.btnRenewSubscription;
      AppCompatButton btnRenewSubscription = ViewBindings.findChildViewById(rootView, id);
      if (btnRenewSubscription == null) {
        break missingId;
      }

      id = R.id.tvSubscription;
      TextView tvSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscription == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new ActivityCloudExpiredBinding((LinearLayout) rootView, btnRenewSubscription,
          tvSubscription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityCloudExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach root; parent, when given, only supplies layout params unless
    // attachToParent adds root below.
    View root = inflater.inflate(R.layout.activity_cloud_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
