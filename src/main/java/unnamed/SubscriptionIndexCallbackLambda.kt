/*
 * For each index, launches a refresh of subscriptionState in scope and then calls onIndexChanged
 * as soon as launch returns, without joining the refresh job.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import state.SubscriptionState

/**
 * Lambda wrapper for subscription index change callback with refresh
 */
class SubscriptionIndexCallbackLambda(
    val scope: CoroutineScope,
    val onIndexChanged: (Int) -> Unit,
    val subscriptionState: SubscriptionState
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        scope.launch {
            subscriptionState.refresh()
        }
        onIndexChanged(index)
    }
}
