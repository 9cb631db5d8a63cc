/*
 * Clears the model's loading state by setting loadingFlow back to false.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.CoroutineScope

/**
 * loadingFlow 复位为 false。
 */
class ResetLoadingLambda(private val model: AIReplayViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        model.loadingFlow.value = false
    }
}
