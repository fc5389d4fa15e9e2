/*
 * Refreshes the view model through its refresher, then registers two observers on the
 * subscriptions back-stack entry that send canceled-subscription and API-error navigation results
 * to the view model, using the given scope.
 */
package unnamed

import app.extensions.observeNavigationResult
import kotlinx.coroutines.CoroutineScope
import app.ui.navigation2.NavigationResultKey
import tormevan.app.ui.screens.subscriptions.SubscriptionViewModel

class SubscriptionRouteCollector(private val model: SubscriptionViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        model.refresher.refresh()
        // Both lookups use the same route pattern, so both results are read from one back-stack
        // entry.
        model.navigator.getBackStackEntry("subscriptionsRoute/{argumentPlaceholder}").observeNavigationResult(
            NavigationResultKey.SubscriptionCanceledResult,
            scope,
            model::onSubscriptionCanceled,
        )
        model.navigator.getBackStackEntry("subscriptionsRoute/{argumentPlaceholder}").observeNavigationResult(
            NavigationResultKey.ApiErrorNavigationResult,
            scope,
            model::onApiError,
        )
    }
}
