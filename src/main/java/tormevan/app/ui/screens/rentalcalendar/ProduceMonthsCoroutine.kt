package tormevan.app.ui.screens.rentalcalendar

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The block CalendarLoadCollector launches when the state has no months yet: it keeps the
 * months in step with the localization and the rider settings ([collectMonths]).
 */
class ProduceMonthsCoroutine(
    private val viewModel: CalendarViewModel,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        collectMonths(viewModel)
    }
}
