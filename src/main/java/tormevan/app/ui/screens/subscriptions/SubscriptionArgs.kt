/*
 * Bundles an optional sub-account id, which is null when none is given.
 */
package tormevan.app.ui.screens.subscriptions

import com.squareup.moshi.JsonClass

/**
 * Moshi generates this class's JSON adapter at build time.
 */
@JsonClass(generateAdapter = true)
data class SubscriptionArgs(val subAccountId: Int? = null)
