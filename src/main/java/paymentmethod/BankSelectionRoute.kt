/*
 * Serialises SelectionArgs to JSON with Moshi and places the encoded JSON in the route's single
 * path argument.
 */
package paymentmethod

import androidx.navigation.navOptions
import app.ui.navigation.NavigationEvent
import com.squareup.moshi.Moshi
import java.net.URLEncoder
import tormevan.app.ui.screens.selection.SelectionArgs

/**
 * The way to the selection dialog ("selectionRoute/{argumentPlaceholder}") from the payment
 * methods screen, in the style of the other route builders: iDEAL asks for the bank there, and the
 * chosen item comes back under "SelectionNavigationResult".
 */
object BankSelectionRoute {
    fun buildRoute(args: SelectionArgs): NavigationEvent.NavigateTo {
        // "%" and "+" are escaped by hand before the JSON is URL-encoded, as the other builders do.
        val json = Moshi.Builder().build().adapter(SelectionArgs::class.java).toJson(args)
            .replace("%", "%25").replace("+", "%2B")
        // Example: a "%" in the JSON becomes "%25" through the replace and "%2525" after
        // URLEncoder, which also turns spaces into "+". launchSingleTop keeps a repeated
        // navigation from stacking another copy of the dialog on top.
        return NavigationEvent.NavigateTo(
            "selectionRoute/{argumentPlaceholder}".replace("{argumentPlaceholder}", URLEncoder.encode(json, "utf-8")),
            navOptions { launchSingleTop = true },
            null
        )
    }
}
