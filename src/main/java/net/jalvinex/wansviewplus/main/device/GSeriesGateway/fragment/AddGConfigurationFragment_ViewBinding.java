/*
 * Connects the configuration fragment's fields to views in its inflated layout and sends clicks to
 * its handler. The constructor looks up each id and fails at once when a required view is missing
 * or has the wrong type. It stores the two clickable views and gives each a debouncing listener,
 * and both listeners call onViewClicked, which branches on the view id. unbind must run once: it
 * clears the fragment's fields and detaches both listeners, and a second call throws.
 */
package net.jalvinex.wansviewplus.main.device.GSeriesGateway.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.jalvinex.universal.R;

/**
 * @package: net.jalvinex.wansviewplus.main.device.GSeriesGateway.fragment
 */
public class AddGConfigurationFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private AddGConfigurationFragment target;

  /**
   * Kept only so unbind can remove the button's click listener.
   */
  private View viewHeardVoice;

  /**
   * Kept only so unbind can remove the prompt's click listener.
   */
  private View viewNoVicePrompt;

  @UiThread
  public AddGConfigurationFragment_ViewBinding(final AddGConfigurationFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_wifi_mode_heard_voice, "field 'mHeardVoice' and method 'onViewClicked'");
    target.mHeardVoice = Utils.castView(view, R.id.btn_wifi_mode_heard_voice, "field 'mHeardVoice'", Button.class);
    viewHeardVoice = view;
    // The debouncing listener filters rapid repeat clicks before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_vice_prompt, "field 'mNoVicePrompt' and method 'onViewClicked'");
    target.mNoVicePrompt = Utils.castView(view, R.id.tv_no_vice_prompt, "field 'mNoVicePrompt'", TextView.class);
    viewNoVicePrompt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views are only displayed, so they get no listener.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.iv_image_gateway, "field 'mImage'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'mTitle'", TextView.class);
    target.mNote = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'mNote'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGConfigurationFragment target = this.target;
    // Guards against a second unbind after the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeardVoice = null;
    target.mNoVicePrompt = null;
    target.mImage = null;
    target.mTitle = null;
    target.mNote = null;

    // Detaching the listeners drops the anonymous classes' reference to the fragment.
    viewHeardVoice.setOnClickListener(null);
    viewHeardVoice = null;
    viewNoVicePrompt.setOnClickListener(null);
    viewNoVicePrompt = null;
  }
}
