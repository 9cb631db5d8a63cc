/*
 * Passes two shared string refs to the activity's onMediaPlay, reading each element only at call
 * time, so earlier writes to the refs are seen.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

internal class MediaPlayNotifier(
        private val activity: AIReplayActivity,
        private val first: Ref.ObjectRef<String>,
        private val second: Ref.ObjectRef<String>
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        activity.onMediaPlay(first.element, second.element)
    }
}
