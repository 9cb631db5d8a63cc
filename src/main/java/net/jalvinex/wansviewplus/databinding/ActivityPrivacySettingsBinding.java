/*
 * Binds the activity_privacy_settings layout: a LinearLayout root with two required TextViewItem
 * rows. inflate creates the views and calls bind. bind checks tvi_personalized, then
 * tvi_privacy_settings, and throws naming the first absent one. Otherwise it returns a binding
 * holding both rows.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.TextViewItem;

public final class ActivityPrivacySettingsBinding implements ViewBinding {
  /**
   * Root type is LinearLayout here, so getRoot returns that type rather than a ConstraintLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewItem tviPersonalized;

  @NonNull
  public final TextViewItem tviPrivacySettings;

  private ActivityPrivacySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewItem tviPersonalized, @NonNull TextViewItem tviPrivacySettings) {
    this.rootView = rootView;
    this.tviPersonalized = tviPersonalized;
    this.tviPrivacySettings = tviPrivacySettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment, when asked for, is done by addView after inflation; a null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_privacy_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacySettingsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // If both rows are absent, only tvi_personalized is reported, because the lookup stops at
      // the first failure.
      id = R.id.tvi_personalized;
      TextViewItem tviPersonalized = ViewBindings.findChildViewById(rootView, id);
      if (tviPersonalized == null) {
        break missingId;
      }

      id = R.id.tvi_privacy_settings;
      TextViewItem tviPrivacySettings = ViewBindings.findChildViewById(rootView, id);
      if (tviPrivacySettings == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; a different root type throws
      // ClassCastException.
      return new ActivityPrivacySettingsBinding((LinearLayout) rootView, tviPersonalized,
          tviPrivacySettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
