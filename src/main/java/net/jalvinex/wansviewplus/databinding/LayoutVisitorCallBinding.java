package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.VisitorCallView;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding for layout_visitor_call: the visitor-call layer laid over the live screen: the call view and its ringing animation.
 */
public final class LayoutVisitorCallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VisitorCallView visitorCallView;

  @NonNull
  public final LottieAnimationView animationView;

  private LayoutVisitorCallBinding(@NonNull FrameLayout rootView, @NonNull VisitorCallView visitorCallView, @NonNull LottieAnimationView animationView) {
    this.rootView = rootView;
    this.visitorCallView = visitorCallView;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVisitorCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVisitorCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_visitor_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVisitorCallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.visitor_call_view;
      VisitorCallView visitorCallView = ViewBindings.findChildViewById(rootView, id);
      if (visitorCallView == null) {
        break missingId;
      }

      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      return new LayoutVisitorCallBinding((FrameLayout) rootView, visitorCallView, animationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
