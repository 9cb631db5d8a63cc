/*
 * Gives typed access to the views of the activity_test layout through one final field per required
 * child view. Either inflate overload inflates that layout and hands its root to bind, which looks
 * up each child by id in a fixed order and builds the instance only when all are found. Otherwise
 * it throws a NullPointerException naming the first missing id. The root must be a LinearLayout,
 * and getRoot returns the same view that was passed to bind.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import net.jalvinex.wansviewplus.R;

public final class ActivityTestBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot, typed as LinearLayout so callers need no cast; bind
   * guarantees the type by casting the view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnAac;

  @NonNull
  public final AppCompatButton btnDeviceSuccess;

  @NonNull
  public final AppCompatButton btnFind;

  @NonNull
  public final AppCompatButton btnGuardianProject;

  @NonNull
  public final AppCompatButton btnLottie;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final EditText etCamera;

  @NonNull
  public final EditText etKey;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final TextInputEditText inputDelay;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final Spinner selectCamera;

  @NonNull
  public final SwitchCompat switchAgc;

  @NonNull
  public final SwitchCompat switchEc;

  @NonNull
  public final SwitchCompat switchNs;

  @NonNull
  public final SwitchCompat switchVad;

  @NonNull
  public final SwitchCompat switchWebStore;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView3;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup returned a view; no field can therefore hold null.
   */
  private ActivityTestBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnAac,
      @NonNull AppCompatButton btnDeviceSuccess, @NonNull AppCompatButton btnFind,
      @NonNull AppCompatButton btnGuardianProject, @NonNull AppCompatButton btnLottie,
      @NonNull AppCompatButton btnSave, @NonNull Button btnSend,
      @NonNull ConstraintLayout constraintLayout2, @NonNull EditText etCamera,
      @NonNull EditText etKey, @NonNull ImageView imageView11, @NonNull TextInputEditText inputDelay,
      @NonNull LinearLayout linearLayout4, @NonNull Spinner selectCamera,
      @NonNull SwitchCompat switchAgc, @NonNull SwitchCompat switchEc,
      @NonNull SwitchCompat switchNs, @NonNull SwitchCompat switchVad,
      @NonNull SwitchCompat switchWebStore, @NonNull TextView textView16,
      @NonNull TextView textView18, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.btnAac = btnAac;
    this.btnDeviceSuccess = btnDeviceSuccess;
    this.btnFind = btnFind;
    this.btnGuardianProject = btnGuardianProject;
    this.btnLottie = btnLottie;
    this.btnSave = btnSave;
    this.btnSend = btnSend;
    this.constraintLayout2 = constraintLayout2;
    this.etCamera = etCamera;
    this.etKey = etKey;
    this.imageView11 = imageView11;
    this.inputDelay = inputDelay;
    this.linearLayout4 = linearLayout4;
    this.selectCamera = selectCamera;
    this.switchAgc = switchAgc;
    this.switchEc = switchEc;
    this.switchNs = switchNs;
    this.switchVad = switchVad;
    this.switchWebStore = switchWebStore;
    this.textView16 = textView16;
    this.textView18 = textView18;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object bind received, so it is the top of the hierarchy that every field
    // lives under.
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so layout params declared on the root element
    // of the layout are not applied; use the three-argument overload when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false: with true, LayoutInflater would return the parent
    // rather than the layout's root, and bind would then search and cast the wrong view. The
    // parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation; parent must be non-null whenever attachToParent
      // is true, or this line throws NullPointerException.
      parent.addView(root);
    }
    // Binding happens after attaching, so if a view is missing the root has already been added to
    // the parent and stays there when bind throws.
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Lookups run in field order, so when several views are missing the error names the first one,
    // for example btn_aac before textView3.
    missingId: {
      id = R.id.btn_aac;
      // findChildViewById returns a generic type inferred from the variable, so a view with this
      // id but of an unrelated class fails with ClassCastException here rather than with the
      // missing-view error.
      AppCompatButton btnAac = ViewBindings.findChildViewById(rootView, id);
      if (btnAac == null) {
        break missingId;
      }

      id = R.id.btn_deviceSuccess;
      AppCompatButton btnDeviceSuccess = ViewBindings.findChildViewById(rootView, id);
      if (btnDeviceSuccess == null) {
        break missingId;
      }

      id = R.id.btn_find;
      AppCompatButton btnFind = ViewBindings.findChildViewById(rootView, id);
      if (btnFind == null) {
        break missingId;
      }

      id = R.id.btn_guardianProject;
      AppCompatButton btnGuardianProject = ViewBindings.findChildViewById(rootView, id);
      if (btnGuardianProject == null) {
        break missingId;
      }

      id = R.id.btn_lottie;
      AppCompatButton btnLottie = ViewBindings.findChildViewById(rootView, id);
      if (btnLottie == null) {
        break missingId;
      }

      id = R.id.btn_save;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_send;
      // btnSend is declared as a plain Button while the other buttons here are AppCompatButton;
      // the view class in the layout must match each declared type.
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.et_camera;
      EditText etCamera = ViewBindings.findChildViewById(rootView, id);
      if (etCamera == null) {
        break missingId;
      }

      id = R.id.et_key;
      EditText etKey = ViewBindings.findChildViewById(rootView, id);
      if (etKey == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.input_delay;
      TextInputEditText inputDelay = ViewBindings.findChildViewById(rootView, id);
      if (inputDelay == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.select_camera;
      Spinner selectCamera = ViewBindings.findChildViewById(rootView, id);
      if (selectCamera == null) {
        break missingId;
      }

      id = R.id.switch_agc;
      SwitchCompat switchAgc = ViewBindings.findChildViewById(rootView, id);
      if (switchAgc == null) {
        break missingId;
      }

      id = R.id.switch_ec;
      SwitchCompat switchEc = ViewBindings.findChildViewById(rootView, id);
      if (switchEc == null) {
        break missingId;
      }

      id = R.id.switch_ns;
      SwitchCompat switchNs = ViewBindings.findChildViewById(rootView, id);
      if (switchNs == null) {
        break missingId;
      }

      id = R.id.switch_vad;
      SwitchCompat switchVad = ViewBindings.findChildViewById(rootView, id);
      if (switchVad == null) {
        break missingId;
      }

      id = R.id.switch_web_store;
      SwitchCompat switchWebStore = ViewBindings.findChildViewById(rootView, id);
      if (switchWebStore == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // The cast requires the bound root itself to be a LinearLayout; any other view type throws
      // ClassCastException even when all children were found.
      return new ActivityTestBinding((LinearLayout) rootView, btnAac, btnDeviceSuccess, btnFind,
          btnGuardianProject, btnLottie, btnSave, btnSend, constraintLayout2, etCamera, etKey,
          imageView11, inputDelay, linearLayout4, selectCamera, switchAgc, switchEc, switchNs,
          switchVad, switchWebStore, textView16, textView18, textView3);
    }
    // Converts the numeric id to its resource name so the message names the view, for example
    // net.jalvinex.wansviewplus:id/btn_aac.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing loudly keeps the non-null promise on every field: for a layout lacking btn_send, the
    // message ends in the resource name of btn_send instead of a null field surfacing later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
