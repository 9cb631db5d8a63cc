/*
 * Shows a two-option radio group for the camera's talk mode. It keeps the camera's stored mode,
 * the two label colours and an optional callback in step with the user's choice. One button stands
 * for mode 0 and the other for mode 1, and choosing one swaps which label gets the highlight
 * colour.
 */
package net.jalvinex.wansviewplus.main.device.function.controlView;

import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import net.jalvinex.wansviewplus.R;

import net.jalvinex.wansviewplus.main.device.function.TalkModeCallback;

public class TalkModeControlView extends AbstractControlView {
    public RadioGroup talkModeGroup;
    public TextView normalModeLabel;
    public TextView intercomModeLabel;
    /**
     * Optional. It is set through setTalkModeCallback and skipped while null.
     */
    public TalkModeCallback talkModeCallback;

    public TalkModeControlView(Context context) {
        super(context);
    }

    @Override
    public void onContentAdded(View view) {
        talkModeGroup = view.findViewById(R.id.Oo);
        normalModeLabel = view.findViewById(R.id.iA);
        intercomModeLabel = view.findViewById(R.id.jA);
    }

    @Override
    public int getLayoutId() {
        return R.layout.f6;
    }

    @Override
    public String getTittle() {
        return this.rootView.getContext().getString(R.string.Dd);
    }



    @Override
    public void initialize() {
        // The stored mode 1 is checked before the listener is attached. This initial selection
        // therefore neither calls the callback nor recolours the labels.
        if (this.camera.getCurrentTalkMode() == 1)
            this.talkModeGroup.check(R.id.xo);
        // Each choice recolours the labels, writes the mode to the camera, and then notifies the
        // callback with the same 0 or 1.
        this.talkModeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.wo) {
                this.normalModeLabel.setTextColor(ContextCompat.getColor(this.contextRef.get(), R.color.m));
                this.intercomModeLabel.setTextColor(ContextCompat.getColor(this.contextRef.get(), R.color.N));
                this.camera.setCurrentTalkMode(0);
                if (this.talkModeCallback != null)
                    this.talkModeCallback.onTalkModeChange(0);
            } else if (checkedId == R.id.xo) {
                this.normalModeLabel.setTextColor(ContextCompat.getColor(this.contextRef.get(), R.color.N));
                this.intercomModeLabel.setTextColor(ContextCompat.getColor(this.contextRef.get(), R.color.m));
                this.camera.setCurrentTalkMode(1);
                if (this.talkModeCallback != null) {
                    this.talkModeCallback.onTalkModeChange(1);
                }
            }
        });
    }

    public void setTalkModeCallback(TalkModeCallback talkModeCallback) {
        this.talkModeCallback = talkModeCallback;
    }

}
