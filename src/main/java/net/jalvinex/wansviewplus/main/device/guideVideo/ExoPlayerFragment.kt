package net.jalvinex.wansviewplus.main.device.guideVideo

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.o
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.w

import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.WVFragment

import unnamed.DeviceUtils
import unnamed.ExoPlayerBinding
import unnamed.ListUtils
import net.jalvinex.wansviewplus.support.tools.Logger
/**
 * Registers itself as the player's listener so the cover image can be hidden once playback
 * actually starts.
 */
class ExoPlayerFragment : WVFragment(), Player.d {
    private lateinit var mBinding: ExoPlayerBinding
    private var player: w? = null
    private var coverView: ImageView? = null
    private var fullscreenEnabled: Boolean = false
    private var fullscreenToggle: ImageView? = null
    private var paused: Boolean = false
    private var fullscreenAction: (() -> Unit)? = null
    private var windowedAction: (() -> Unit)? = null

    companion object {
        /**
         * 新建实例
         * @param enableFullscreen 是否含有全屏按钮
         */
        fun newInstance(enableFullscreen: Boolean = false) = ExoPlayerFragment().apply {
            // Kept in the arguments bundle so onCreate can read the flag again after the fragment
            // is recreated.
            arguments = Bundle().apply {
                putBoolean("enableFullscreen", enableFullscreen)
            }
        }
    }

    fun setWindowedAction(action: (() -> Unit)?) {
        this.windowedAction = action
    }

    fun setFullscreenAction(action: (() -> Unit)?) {
        this.fullscreenAction = action
    }

    /**
     * The paused flag tracks the fullscreen state here. The first click runs fullscreenAction, the
     * next runs windowedAction, and so on. If an action was never set, only the icon changes.
     */
    private fun onToggleClick(fragment: ExoPlayerFragment, view: View) {
        if (paused) {
            paused = false
            fullscreenToggle?.setImageResource(R.drawable.x2)
            windowedAction?.invoke()
        } else {
            paused = true
            fullscreenToggle?.setImageResource(R.drawable.S6)
            fullscreenAction?.invoke()
        }
    }

    private fun buildSubtitleConfig(): o.k {
        // SubRip subtitle track, flagged as the default selection
        val builder = o.k.a(Uri.parse("asset:///subtitle/subtitle_guide_en.srt"))
            .n("application/x-subrip").m("en").p(1)
        // Codes are matched exactly, so "zh_HK" is only picked when getLanguage returns that exact
        // string. Each branch supplies its own asset path and code.
        when (DeviceUtils.getLanguage()) {
            "cs" -> {
                return builder.q(Uri.parse("asset:///subtitle/subtitle_guide_cs.srt")).m("cs").i()
            }

            "de" -> {
                return builder.q(Uri.parse("asset:///subtitle/subtitle_guide_de.srt")).m("de").i()
            }

            "el" -> {
                return builder.q(Uri.parse("asset:///subtitle/subtitle_guide_el.srt")).m("el").i()
            }

            "es" -> {
                return builder.q(Uri.parse("asset:///subtitle/subtitle_guide_es.srt")).m("es").i()
            }

            "fr" -> {
                return builder.q(Uri.parse("asset:///subtitle/subtitle_guide_fr.srt")).m("fr").i()
            }

            "hr" -> {
                return builder.q(Uri.parse("asset:///subtitle/subtitle_guide_hr.srt")).m("hr").i()
            }

            "hu" -> {
                return builder.q(Uri.parse("asset:///subtitle/subtitle_guide_hu.srt")).m("hu").i()
            }

            "id" -> {
                return builder.q(Uri.parse("asset:///subtitle/subtitle_guide_id.srt")).m("id").i()
            }

            "it" -> {
                return builder.q(Uri.parse("asset:///subtitle/subtitle_guide_it.srt")).m("it").i()
            }

            "ja" -> {
                return builder.q(Uri.parse("asset:///subtitle/subtitle_guide_ja.srt")).m("ja").i()
            }

            "ko" -> {
                return builder.q(Uri.parse("asset:///subtitle/subtitle_guide_ko.srt")).m("ko").i()
            }

            "nl" -> {
                return builder.q(Uri.parse("asset:///subtitle/subtitle_guide_nl.srt")).m("nl").i()
            }

            "pl" -> {
                return builder.q(Uri.parse("asset:///subtitle/subtitle_guide_pl.srt")).m("pl").i()
            }

            "pt" -> {
                return builder.q(Uri.parse("asset:///subtitle/subtitle_guide_pt.srt")).m("pt").i()
            }

            "ro" -> {
                return builder.q(Uri.parse("asset:///subtitle/subtitle_guide_ro.srt")).m("ro").i()
            }

            "ru" -> {
                return builder.q(Uri.parse("asset:///subtitle/subtitle_guide_ru.srt")).m("ru").i()
            }

            "th" -> {
                return builder.q(Uri.parse("asset:///subtitle/subtitle_guide_th.srt")).m("th").i()
            }

            "tr" -> {
                return builder.q(Uri.parse("asset:///subtitle/subtitle_guide_tr.srt")).m("tr").i()
            }

            "vi" -> {
                return builder.q(Uri.parse("asset:///subtitle/subtitle_guide_vi.srt")).m("vi").i()
            }

            "zh" -> {
                return builder.q(Uri.parse("asset:///subtitle/subtitle_guide_zh.srt")).m("zh").i()
            }

            "zh_HK" -> {
                return builder.q(Uri.parse("asset:///subtitle/subtitle_guide_zh_HK.srt"))
                    .m("zh_HK").i()
            }

            else -> {
                // Any unlisted language gets the English file, the same one the builder started
                // with.
                return builder.q(Uri.parse("asset:///subtitle/subtitle_guide_en.srt")).m("en").i()
            }
        }
    }

