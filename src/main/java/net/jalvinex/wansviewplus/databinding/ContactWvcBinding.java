/*
 * Binds the contact_wvc layout: a LinearLayout root with four LinearLayout children, a Material
 * TabLayout and three TextViews. inflate builds the tree, and bind finds each of the eight
 * children in field order, failing on the first absent one. The private constructor then keeps
 * them in final fields. Callers show getRoot() and work on the public fields, for example
 * tabLayout, without searching the tree again.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import net.jalvinex.wansviewplus.R;

public final class ContactWvcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCnd;

  @NonNull
  public final LinearLayout llContactOnline;

  @NonNull
  public final LinearLayout llGly;

  @NonNull
  public final LinearLayout llWvc;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvCloudEmail;

  @NonNull
  public final TextView usEmail1;

  @NonNull
  public final TextView usEmail2;

  private ContactWvcBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llCnd,
      @NonNull LinearLayout llContactOnline, @NonNull LinearLayout llGly,
      @NonNull LinearLayout llWvc, @NonNull TabLayout tabLayout, @NonNull TextView tvCloudEmail,
      @NonNull TextView usEmail1, @NonNull TextView usEmail2) {
    this.rootView = rootView;
    this.llCnd = llCnd;
    this.llContactOnline = llContactOnline;
    this.llGly = llGly;
    this.llWvc = llWvc;
    this.tabLayout = tabLayout;
    this.tvCloudEmail = tvCloudEmail;
    this.usEmail1 = usEmail1;
    this.usEmail2 = usEmail2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactWvcBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not turned into real ones, and the view
    // stays detached until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactWvcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that this call returns the layout's own root for bind. Adding to
    // parent follows separately, and it needs parent to be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.contact_wvc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactWvcBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block and reports its resource name.
    int id;
    // id is reassigned before every lookup, so on a break it is the child that was not found. With
    // ll_cnd, ll_contact_online and ll_gly present but ll_wvc absent, the exception names ll_wvc,
    // and the TabLayout and text views are never searched.
    missingId: {
      id = R.id.ll_cnd;
      LinearLayout llCnd = ViewBindings.findChildViewById(rootView, id);
      if (llCnd == null) {
        break missingId;
      }

      id = R.id.ll_contact_online;
      LinearLayout llContactOnline = ViewBindings.findChildViewById(rootView, id);
      if (llContactOnline == null) {
        break missingId;
      }

      id = R.id.ll_gly;
      LinearLayout llGly = ViewBindings.findChildViewById(rootView, id);
      if (llGly == null) {
        break missingId;
      }

      id = R.id.ll_wvc;
      LinearLayout llWvc = ViewBindings.findChildViewById(rootView, id);
      if (llWvc == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // The result is cast to the Material TabLayout class at this assignment, so a different view
      // type under tab_layout throws a ClassCastException here rather than failing the null check.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_cloud_email;
      TextView tvCloudEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudEmail == null) {
        break missingId;
      }

      id = R.id.us_email1;
      TextView usEmail1 = ViewBindings.findChildViewById(rootView, id);
      if (usEmail1 == null) {
        break missingId;
      }

      id = R.id.us_email2;
      TextView usEmail2 = ViewBindings.findChildViewById(rootView, id);
      if (usEmail2 == null) {
        break missingId;
      }

      // Every child was found by this point. The root must be a LinearLayout for the cast to
      // succeed.
      return new ContactWvcBinding((LinearLayout) rootView, llCnd, llContactOnline, llGly, llWvc,
          tabLayout, tvCloudEmail, usEmail1, usEmail2);
    }
    // id still holds the first missing child, and getResourceName expands it to a package:id/entry
    // string, for example one ending in id/us_email2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
