package net.jalvinex.wansviewplus.main.mine.permission

/** Whether each group of the permission page is granted, as of the model's last check. */
data class PermissionUiState(
    val location: Boolean = false,
    val bluetooth: Boolean = false,
    val camera: Boolean = false,
    val window: Boolean = false,
    val microphone: Boolean = false,
    val photoLibrary: Boolean = false,
    val notifications: Boolean = false,
)
