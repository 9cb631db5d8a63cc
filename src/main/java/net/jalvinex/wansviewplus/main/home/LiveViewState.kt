package net.jalvinex.wansviewplus.main.home

/** What a home tab shows beside its label; a dot marks news on that tab. */
sealed class LiveViewState {
    sealed class Indicator : LiveViewState() {
        object Dot : Indicator()
    }
}
