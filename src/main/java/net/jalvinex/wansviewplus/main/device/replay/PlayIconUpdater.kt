/*
 * Sets the play or pause icon in both the portrait and landscape controls from a single playing
 * flag.
 */
package net.jalvinex.wansviewplus.main.device.replay

import net.jalvinex.wansviewplus.R

class PlayIconUpdater(private val activity: AIReplayActivity) {
    suspend operator fun invoke(isPlay: Boolean) {
        // While playing, both buttons show the pause drawable, and otherwise the play drawable, so
        // the two layouts always match.
        if (isPlay) {
            activity.binding.imagePlay.setImageResource(R.drawable.ic_player_pause)
            activity.playAreaBinding.imagePlayLandscape.setImageResource(R.drawable.ic_player_pause)
        } else {
            activity.binding.imagePlay.setImageResource(R.drawable.ic_player_play)
            activity.playAreaBinding.imagePlayLandscape.setImageResource(R.drawable.ic_player_play)
        }
    }
}
