package tormevan.app.ui.screens.home.taxi

import androidx.lifecycle.SavedStateHandle
import app.extensions.ObserveNavigationResultItemInner
import app.ui.base.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The results the taxi screens hand back to the home entry, each stored under its key by the
 * screen that closes (cancel ride, calendar, scheduled rides, cancel scheduled ride).
 */
object NavigationResult {
    data object TaxiRideCanceledResult : BaseViewModel.ViewState {
        override val key: String get() = "TaxiRideCanceledResult"
    }

    data object TaxiCalendarResult : BaseViewModel.ViewState {
        override val key: String get() = "TaxiCalendarResult"
    }

    data object TaxiElriRelResult : BaseViewModel.ViewState {
        override val key: String get() = "TaxiElriRelResult"
    }

    data object TaxiCancelScheduledRideResult : BaseViewModel.ViewState {
        override val key: String get() = "TaxiCancelScheduledRideResult"
    }
}

/**
 * Collects, in [scope], the result stored in [handle] under [item]'s key and hands each one to
 * [onResult]; a handled result is removed from the saved state.
 */
internal fun observeResult(
    handle: SavedStateHandle,
    item: BaseViewModel.ViewState,
    scope: CoroutineScope,
    onResult: suspend (Any?) -> Unit,
): Job = scope.launch {
    ObserveNavigationResultItemInner(item, handle) { result ->
        onResult(result)
        true
    }.invoke(this)
}
