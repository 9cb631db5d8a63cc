/*
 * Load states where only Success and Failed count as terminal.
 */
package net.jalvinex.wansviewplus.main.home.model

enum class LoadState {
    Idle, Loading, Success, Failed;

    val isTerminal: Boolean get() = this == Success || this == Failed
}
