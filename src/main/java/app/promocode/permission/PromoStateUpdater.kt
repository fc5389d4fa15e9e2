package app.promocode.permission

import e.j_2
import i2.g0_2

class PromoStateUpdater(

    val state: PromoState,

    val launcher: j_2<String, Boolean>,
) : (
    g0_2,
) -> Any {

    override fun invoke(scope: g0_2): Any {
        // Stores the launcher on the state before returning the disposable that wraps that state.
        state.onSelect = launcher
        return PromoStateDisposable(state)
    }
}
