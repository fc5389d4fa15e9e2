package unnamed

import extensions.launchIn
import kotlinx.coroutines.CoroutineScope
import navigation.NavigationResult
import tormevan.app.ui.screens.subscriptions.SubscriptionViewModel

class SubscriptionRouteCollector(private val model: SubscriptionViewModel) {
    /**
     * The refresh suspends until it returns, so the result listeners below start only after it
     * finishes.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        model.refresher.refresh()
        // Both listeners read results from the same back-stack entry and stay alive as long as the
        // given scope.
        launchIn(
            model.navigator.getBackStackEntry("subscriptionsRoute/{argumentPlaceholder}"),
            NavigationResult.SubscriptionCanceledResult,
            scope,
            model::onSubscriptionCanceled,
        )
        launchIn(
            model.navigator.getBackStackEntry("subscriptionsRoute/{argumentPlaceholder}"),
            NavigationResult.ApiErrorNavigationResult,
            scope,
            model::onApiError,
        )
    }
}
