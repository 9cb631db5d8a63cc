/*
 * Plays or pauses the view model's current video view, depending on the show flag.
 */
package net.jalvinex.wansviewplus.main.alert.vertical

import kotlinx.coroutines.CoroutineScope

class VideoPlaybackLambda(private val show: Boolean, private val model: AlertDetailVViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Nothing happens if the reference or the view it holds is null.
        model.videoViewRef?.get()?.let { view ->
            if (show) view.play(0, 0) else view.pause()
        }
    }
}
