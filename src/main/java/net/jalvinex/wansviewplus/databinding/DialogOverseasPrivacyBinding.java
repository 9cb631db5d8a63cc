/*
 * Provides typed access to the dialog_overseas_privacy layout: a LinearLayout root containing a
 * confirm button, an agreement checkbox, a close icon, three TextViews and a WebView. inflate
 * creates the view tree detached, attaches it to the parent on request, and passes the root to
 * bind. bind looks up the seven children in declaration order and stops at the first absent one
 * with a NullPointerException that names it. Otherwise it calls the private constructor, so an
 * instance always has all seven fields set.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class DialogOverseasPrivacyBinding implements ViewBinding {
  /**
   * Root view handed out by getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatCheckBox cbAgree;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * WebView child found by the wv_privacy ID. It is the last lookup in bind, so its absence is
   * reported only after the other six are found.
   */
  @NonNull
  public final WebView wvPrivacy;

  private DialogOverseasPrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull AppCompatCheckBox cbAgree,
      @NonNull ImageView ivClose, @NonNull TextView tvTerms, @NonNull TextView tvTips,
      @NonNull TextView tvTitle, @NonNull WebView wvPrivacy) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cbAgree = cbAgree;
    this.ivClose = ivClose;
    this.tvTerms = tvTerms;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.wvPrivacy = wvPrivacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOverseasPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, returning a detached root without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOverseasPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, the explicit addView does it. This
    // keeps the view handed to bind as the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_overseas_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOverseasPrivacyBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // For example, if cb_agree is absent, btn_confirm is found first and id is then set to
    // R.id.cb_agree. That lookup returns null, and the break skips the five later lookups.
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      AppCompatCheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wv_privacy;
      WebView wvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (wvPrivacy == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast fails with ClassCastException if
      // the root is not a LinearLayout.
      return new DialogOverseasPrivacyBinding((LinearLayout) rootView, btnConfirm, cbAgree, ivClose,
          tvTerms, tvTips, tvTitle, wvPrivacy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
