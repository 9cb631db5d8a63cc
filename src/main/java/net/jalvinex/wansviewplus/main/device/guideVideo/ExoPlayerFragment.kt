/*
 * Plays a video bundled as a raw resource, with one subtitle track chosen by the app language, and
 * shows a cover image until playback actually starts. newInstance stores the fullscreen flag in
 * the arguments, onCreate reads it, and onViewCreated builds the player once per fragment
 * instance, resolves the resource URI, attaches the subtitle and shows or hides the toggle. The
 * host passes in fullscreen and windowed callbacks, and the toggle calls them in turn. onPause and
 * stopPlayback stop and rewind, onDestroy releases the player, and the player listener hides the
 * cover once playback begins.
 */
package net.jalvinex.wansviewplus.main.device.guideVideo

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.common.collect.ImmutableList

import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.WVFragment

import net.jalvinex.wansviewplus.util.LocaleHelper
import net.jalvinex.wansviewplus.databinding.FragmentExoPlayerBinding
import net.jalvinex.wansviewplus.support.tools.Logger

class ExoPlayerFragment : WVFragment(), Player.Listener {
    private lateinit var mBinding: FragmentExoPlayerBinding
    private var player: ExoPlayer? = null
    private var coverView: ImageView? = null
    private var fullscreenEnabled: Boolean = false
    private var fullscreenToggle: ImageView? = null
    /**
     * Records which callback the toggle fires next and does not reflect the player state: false
     * means the next click calls fullscreenAction.
     */
    private var paused: Boolean = false
    /**
     * Both callbacks may be null. In that case the toggle still flips its icon and flag but calls
     * nothing.
     */
    private var fullscreenAction: (() -> Unit)? = null
    private var windowedAction: (() -> Unit)? = null

