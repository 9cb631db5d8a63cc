/*
 * Gives typed access to the add-soft-second layout: a ConstraintLayout root holding a button, a
 * nested ConstraintLayout, an image and three text views. The inflate overloads build the tree
 * from the layout and always finish in bind. bind verifies each of the six required children in a
 * fixed order and constructs the binding only when none is missing. A missing view stops binding
 * with a NullPointerException that carries the resource name of the first absent id.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class FragmentAddSoftSecondBinding implements ViewBinding {
  /**
   * Layout root; getRoot returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnIntoWifiSet;

  /**
   * Found by id below the root, so it is a different view from rootView.
   */
  @NonNull
  public final ConstraintLayout contentCamera;

  @NonNull
  public final ImageView ivImageGateway;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tvNoVicePrompt;

  /**
   * Only bind calls this constructor, once all six lookups have succeeded.
   */
  private FragmentAddSoftSecondBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnIntoWifiSet, @NonNull ConstraintLayout contentCamera,
      @NonNull ImageView ivImageGateway, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView tvNoVicePrompt) {
    this.rootView = rootView;
    this.btnIntoWifiSet = btnIntoWifiSet;
    this.contentCamera = contentCamera;
    this.ivImageGateway = ivImageGateway;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.tvNoVicePrompt = tvNoVicePrompt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddSoftSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent; the root receives no layout params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddSoftSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, which is what bind must
    // receive.
    View root = inflater.inflate(R.layout.fragment_add_soft_second, parent, false);
    if (attachToParent) {
      // Attachment is done by hand and needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddSoftSecondBinding bind(@NonNull View rootView) {
    // Set ahead of every lookup so its value after a break identifies the missing view.
    int id;
    missingId: {
      id = R.id.btnIntoWifiSet;
      // Returns null when no child of rootView, or any of their descendants, has this id.
      AppCompatButton btnIntoWifiSet = ViewBindings.findChildViewById(rootView, id);
      if (btnIntoWifiSet == null) {
        break missingId;
      }

      id = R.id.contentCamera;
      ConstraintLayout contentCamera = ViewBindings.findChildViewById(rootView, id);
      if (contentCamera == null) {
        break missingId;
      }

      id = R.id.ivImageGateway;
      ImageView ivImageGateway = ViewBindings.findChildViewById(rootView, id);
      if (ivImageGateway == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tvNoVicePrompt;
      TextView tvNoVicePrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvNoVicePrompt == null) {
        break missingId;
      }

      // Every lookup returned non-null; the root cast fails with ClassCastException for a
      // non-ConstraintLayout root.
      return new FragmentAddSoftSecondBinding((ConstraintLayout) rootView, btnIntoWifiSet,
          contentCamera, ivImageGateway, textView4, textView5, tvNoVicePrompt);
    }
    // If btnIntoWifiSet and textView5 were both absent, only the first check fails before the
    // break, so the message names btnIntoWifiSet.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
