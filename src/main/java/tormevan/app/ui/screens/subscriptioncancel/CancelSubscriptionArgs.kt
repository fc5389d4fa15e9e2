package tormevan.app.ui.screens.subscriptioncancel

import gj.p_2

/**
 * Moshi generates the JSON adapter for this argument object.
 */
@p_2(generateAdapter = true)
data class CancelSubscriptionArgs(
    val subscriptionId: Int,
)
