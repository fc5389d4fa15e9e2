/*
 * Builds the navigation event for the subscriptions screen. It serializes SubscriptionArgs to JSON
 * with Moshi, URL-encodes the JSON into the route path, and applies single-top options.
 */
package app.ui.subscription

import androidx.navigation.navOptions
import app.ui.navigation.NavigationEvent
import com.squareup.moshi.Moshi
import java.net.URLEncoder
import tormevan.app.ui.screens.subscriptions.SubscriptionArgs

/**
 * Example: a JSON "+" becomes "%2B", then URLEncoder turns it into "%252B", so one decode gives
 * back "%2B" instead of a space.
 */
fun createRoute(args: SubscriptionArgs): NavigationEvent.NavigateTo {
  // '%' and '+' are escaped before the JSON argument is URL-encoded.
  val encodedArg =
    URLEncoder.encode(
      Moshi.Builder().build().adapter(SubscriptionArgs::class.java).toJson(args)
        .replace("%", "%25").replace("+", "%2B"),
      "utf-8",
    )
  return NavigationEvent.NavigateTo(
    "subscriptionsRoute/{argumentPlaceholder}".replace("{argumentPlaceholder}", encodedArg),
    navOptions(SubscriptionsRouteConfig),
    null,
  )
}