    companion object {
        /**
         * 新建实例
         * @param enableFullscreen 是否含有全屏按钮
         */
        fun newInstance(enableFullscreen: Boolean = false) = ExoPlayerFragment().apply {
            // The key must match the one read in onCreate. If the flag is left at its default of
            // false, the toggle is hidden.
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

    private fun onToggleClick(fragment: ExoPlayerFragment, view: View) {
        // Example: with paused false, the first click sets it to true, shows S6 and calls
        // fullscreenAction. The second click sets it back to false, shows x2 and calls
        // windowedAction.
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

    /**
     * Each call builds a new configuration. Every branch replaces both the URI and the language,
     * so only the MIME type and the selection flag carry over from the builder's starting values.
     */
    private fun buildSubtitleConfig(): MediaItem.SubtitleConfiguration {
        // SubRip subtitle track, flagged as the default selection
        val builder = MediaItem.SubtitleConfiguration.Builder(Uri.parse("asset:///subtitle/subtitle_guide_en.srt"))
            .setMimeType("application/x-subrip").setLanguage("en").setSelectionFlags(1)
        // Codes are matched exactly, so "zh_HK" is only picked when getAppLanguage returns that exact
        // string. Each branch supplies its own asset path and code.
        when (LocaleHelper.getAppLanguage()) {
            "cs" -> {
                return builder.setUri(Uri.parse("asset:///subtitle/subtitle_guide_cs.srt")).setLanguage("cs").build()
            }

            "de" -> {
                return builder.setUri(Uri.parse("asset:///subtitle/subtitle_guide_de.srt")).setLanguage("de").build()
            }

            "el" -> {
                return builder.setUri(Uri.parse("asset:///subtitle/subtitle_guide_el.srt")).setLanguage("el").build()
            }

            "es" -> {
                return builder.setUri(Uri.parse("asset:///subtitle/subtitle_guide_es.srt")).setLanguage("es").build()
            }

            "fr" -> {
                return builder.setUri(Uri.parse("asset:///subtitle/subtitle_guide_fr.srt")).setLanguage("fr").build()
            }

            "hr" -> {
                return builder.setUri(Uri.parse("asset:///subtitle/subtitle_guide_hr.srt")).setLanguage("hr").build()
            }

            "hu" -> {
                return builder.setUri(Uri.parse("asset:///subtitle/subtitle_guide_hu.srt")).setLanguage("hu").build()
            }

            "id" -> {
                return builder.setUri(Uri.parse("asset:///subtitle/subtitle_guide_id.srt")).setLanguage("id").build()
            }

            "it" -> {
                return builder.setUri(Uri.parse("asset:///subtitle/subtitle_guide_it.srt")).setLanguage("it").build()
            }

            "ja" -> {
                return builder.setUri(Uri.parse("asset:///subtitle/subtitle_guide_ja.srt")).setLanguage("ja").build()
            }

            "ko" -> {
                return builder.setUri(Uri.parse("asset:///subtitle/subtitle_guide_ko.srt")).setLanguage("ko").build()
            }

            "nl" -> {
                return builder.setUri(Uri.parse("asset:///subtitle/subtitle_guide_nl.srt")).setLanguage("nl").build()
            }

            "pl" -> {
                return builder.setUri(Uri.parse("asset:///subtitle/subtitle_guide_pl.srt")).setLanguage("pl").build()
            }

            "pt" -> {
                return builder.setUri(Uri.parse("asset:///subtitle/subtitle_guide_pt.srt")).setLanguage("pt").build()
            }

            "ro" -> {
                return builder.setUri(Uri.parse("asset:///subtitle/subtitle_guide_ro.srt")).setLanguage("ro").build()
            }

            "ru" -> {
                return builder.setUri(Uri.parse("asset:///subtitle/subtitle_guide_ru.srt")).setLanguage("ru").build()
            }

            "th" -> {
                return builder.setUri(Uri.parse("asset:///subtitle/subtitle_guide_th.srt")).setLanguage("th").build()
            }

            "tr" -> {
                return builder.setUri(Uri.parse("asset:///subtitle/subtitle_guide_tr.srt")).setLanguage("tr").build()
            }

            "vi" -> {
                return builder.setUri(Uri.parse("asset:///subtitle/subtitle_guide_vi.srt")).setLanguage("vi").build()
            }

            "zh" -> {
                return builder.setUri(Uri.parse("asset:///subtitle/subtitle_guide_zh.srt")).setLanguage("zh").build()
            }

            "zh_HK" -> {
                return builder.setUri(Uri.parse("asset:///subtitle/subtitle_guide_zh_HK.srt"))
                    .setLanguage("zh_HK").build()
            }

            else -> {
                // Any code not matched exactly above gets English, for example "zh_TW".
                return builder.setUri(Uri.parse("asset:///subtitle/subtitle_guide_en.srt")).setLanguage("en").build()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is read here so it is set before onViewCreated decides whether the toggle is
        // visible. With no arguments it stays false.
        arguments?.let {
            fullscreenEnabled = it.getBoolean("enableFullscreen")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentExoPlayerBinding.inflate(inflater, container, false)
        // The cover and the toggle sit inside the player view's own layout, so they are looked up
        // through videoView. If an id is missing the lookup returns null, and the ?. calls below
        // skip that view.
        coverView = mBinding.videoView.findViewById(R.id.T7)
        fullscreenToggle = mBinding.videoView.findViewById(R.id.K5)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The player is released only in onDestroy, so a recreated view reuses the existing
        // instance and only rebinds it below.
        if (player == null) {
            player = ExoPlayer.Builder(requireContext()).build().apply {
                // Registering the fragment as a listener is what routes onIsPlayingChanged here,
                // so the cover can be hidden.
                addListener(this@ExoPlayerFragment)
            }
        }
        mBinding.videoView.player = player
        coverView?.setImageResource(R.drawable.N2)
        // The data source is opened only to get the URI it reports once open. The stream is never
        // read and is closed right away.
        val dataSpec: DataSpec = DataSpec(RawResourceDataSource.buildRawResourceUri(R.raw.n))
        val rawResourceDataSource = RawResourceDataSource(requireContext())
        try {
            rawResourceDataSource.open(dataSpec)
        } catch (e: RawResourceDataSource.RawResourceDataSourceException) {
            e.printStackTrace()
        }

        // The URI is read before close(), because closing the source clears the URI it reports.
        val uri = rawResourceDataSource.uri.toString()
        try {
            rawResourceDataSource.close()
        } catch (e: RawResourceDataSource.RawResourceDataSourceException) {
            e.printStackTrace()
        }

        // The subtitle is chosen once per view creation. A language change takes effect only when
        // the view is created again.
        val subtitle = buildSubtitleConfig()
        val mediaItem = MediaItem.Builder().setUri(uri)
        mediaItem.setSubtitleConfigurations(ImmutableList.of(subtitle))
        // player!! holds here because the block above assigns the player whenever it is null.
        player!!.setMediaItem(mediaItem.build())
        // The visibility and the click listener are set on every view creation, because the toggle
        // view is looked up anew in onCreateView.
        if (fullscreenEnabled) {
            fullscreenToggle?.visibility = View.VISIBLE
            fullscreenToggle?.setOnClickListener { view -> onToggleClick(this, view) }
        } else {
            fullscreenToggle?.visibility = View.GONE
        }
    }

    /**
     * Rewinding on every pause means that returning to this screen starts the video from the
     * beginning, and onResume shows the cover again to match.
     */
    override fun onPause() {
        super.onPause()
        Logger.log("ExoPlayerFragment", "onPause---stop")
        player?.stop()
        player?.seekToDefaultPosition()
    }

    override fun onResume() {
        super.onResume()
        coverView?.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.log("ExoPlayerFragment", "onDestroy---release")
        player?.release()
        player = null
    }

    /**
     * Only the true case is handled. The cover comes back through onResume or stopPlayback, not
     * when playback pauses or ends.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            coverView?.visibility = View.GONE
        }
    }

    /**
     * 停止播放视频，归零进度
     */
    fun stopPlayback() {
        // This is the same stop-and-rewind as onPause, but callable by the host, and it also shows
        // the cover right away instead of waiting for onResume.
        Logger.log("ExoPlayerFragment", "stopVideo---stop")
        coverView?.visibility = View.VISIBLE
        player?.stop()
        player?.seekToDefaultPosition()
    }

}
