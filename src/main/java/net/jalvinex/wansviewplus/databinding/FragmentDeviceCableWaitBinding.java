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

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.device.add.view.PairRequestStageView;

/**
 * The views of fragment_device_cable_wait: the guide picture, the pairing stages and the countdown.
 */
public final class FragmentDeviceCableWaitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countDownText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView inputText;

  @NonNull
  public final PairRequestStageView stageView;

  private FragmentDeviceCableWaitBinding(@NonNull LinearLayout rootView, @NonNull TextView countDownText, @NonNull ImageView imageView, @NonNull TextView inputText, @NonNull PairRequestStageView stageView) {
    this.rootView = rootView;
    this.countDownText = countDownText;
    this.imageView = imageView;
    this.inputText = inputText;
    this.stageView = stageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceCableWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceCableWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_device_cable_wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceCableWaitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.count_down_text;
      TextView countDownText = ViewBindings.findChildViewById(rootView, id);
      if (countDownText == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.input_text;
      TextView inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.stage_view;
      PairRequestStageView stageView = ViewBindings.findChildViewById(rootView, id);
      if (stageView == null) {
        break missingId;
      }

      return new FragmentDeviceCableWaitBinding((LinearLayout) rootView, countDownText, imageView, inputText, stageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
