package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.whistle

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.jalvinex.network2.model.bean.SirenSoundsConfig
import net.jalvinex.network2.model.bean.SoundPlayName
import net.jalvinex.wansviewplus.databinding.ItemWhistleAddBinding
import net.jalvinex.wansviewplus.databinding.ItemWhistleDefaultBinding
import net.jalvinex.wansviewplus.util.CloneUtils

/**
 * The siren's sounds: the device's own ones first, then the user's recordings (which can also be
 * renamed and deleted). It edits its own copy of the config; currentConfig() hands that copy out.
 */
class SoundListAdapter(private val context: Context, config: SirenSoundsConfig) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnItemActionListener {
        fun onPlayToggle(isChecked: Boolean, name: String, url: String)
        fun onSelect(name: String, url: String)
        fun onDelete(name: String, url: String)
        fun onRename(name: String, url: String)
    }

    private class BuiltinHolder(val binding: ItemWhistleDefaultBinding) : RecyclerView.ViewHolder(binding.root)
    private class CustomHolder(val binding: ItemWhistleAddBinding) : RecyclerView.ViewHolder(binding.root)

    private var config: SirenSoundsConfig = copyOf(config)
    private var playingName: String? = null
    private var listener: OnItemActionListener? = null

    fun setOnItemActionListener(listener: OnItemActionListener?) {
        this.listener = listener
    }

    fun currentConfig(): SirenSoundsConfig = config

    fun updateConfig(config: SirenSoundsConfig) {
        this.config = copyOf(config)
        notifyDataSetChanged()
    }

    fun resetPlayState() {
        playingName = null
        notifyDataSetChanged()
    }

    private fun builtins(): List<SoundPlayName> = config.builtins ?: emptyList()
    private fun customs(): List<SoundPlayName> = config.customs ?: emptyList()

    override fun getItemCount(): Int = builtins().size + customs().size

    override fun getItemViewType(position: Int): Int = if (position < builtins().size) BUILTIN else CUSTOM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == BUILTIN) BuiltinHolder(ItemWhistleDefaultBinding.inflate(inflater, parent, false))
        else CustomHolder(ItemWhistleAddBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BuiltinHolder) {
            val sound = builtins()[position]
            val b = holder.binding
            b.tvTitle.text = sound.name
            bindCommon(sound, GROUP_BUILTINS, b.rbRadio, b.lavPlayDefault)
        } else if (holder is CustomHolder) {
            val sound = customs()[position - builtins().size]
            val name = sound.name ?: ""
            val url = sound.url ?: ""
            val b = holder.binding
            b.tvTitle.text = name
            bindCommon(sound, GROUP_CUSTOMS, b.rbRadio, b.lavPlay)
            b.ivEdit.setOnClickListener { listener?.onRename(name, url) }
            b.ivDelete.setOnClickListener { listener?.onDelete(name, url) }
        }
    }

    private fun bindCommon(sound: SoundPlayName, group: String, radio: android.widget.RadioButton,
                           play: com.airbnb.lottie.LottieAnimationView) {
        val name = sound.name ?: ""
        val url = sound.url ?: ""
        radio.isChecked = TextUtils.equals(config.curSndName, name)
        if (TextUtils.equals(playingName, name)) {
            play.playAnimation()
        } else {
            play.cancelAnimation()
            play.progress = 0f
        }
        play.setOnClickListener {
            val start = !TextUtils.equals(playingName, name)
            playingName = if (start) name else null
            notifyDataSetChanged()
            listener?.onPlayToggle(start, name, url)
        }
        radio.setOnClickListener {
            config.curSndName = name
            config.curSndGroup = group
            notifyDataSetChanged()
            listener?.onSelect(name, url)
        }
    }

    companion object {
        private const val BUILTIN = 0
        private const val CUSTOM = 1
        const val GROUP_BUILTINS = "builtins"
        const val GROUP_CUSTOMS = "customs"

        private fun copyOf(config: SirenSoundsConfig): SirenSoundsConfig {
            val copy = CloneUtils.deepCopy(config) as SirenSoundsConfig
            if (copy.customs == null) copy.customs = ArrayList()
            return copy
        }
    }
}