    /**
     * A missing arguments bundle leaves fullscreenEnabled false.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            fullscreenEnabled = it.getBoolean("enableFullscreen")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mBinding = ExoPlayerBinding.inflate(inflater, container, false)
        coverView = mBinding.playerView.findViewById(R.id.T7)
        fullscreenToggle = mBinding.playerView.findViewById(R.id.K5)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The player is created only once per fragment instance. A recreated view is attached to
        // the same player, which is released only in onDestroy.
        if (player == null) {
            player = w.a(requireContext()).a().apply {
                d(this@ExoPlayerFragment)
            }
        }
        mBinding.playerView.player = player
        coverView?.setImageResource(R.drawable.N2)
        // The raw resource is opened here only to obtain its URI for the media item. A failure to
        // open is printed and not rethrown.
        val dataSpec: DataSpec = DataSpec(RawResourceDataSource.buildRawResourceUri(R.raw.n))
        val rawResourceDataSource = RawResourceDataSource(requireContext())
        try {
            rawResourceDataSource.j(dataSpec)
        } catch (e: RawResourceDataSource.RawResourceDataSourceException) {
            e.printStackTrace()
        }

        val uri = rawResourceDataSource.uri.toString()

        val subtitle = buildSubtitleConfig()
        val mediaItem = o.c().g(uri)
        mediaItem.d(ListUtils.of(subtitle))
        // The subtitle list must be attached before the item is built, or the track is not part of
        // the played item.
        player!!.o(mediaItem.a())
        if (fullscreenEnabled) {
            fullscreenToggle?.visibility = View.VISIBLE
            fullscreenToggle?.setOnClickListener { view -> onToggleClick(this, view) }
        } else {
            fullscreenToggle?.visibility = View.GONE
        }
    }

    override fun onPause() {
        super.onPause()
        Logger.log("ExoPlayerFragment", "onPause---stop")
        // Stopping and rewinding means playback after a pause starts from the beginning.
        player?.v()
        player?.seekToDefaultPosition()
    }

    override fun onResume() {
        super.onResume()
        // The cover is shown again on every resume and stays visible until onIsPlayingChanged
        // reports playback.
        coverView?.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.log("ExoPlayerFragment", "onDestroy---release")
        player?.t()
        // Cleared after release so no later callback touches a released player.
        player = null
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // Only the start of playback hides the cover. Stopping leaves it as it is, so callers that
        // stop must show it themselves.
        if (isPlaying) {
            coverView?.visibility = View.GONE
        }
    }

    /**
     * 停止播放视频，归零进度
     */
    fun stopPlayback() {
        Logger.log("ExoPlayerFragment", "stopVideo---stop")
        // Same stop-and-rewind as onPause, but it also restores the cover immediately.
        coverView?.visibility = View.VISIBLE
        player?.v()
        player?.seekToDefaultPosition()
    }

}
