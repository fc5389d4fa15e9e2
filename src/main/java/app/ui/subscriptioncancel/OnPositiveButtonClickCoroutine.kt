package app.ui.subscriptioncancel

import app.fetch.CachedFetcher
import kotlinx.coroutines.flow.first
import xt.CancelSubscriptionAction
import xt.RefreshAfterCancel
import tormevan.app.ui.screens.subscriptioncancel.CancelSubscriptionViewModel

/**
 * Request run by `CancelSubscriptionViewModel.onPositiveButtonClick`: cancels the
 * subscription given in the navigation arguments and waits for the first result.
 */
internal suspend fun CancelSubscriptionViewModel.onPositiveButtonClickCoroutine() {
    // first() suspends until the first result arrives, then stops collecting, so the request
    // completes once rather than following later updates.
    CachedFetcher(
        fetcher = CancelSubscriptionAction(logger, args!!.subscriptionId)::invoke,
        dispatcher = logger.settings,
        onUnauthorized = RefreshAfterCancel(logger)::invoke
    ).flow.first()
}
