/*
 * Binds the layout_sign_in_choose layout, which has a ConstraintLayout root, to eight typed child
 * views: two AppCompatButtons, a nested ConstraintLayout, four ImageViews and a TextView. inflate
 * builds the tree and passes it to bind, and bind can also wrap a tree built elsewhere. bind
 * resolves all eight IDs in order and throws on the first one missing, naming it, so a returned
 * binding has every field set. Each field keeps the reference it got at bind time.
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

public final class LayoutSignInChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSignIn;

  @NonNull
  public final AppCompatButton btnSignUp;

  /**
   * A ConstraintLayout inside the root; its own children can still be reached by ID through the
   * root, since lookup searches all descendants.
   */
  @NonNull
  public final ConstraintLayout contentOthers;

  @NonNull
  public final ImageView ivGoogle;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivTopLogo;

  @NonNull
  public final ImageView ivWeChat;

  /**
   * The field name follows the layout's ID textView13 as it stands; renaming the ID in the layout
   * renames this field.
   */
  @NonNull
  public final TextView textView13;

  private LayoutSignInChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSignIn, @NonNull AppCompatButton btnSignUp,
      @NonNull ConstraintLayout contentOthers, @NonNull ImageView ivGoogle,
      @NonNull ImageView ivLine, @NonNull ImageView ivTopLogo, @NonNull ImageView ivWeChat,
      @NonNull TextView textView13) {
    this.rootView = rootView;
    this.btnSignIn = btnSignIn;
    this.btnSignUp = btnSignUp;
    this.contentOthers = contentOthers;
    this.ivGoogle = ivGoogle;
    this.ivLine = ivLine;
    this.ivTopLogo = ivTopLogo;
    this.ivWeChat = ivWeChat;
    this.textView13 = textView13;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignInChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignInChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout parameters but without attaching; attaching is left to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.layout_sign_in_choose, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignInChooseBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up so that the failure path can name it.
    int id;
    // Every lookup that returns null breaks out of this labeled block; falling out of the block
    // always ends in the exception below.
    missingId: {
      // The order is fixed, so when several views are missing, only the first in this sequence is
      // reported.
      id = R.id.btnSignIn;
      AppCompatButton btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.btnSignUp;
      AppCompatButton btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.contentOthers;
      // The generic lookup casts to the variable's type, so a view under this ID that is not a
      // ConstraintLayout throws ClassCastException instead of returning null.
      ConstraintLayout contentOthers = ViewBindings.findChildViewById(rootView, id);
      if (contentOthers == null) {
        break missingId;
      }

      id = R.id.ivGoogle;
      ImageView ivGoogle = ViewBindings.findChildViewById(rootView, id);
      if (ivGoogle == null) {
        break missingId;
      }

      id = R.id.ivLine;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.ivTopLogo;
      ImageView ivTopLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTopLogo == null) {
        break missingId;
      }

      id = R.id.ivWeChat;
      ImageView ivWeChat = ViewBindings.findChildViewById(rootView, id);
      if (ivWeChat == null) {
        break missingId;
      }

      id = R.id.textView13;
      // This is the last check; passing it means all eight views were found.
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new LayoutSignInChooseBinding((ConstraintLayout) rootView, btnSignIn, btnSignUp,
          contentOthers, ivGoogle, ivLine, ivTopLogo, ivWeChat, textView13);
    }
    // Turns the integer ID into its resource name, for example one ending in id/ivTopLogo, so the
    // exception points to the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
