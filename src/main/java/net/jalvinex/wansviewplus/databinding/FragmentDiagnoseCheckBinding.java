/*
 * Binds the fragment_diagnose_check layout, whose root is a ScrollView holding eight required
 * views. These are a button, a LinearLayout, a Lottie animation view, four TestItemView rows and a
 * status TextView. inflate creates the tree and delegates to bind. bind returns a fully populated
 * binding or throws naming the first absent id.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.test.TestItemView;

public final class FragmentDiagnoseCheckBinding implements ViewBinding {
  /**
   * Typed as ScrollView to match the cast in bind; callers reach it through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnContactUs;

  @NonNull
  public final LinearLayout llComplete;

  @NonNull
  public final LottieAnimationView lotAnimation;

  @NonNull
  public final TestItemView tivCam;

  @NonNull
  public final TestItemView tivSdc;

  @NonNull
  public final TestItemView tivUac;

  @NonNull
  public final TestItemView tivWss;

  @NonNull
  public final TextView tvDiagnoseStatus;

  /**
   * Only bind calls this, and it passes views that were all found, so every field is non-null.
   */
  private FragmentDiagnoseCheckBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btnContactUs, @NonNull LinearLayout llComplete,
      @NonNull LottieAnimationView lotAnimation, @NonNull TestItemView tivCam,
      @NonNull TestItemView tivSdc, @NonNull TestItemView tivUac, @NonNull TestItemView tivWss,
      @NonNull TextView tvDiagnoseStatus) {
    this.rootView = rootView;
    this.btnContactUs = btnContactUs;
    this.llComplete = llComplete;
    this.lotAnimation = lotAnimation;
    this.tivCam = tivCam;
    this.tivSdc = tivSdc;
    this.tivUac = tivUac;
    this.tivWss = tivWss;
    this.tvDiagnoseStatus = tvDiagnoseStatus;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiagnoseCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no container is used for layout params and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiagnoseCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; any attaching is done by the explicit addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_diagnose_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiagnoseCheckBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The four TestItemView rows are looked up as separate ids (tivCam, tivSdc, tivUac, tivWss),
    // so each must be present on its own. One missing row is enough to fail the whole bind.
    missingId: {
      id = R.id.btnContactUs;
      AppCompatButton btnContactUs = ViewBindings.findChildViewById(rootView, id);
      if (btnContactUs == null) {
        break missingId;
      }

      id = R.id.llComplete;
      LinearLayout llComplete = ViewBindings.findChildViewById(rootView, id);
      if (llComplete == null) {
        break missingId;
      }

      id = R.id.lotAnimation;
      LottieAnimationView lotAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lotAnimation == null) {
        break missingId;
      }

      id = R.id.tivCam;
      TestItemView tivCam = ViewBindings.findChildViewById(rootView, id);
      if (tivCam == null) {
        break missingId;
      }

      id = R.id.tivSdc;
      TestItemView tivSdc = ViewBindings.findChildViewById(rootView, id);
      if (tivSdc == null) {
        break missingId;
      }

      id = R.id.tivUac;
      TestItemView tivUac = ViewBindings.findChildViewById(rootView, id);
      if (tivUac == null) {
        break missingId;
      }

      id = R.id.tivWss;
      TestItemView tivWss = ViewBindings.findChildViewById(rootView, id);
      if (tivWss == null) {
        break missingId;
      }

      id = R.id.tvDiagnoseStatus;
      TextView tvDiagnoseStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDiagnoseStatus == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a ScrollView, even after every
      // child lookup succeeded.
      return new FragmentDiagnoseCheckBinding((ScrollView) rootView, btnContactUs, llComplete,
          lotAnimation, tivCam, tivSdc, tivUac, tivWss, tvDiagnoseStatus);
    }
    // getResourceName yields a string such as net.jalvinex.wansviewplus:id/tivSdc, which is
    // appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
