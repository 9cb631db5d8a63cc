/*
 * Lets the user pick one of three voice effects for the playing stream through a radio group,
 * recolours the three labels so the chosen one stands out, and passes the choice to the player.
 * onContentAdded binds the views and installs the listener, and the listener calls
 * changeVoiceType, which picks the player call by the runtime type of the shared media object.
 */
package net.jalvinex.wansviewplus.main.device.function.controlView;

import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.VoiceType;
import net.jalvinex.wansviewplus.support.core.video.player.HWMedia;
import net.jalvinex.wansviewplus.support.core.video.player.PrivateMedia;

public class VoiceChangeControlView extends AbstractControlView{

    public RadioGroup voiceGroup;
    public TextView originLabel;
    public TextView uncleLabel;
    public TextView funnyLabel;

    public TextView countLabel;


    public VoiceChangeControlView(Context context) {
        super(context);
    }

    @Override
    public void onContentAdded(View view) {
        countLabel = findViewById(R.id.YA);

        voiceGroup = findViewById(R.id.Po);
        originLabel = findViewById(R.id.XA);
        uncleLabel = findViewById(R.id.ZA);
        funnyLabel = findViewById(R.id.WA);

        // Formats the fixed value 3 into the string resource shown in the count label; the context
        // is read from rootView, so this runs only after the content view exists.
        String countMsg = String.format(rootView.getContext().getString(R.string.Id), 3);
        countLabel.setText(countMsg);

        // Highlight the selected voice label and apply the voice effect
        voiceGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch gives the checked option's label colour N and the other two colour
                // T, then applies the matching VoiceType; a checked id other than these three
                // changes nothing.
                if (checkedId == R.id.zo) {
                    originLabel.setTextColor(ContextCompat.getColor(contextRef.get(), R.color.N));
                    uncleLabel.setTextColor(ContextCompat.getColor(contextRef.get(), R.color.T));
                    funnyLabel.setTextColor(ContextCompat.getColor(contextRef.get(), R.color.T));
                    changeVoiceType(VoiceType.VOICE_ORIGIN);
                } else if(checkedId == R.id.Ao){
                    originLabel.setTextColor(ContextCompat.getColor(contextRef.get(), R.color.T));
                    uncleLabel.setTextColor(ContextCompat.getColor(contextRef.get(), R.color.N));
                    funnyLabel.setTextColor(ContextCompat.getColor(contextRef.get(), R.color.T));
                    changeVoiceType(VoiceType.VOICE_UNCLE);
                } else if(checkedId == R.id.yo){
                    originLabel.setTextColor(ContextCompat.getColor(contextRef.get(), R.color.T));
                    uncleLabel.setTextColor(ContextCompat.getColor(contextRef.get(), R.color.T));
                    funnyLabel.setTextColor(ContextCompat.getColor(contextRef.get(), R.color.N));
                    changeVoiceType(VoiceType.VOICE_FUNNY);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.h6;
    }

    /**
     * PrivateMedia and HWMedia each declare their own changeSound, so media is cast per type; when
     * media is null or of any other type, the request is dropped without effect.
     */
    public final void changeVoiceType(VoiceType voiceType) {
        if (media != null) {
            if(media instanceof PrivateMedia){
                ((PrivateMedia) media).changeSound(voiceType);
            }else if(media instanceof HWMedia){
                ((HWMedia) media).changeSound(voiceType);
            }
        }
    }

    @Override
    public String getTittle() {
        // Reads the string through rootView's context, so rootView must already be set when the
        // title is asked for.
        String title = rootView.getContext().getString(R.string.Hd);
        return title;
    }

    /**
     * Nothing to prepare here, since all view binding and listener wiring happen in
     * onContentAdded.
     */
    @Override
    public void initialize() {

    }
}
