/*
 * Each call launches a new coroutine in scope running refresh(). No job is kept, so repeated calls
 * start separate refreshes.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import state.SubscriptionState

/**
 * Lambda wrapper for subscription refresh callback
 */
class SubscriptionRefreshLambda(
    val subscriptionState: SubscriptionState,
    val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            subscriptionState.refresh()
        }
    }
}
