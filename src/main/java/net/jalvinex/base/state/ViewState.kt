/*
 * Sealed set of states the view model sends to the screen. Loading is hidden by default.
 */
package net.jalvinex.base.state

sealed class ViewState {
    class Loading(val isVisible: Boolean = false) : ViewState()
    //错误信息，默认以Toast显示
    class ErrorEvent(val message: String?) : ViewState()
    class SuccessEvent(val value: Any?) : ViewState()
    class Navigation protected constructor() : ViewState() {
        var payload: Any? = null
            private set
    }
}
