package net.jalvinex.base.dialog

/**
 * Called before the dialog closes, with the reason code below.
 */
interface DismissListener {
    /**
     * @param extra  -2:user dismiss, -1:time out, 0:other dismiss
     */
    fun onDismiss(dialog: ProgressDialog, extra: Int)
}
