/*
 * Holds one effect string and, when invoked as a suspend function, passes it to the activity's
 * addAnimationEffect.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.CoroutineScope

internal class AnimationEffectApplier(
    private val activity: AIReplayActivity,
    private val effect: String
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        activity.addAnimationEffect(effect)
    }
}
