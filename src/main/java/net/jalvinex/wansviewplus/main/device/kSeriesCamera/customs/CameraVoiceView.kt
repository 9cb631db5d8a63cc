/*
 * Shows a three-option voice picker inflated from a layout and keeps the label of the checked
 * radio button highlighted. The constructor inflates the layout into this view, binds the title,
 * the group and the three labels, and fills the title with the count 3. It then registers a group
 * listener that recolors all three labels and forwards the choice to onCheckedChangeListener. The
 * view keeps no selected value of its own.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import net.jalvinex.universal.R

class CameraVoiceView : ConstraintLayout {

    private lateinit var tvVoiceTypes: TextView
    private lateinit var rgVoices: RadioGroup
    private lateinit var tvVoiceOrigin: TextView
    private lateinit var tvVoiceUncle: TextView
    private lateinit var tvVoiceFunny: TextView
    
    /**
     * Optional receiver of selections. When it is null the labels still recolor but nobody is
     * told. It can be set at any time, because the group listener reads it on each change.
     */
    var onCheckedChangeListener: VoiceTypeListener? = null

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.layout_camera_voice, this)

        tvVoiceTypes = findViewById(R.id.tv_voice_types)
        rgVoices = findViewById(R.id.rg_voices)
        tvVoiceOrigin = findViewById(R.id.tv_voice_origin)
        tvVoiceUncle = findViewById(R.id.tv_voice_uncle)
        tvVoiceFunny = findViewById(R.id.tv_voice_funny)

        // 属性设置
        tvVoiceTypes.text = String.format(context.getString(R.string.play_voice_tittle), 3)

        // Each branch gives gray_first to the label of the checked button and gray_second to the
        // other two, then notifies the listener. Any other id, such as the -1 the group reports
        // when it is cleared, matches no branch and changes nothing.
        rgVoices.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_voice_origin -> {
                    tvVoiceOrigin.setTextColor(ContextCompat.getColor(context, R.color.gray_first))
                    tvVoiceUncle.setTextColor(ContextCompat.getColor(context, R.color.gray_second))
                    tvVoiceFunny.setTextColor(ContextCompat.getColor(context, R.color.gray_second))
                    onCheckedChangeListener?.onVoiceTypeSelected(VoiceType.VOICE_ORIGIN)
                }

                R.id.rb_voice_uncle -> {
                    tvVoiceOrigin.setTextColor(ContextCompat.getColor(context, R.color.gray_second))
                    tvVoiceUncle.setTextColor(ContextCompat.getColor(context, R.color.gray_first))
                    tvVoiceFunny.setTextColor(ContextCompat.getColor(context, R.color.gray_second))
                    onCheckedChangeListener?.onVoiceTypeSelected(VoiceType.VOICE_UNCLE)
                }

                R.id.rb_voice_funny -> {
                    tvVoiceOrigin.setTextColor(ContextCompat.getColor(context, R.color.gray_second))
                    tvVoiceUncle.setTextColor(ContextCompat.getColor(context, R.color.gray_second))
                    tvVoiceFunny.setTextColor(ContextCompat.getColor(context, R.color.gray_first))
                    onCheckedChangeListener?.onVoiceTypeSelected(VoiceType.VOICE_FUNNY)
                }
            }
        }
    }

    /**
     * Callback for a voice choice. It runs only after the labels have been recolored.
     */
    interface VoiceTypeListener {
        fun onVoiceTypeSelected(voiceType: VoiceType)
    }
}
