/*
 * Sets loading to true in the view model's UI state, keeping other fields.
 */
package net.jalvinex.wansviewplus.main.alert.vertical

import kotlinx.coroutines.flow.update

class LoadingOnLambda(
    private val model: AlertDetailVViewModel,
) {
    fun invoke() {
        model.uiState.update { current ->
            current.copy(loading = true)
        }
    }
}
