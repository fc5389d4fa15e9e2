/*
 * Feeds each value of the view model's SMS code flow into a reducer that recomputes whether
 * continue is enabled.
 */
package tormevan.app.ui.screens.phoneconfirmation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class IsContinueButtonEnabledProducer(
    private val model: PhoneConfirmationViewModel
) {

    /**
     * A state flow's collect never returns normally, which is why the result type is Nothing; it
     * runs until the calling coroutine is cancelled.
     */
    suspend operator fun invoke(scope: CoroutineScope): Nothing =
        model.smsCodeState.collect(IsContinueButtonEnabledCollector(scope, model))

    private class IsContinueButtonEnabledCollector(
        private val scope: CoroutineScope,
        private val model: PhoneConfirmationViewModel
    ) : FlowCollector<List<Char?>> {

        override suspend fun emit(codes: List<Char?>) {
            model.reduce(null, ContinueEnabledUpdater(scope, codes))
        }
    }
}
