package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import android.widget.TextView;

/**
 * Binding for layout_sims_low_data: the views of the live screen's simsLowData layout, looked up by the screen.
 */
public final class LayoutSimsLowDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView lowDataTip;

  private LayoutSimsLowDataBinding(@NonNull ConstraintLayout rootView, @NonNull TextView lowDataTip) {
    this.rootView = rootView;
    this.lowDataTip = lowDataTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSimsLowDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSimsLowDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_sims_low_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSimsLowDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.low_data_tip;
      TextView lowDataTip = ViewBindings.findChildViewById(rootView, id);
      if (lowDataTip == null) {
        break missingId;
      }

      return new LayoutSimsLowDataBinding((ConstraintLayout) rootView, lowDataTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
