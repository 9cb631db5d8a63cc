/*
 * Connects AddSoftFirstFragment's annotated fields to views in its inflated layout and routes
 * clicks on the voice button and the prompt text to its onViewClicked. The constructor looks each
 * view up by id and fails at bind time when one is missing or has the wrong type. unbind reverses
 * this by clearing the fields and listeners, and it may run only once.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft.fragment;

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

public class AddSoftFirstFragment_ViewBinding implements Unbinder {
    private AddSoftFirstFragment target;
    /**
     * Kept so that unbind can remove the click listeners after it has cleared the fragment's
     * fields.
     */
    private View heardVoiceView;
    private View noVicePromptView;

    @UiThread
    public AddSoftFirstFragment_ViewBinding(final AddSoftFirstFragment target, View source) {
        this.target = target;

        View view;
        // Both clickable views share the single onViewClicked, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.btn_wifi_mode_heard_voice, "field 'mHeardVoice' and method 'onViewClicked'");
        target.mHeardVoice = Utils.castView(view, R.id.btn_wifi_mode_heard_voice, "field 'mHeardVoice'", Button.class);
        heardVoiceView = view;
        // The debouncing listener drops taps that arrive before the previous click has been
        // handled, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_no_vice_prompt, "field 'mNoVicePrompt' and method 'onViewClicked'");
        target.mNoVicePrompt = Utils.castView(view, R.id.tv_no_vice_prompt, "field 'mNoVicePrompt'", TextView.class);
        noVicePromptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These three views have no click handling and only need a lookup and type check.
        target.mImage = Utils.findRequiredViewAsType(source, R.id.iv_image_gateway, "field 'mImage'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'mTitle'", TextView.class);
        target.mNote = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'mNote'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddSoftFirstFragment target = this.target;
        // The first call nulls target, so a second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeardVoice = null;
        target.mNoVicePrompt = null;
        target.mImage = null;
        target.mTitle = null;
        target.mNote = null;

        heardVoiceView.setOnClickListener(null);
        heardVoiceView = null;
        noVicePromptView.setOnClickListener(null);
        noVicePromptView = null;
    }
}
