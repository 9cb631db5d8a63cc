package net.jalvinex.wansviewplus.main.mine.bird

/**
 * State of the bird library page: loading, a message for the snackbar, the subscription gate and
 * the notice shown above the list.
 */
data class BirdLibraryUiState(
    val isLoading: Boolean = false,
    val snackBarMessage: String? = null,
    val needSubscribe: Boolean = false,
    val notice: CharSequence? = null,
)
