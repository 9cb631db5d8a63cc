/*
 * Binds the activity_contact layout: a NestedScrollView root holding ten LinearLayouts and one
 * WebView. A caller gets an instance either by inflating through one of the inflate methods or by
 * handing an already inflated root to bind. Every path ends in bind, which resolves the eleven ids
 * one after another and aborts on the first miss. An instance therefore exists only when all
 * eleven views were found, and its public fields stay fixed for its lifetime.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

/**
 * The private constructor is reached only from bind, after all lookups pass, so callers never see
 * a null view field.
 */
public final class ActivityContactBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llFamServer;

  @NonNull
  public final LinearLayout llHomeGuardServe;

  @NonNull
  public final LinearLayout llIvpServer;

  @NonNull
  public final LinearLayout llJlkServer;

  @NonNull
  public final LinearLayout llSptServe;

  @NonNull
  public final LinearLayout llSqcServer;

  @NonNull
  public final LinearLayout llTscServer;

  @NonNull
  public final LinearLayout llVlkServer;

  @NonNull
  public final LinearLayout llWvcServe;

  @NonNull
  public final WebView wvWeb;

  private ActivityContactBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llFamServer,
      @NonNull LinearLayout llHomeGuardServe, @NonNull LinearLayout llIvpServer,
      @NonNull LinearLayout llJlkServer, @NonNull LinearLayout llSptServe,
      @NonNull LinearLayout llSqcServer, @NonNull LinearLayout llTscServer,
      @NonNull LinearLayout llVlkServer, @NonNull LinearLayout llWvcServe, @NonNull WebView wvWeb) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.llFamServer = llFamServer;
    this.llHomeGuardServe = llHomeGuardServe;
    this.llIvpServer = llIvpServer;
    this.llJlkServer = llJlkServer;
    this.llSptServe = llSptServe;
    this.llSqcServer = llSqcServer;
    this.llTscServer = llTscServer;
    this.llVlkServer = llVlkServer;
    this.llWvcServe = llWvcServe;
    this.wvWeb = wvWeb;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching. The returned root is loose and must be added to a
    // window or container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only so the inflater can build matching layout params, never to attach.
    // That way the value handed to bind is always the inflated root itself.
    View root = inflater.inflate(R.layout.activity_contact, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. Because id
    // is reassigned before every search, the value it holds at the jump identifies the failing
    // view.
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_fam_server;
      LinearLayout llFamServer = ViewBindings.findChildViewById(rootView, id);
      if (llFamServer == null) {
        break missingId;
      }

      id = R.id.ll_home_guard_serve;
      LinearLayout llHomeGuardServe = ViewBindings.findChildViewById(rootView, id);
      if (llHomeGuardServe == null) {
        break missingId;
      }

      id = R.id.ll_ivp_server;
      LinearLayout llIvpServer = ViewBindings.findChildViewById(rootView, id);
      if (llIvpServer == null) {
        break missingId;
      }

      id = R.id.ll_jlk_server;
      LinearLayout llJlkServer = ViewBindings.findChildViewById(rootView, id);
      if (llJlkServer == null) {
        break missingId;
      }

      id = R.id.ll_spt_serve;
      LinearLayout llSptServe = ViewBindings.findChildViewById(rootView, id);
      if (llSptServe == null) {
        break missingId;
      }

      id = R.id.ll_sqc_server;
      LinearLayout llSqcServer = ViewBindings.findChildViewById(rootView, id);
      if (llSqcServer == null) {
        break missingId;
      }

      id = R.id.ll_tsc_server;
      LinearLayout llTscServer = ViewBindings.findChildViewById(rootView, id);
      if (llTscServer == null) {
        break missingId;
      }

      id = R.id.ll_vlk_server;
      LinearLayout llVlkServer = ViewBindings.findChildViewById(rootView, id);
      if (llVlkServer == null) {
        break missingId;
      }

      id = R.id.ll_wvc_serve;
      LinearLayout llWvcServe = ViewBindings.findChildViewById(rootView, id);
      if (llWvcServe == null) {
        break missingId;
      }

      // The WebView is looked up last, so it is reported missing only when all ten LinearLayouts
      // above were found.
      id = R.id.wv_web;
      WebView wvWeb = ViewBindings.findChildViewById(rootView, id);
      if (wvWeb == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a NestedScrollView; another root type fails here
      // with ClassCastException.
      return new ActivityContactBinding((NestedScrollView) rootView, llContent, llFamServer,
          llHomeGuardServe, llIvpServer, llJlkServer, llSptServe, llSqcServer, llTscServer,
          llVlkServer, llWvcServe, wvWeb);
    }
    // The resource name of the first absent id goes into the message. If ll_fam_server and wv_web
    // were both missing, only ll_fam_server would be named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
