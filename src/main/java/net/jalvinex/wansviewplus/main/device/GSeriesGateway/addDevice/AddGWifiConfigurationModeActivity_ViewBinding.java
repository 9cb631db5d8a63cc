/*
 * ButterKnife view binding for AddGWifiConfigurationModeActivity. The constructor finds four
 * required views by id and stores each in its field. It attaches debouncing click listeners that
 * send both clickable views to onViewClicked, and keeps those two views so unbind can detach their
 * listeners. unbind clears every field and throws if it is called twice.
 */
package net.jalvinex.wansviewplus.main.device.GSeriesGateway.addDevice;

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

public class AddGWifiConfigurationModeActivity_ViewBinding implements Unbinder {
  private AddGWifiConfigurationModeActivity target;

  /**
   * Held only for unbind, which needs these views after the target's fields are nulled.
   */
  private View heardVoiceView;
  private View noVicePromptView;

  @UiThread
  public AddGWifiConfigurationModeActivity_ViewBinding(AddGWifiConfigurationModeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout lacks the id, so layout and field
    // names must stay in step.
    view = Utils.findRequiredView(source, R.id.btn_wifi_mode_heard_voice, "field 'mHeardVoice' and method 'onViewClicked'");
    target.mHeardVoice = Utils.castView(view, R.id.btn_wifi_mode_heard_voice, "field 'mHeardVoice'", Button.class);
    heardVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_vice_prompt, "field 'mNoVicePrompt' and method 'onViewClicked'");
    target.mNoVicePrompt = Utils.castView(view, R.id.tv_no_vice_prompt, "field 'mNoVicePrompt'", TextView.class);
    noVicePromptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The image and note views are only stored and get no listeners, so no view references are
    // kept for them.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.iv_image_gateway, "field 'mImage'", ImageView.class);
    target.mNote = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'mNote'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGWifiConfigurationModeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeardVoice = null;
    target.mNoVicePrompt = null;
    target.mImage = null;
    target.mNote = null;

    heardVoiceView.setOnClickListener(null);
    heardVoiceView = null;
    noVicePromptView.setOnClickListener(null);
    noVicePromptView = null;
  }
}
