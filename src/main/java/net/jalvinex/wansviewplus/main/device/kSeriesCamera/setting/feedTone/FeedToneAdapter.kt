package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.feedTone

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.jalvinex.network2.model.bean.FeedToneConfig
import net.jalvinex.network2.model.bean.SoundPlayName
import net.jalvinex.wansviewplus.databinding.ItemFeedToneAddBinding
import net.jalvinex.wansviewplus.util.CloneUtils

/**
 * The user's recorded tones of a feed-tone or soothing-sound config, one row each: play, select,
 * rename and delete. It edits its own copy of the config; getConfig() hands that copy out.
 */
class FeedToneAdapter(private val context: Context, config: FeedToneConfig) :
    RecyclerView.Adapter<FeedToneAdapter.ToneHolder>() {

    interface OnToneActionListener {
        fun onRenameClick(id: String, name: String)
        fun onToneSelected(curToneGroup: String, curToneName: String)
        fun onDeleteClick(curToneName: String, curToneGroup: String)
        fun onPlayClick(isPlaying: Boolean, name: String, url: String)
    }

    class ToneHolder(val binding: ItemFeedToneAddBinding) : RecyclerView.ViewHolder(binding.root)

    private var config: FeedToneConfig = copyOf(config)
    private var playingName: String? = null
    private var listener: OnToneActionListener? = null

    fun setOnToneActionListener(listener: OnToneActionListener?) {
        this.listener = listener
    }

    fun getConfig(): FeedToneConfig = config

    fun setConfig(config: FeedToneConfig) {
        this.config = copyOf(config)
        notifyDataSetChanged()
    }

    /** Shows every row as not playing. */
    fun resetPlayState() {
        playingName = null
        notifyDataSetChanged()
    }

    private fun tones(): List<SoundPlayName> = config.customs ?: emptyList()

    override fun getItemCount(): Int = tones().size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToneHolder =
        ToneHolder(ItemFeedToneAddBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ToneHolder, position: Int) {
        val tone = tones()[position]
        val name = tone.name ?: ""
        val b = holder.binding
        b.tvTitle.text = name
        b.rbRadio.isChecked = TextUtils.equals(config.curToneGroup, GROUP) && TextUtils.equals(config.curToneName, name)
        if (TextUtils.equals(playingName, name)) {
            b.lavPlay.playAnimation()
        } else {
            b.lavPlay.cancelAnimation()
            b.lavPlay.progress = 0f
        }
        b.lavPlay.setOnClickListener {
            val play = !TextUtils.equals(playingName, name)
            playingName = if (play) name else null
            notifyDataSetChanged()
            listener?.onPlayClick(play, name, tone.url ?: "")
        }
        b.rbRadio.setOnClickListener {
            config.curToneGroup = GROUP
            config.curToneName = name
            notifyDataSetChanged()
            listener?.onToneSelected(GROUP, name)
        }
        b.ivEdit.setOnClickListener { listener?.onRenameClick(name, name) }
        b.ivDelete.setOnClickListener { listener?.onDeleteClick(name, GROUP) }
    }

    companion object {
        const val GROUP = "customs"

        private fun copyOf(config: FeedToneConfig): FeedToneConfig {
            val copy = CloneUtils.deepCopy(config) as FeedToneConfig
            if (copy.customs == null) copy.customs = ArrayList()
            return copy
        }
    }
}
