/*
 * Binds the activity_add_child_device_select layout, whose root is a RelativeLayout, to one
 * button, two card views and a title text view held as final public fields. Both inflate overloads
 * end in bind, which finds each required child in turn and then either builds the instance through
 * the private constructor or throws an exception naming the first ID it could not find.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ActivityAddChildDeviceSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnNoThanks;

  @NonNull
  public final CardView cvB1;

  @NonNull
  public final CardView cvB2;

  @NonNull
  public final TextView tvBindTitle;

  private ActivityAddChildDeviceSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnNoThanks, @NonNull CardView cvB1, @NonNull CardView cvB2,
      @NonNull TextView tvBindTitle) {
    this.rootView = rootView;
    this.btnNoThanks = btnNoThanks;
    this.cvB1 = cvB1;
    this.cvB2 = cvB2;
    this.tvBindTitle = tvBindTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddChildDeviceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddChildDeviceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout parameters; the root is attached on the next line
    // when requested, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.activity_add_child_device_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddChildDeviceSelectBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below; reaching
    // the return means all four views were found.
    missingId: {
      id = R.id.btnNoThanks;
      AppCompatButton btnNoThanks = ViewBindings.findChildViewById(rootView, id);
      if (btnNoThanks == null) {
        break missingId;
      }

      id = R.id.cvB1;
      CardView cvB1 = ViewBindings.findChildViewById(rootView, id);
      if (cvB1 == null) {
        break missingId;
      }

      id = R.id.cvB2;
      CardView cvB2 = ViewBindings.findChildViewById(rootView, id);
      if (cvB2 == null) {
        break missingId;
      }

      id = R.id.tvBindTitle;
      TextView tvBindTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBindTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout and throws
      // ClassCastException otherwise.
      return new ActivityAddChildDeviceSelectBinding((RelativeLayout) rootView, btnNoThanks, cvB1,
          cvB2, tvBindTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
