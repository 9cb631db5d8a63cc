/*
 * Binds the dialog_weekday layout to typed, final fields: seven check boxes, seven linear layouts,
 * and cancel and confirm text views. Callers get an instance through inflate or by calling bind on
 * a tree that is already inflated. inflate builds the view tree and then delegates to bind. bind
 * resolves every child by resource ID before calling the private constructor, which only stores
 * what was found, so a returned binding never has a null field. The fields cannot be reassigned,
 * so one binding keeps the same view references for its whole life.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

/**
 * Instances exist only through bind, since the constructor is private and every inflate path ends
 * in bind.
 */
public final class DialogWeekdayBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to LinearLayout; exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * cb1 through cb7 are looked up in numeric order, which is also the order in which a missing one
   * would be reported.
   */
  @NonNull
  public final AppCompatCheckBox cb1;

  @NonNull
  public final AppCompatCheckBox cb2;

  @NonNull
  public final AppCompatCheckBox cb3;

  @NonNull
  public final AppCompatCheckBox cb4;

  @NonNull
  public final AppCompatCheckBox cb5;

  @NonNull
  public final AppCompatCheckBox cb6;

  @NonNull
  public final AppCompatCheckBox cb7;

  /**
   * ll1 through ll7 are looked up after all seven check boxes, so a missing ll1 is reported only
   * if every check box was found.
   */
  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final LinearLayout ll4;

  @NonNull
  public final LinearLayout ll5;

  @NonNull
  public final LinearLayout ll6;

  @NonNull
  public final LinearLayout ll7;

  /**
   * The two text views are the last lookups, so a missing one is named only when all fourteen
   * earlier views exist.
   */
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Performs no checks of its own; it relies on bind having already rejected any missing view.
   */
  private DialogWeekdayBinding(@NonNull LinearLayout rootView, @NonNull AppCompatCheckBox cb1,
      @NonNull AppCompatCheckBox cb2, @NonNull AppCompatCheckBox cb3,
      @NonNull AppCompatCheckBox cb4, @NonNull AppCompatCheckBox cb5,
      @NonNull AppCompatCheckBox cb6, @NonNull AppCompatCheckBox cb7, @NonNull LinearLayout ll1,
      @NonNull LinearLayout ll2, @NonNull LinearLayout ll3, @NonNull LinearLayout ll4,
      @NonNull LinearLayout ll5, @NonNull LinearLayout ll6, @NonNull LinearLayout ll7,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.cb1 = cb1;
    this.cb2 = cb2;
    this.cb3 = cb3;
    this.cb4 = cb4;
    this.cb5 = cb5;
    this.cb6 = cb6;
    this.cb7 = cb7;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.ll4 = ll4;
    this.ll5 = ll5;
    this.ll6 = ll6;
    this.ll7 = ll7;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWeekdayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params from a parent and the
    // caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWeekdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, because inflating with true would return the
    // parent rather than the layout root, and bind needs the layout root; the parent is still
    // passed so the root's layout params are generated from it.
    View root = inflater.inflate(R.layout.dialog_weekday, parent, false);
    // Attaching afterwards requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWeekdayBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // id is reassigned before each lookup, so when a break leaves the block it still holds the ID
    // of the view that was not found, and no later lookups run.
    missingId: {
      id = R.id.cb1;
      AppCompatCheckBox cb1 = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cb1 == null) {
        break missingId;
      }

      id = R.id.cb2;
      AppCompatCheckBox cb2 = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cb2 == null) {
        break missingId;
      }

      id = R.id.cb3;
      AppCompatCheckBox cb3 = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cb3 == null) {
        break missingId;
      }

      id = R.id.cb4;
      AppCompatCheckBox cb4 = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cb4 == null) {
        break missingId;
      }

      id = R.id.cb5;
      AppCompatCheckBox cb5 = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cb5 == null) {
        break missingId;
      }

      id = R.id.cb6;
      AppCompatCheckBox cb6 = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cb6 == null) {
        break missingId;
      }

      id = R.id.cb7;
      AppCompatCheckBox cb7 = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cb7 == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout ll2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll3;
      LinearLayout ll3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.ll4;
      LinearLayout ll4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ll4 == null) {
        break missingId;
      }

      id = R.id.ll5;
      LinearLayout ll5 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ll5 == null) {
        break missingId;
      }

      id = R.id.ll6;
      LinearLayout ll6 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ll6 == null) {
        break missingId;
      }

      id = R.id.ll7;
      LinearLayout ll7 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ll7 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root is cast without a check, so a tree whose root is not a LinearLayout fails here
      // with a ClassCastException instead of the missing-view message.
      return new DialogWeekdayBinding((LinearLayout) rootView, cb1, cb2, cb3, cb4, cb5, cb6, cb7,
          ll1, ll2, ll3, ll4, ll5, ll6, ll7, tvCancel, tvConfirm);
    }
    // Reached only through a break; the numeric ID is turned into its full resource name, for
    // example net.jalvinex.wansviewplus:id/cb3 if the third check box were absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
