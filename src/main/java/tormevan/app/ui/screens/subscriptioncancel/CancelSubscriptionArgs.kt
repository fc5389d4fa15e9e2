/*
 * Holds the subscription id and is serialized to JSON through a generated Moshi adapter.
 */
package tormevan.app.ui.screens.subscriptioncancel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CancelSubscriptionArgs(
    val subscriptionId: Int,
)
