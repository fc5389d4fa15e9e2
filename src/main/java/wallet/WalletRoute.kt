/*
 * Builds the wallet's navigation event, with its arguments serialised by Moshi into one encoded
 * route segment; the second overload reuses that route and only swaps the options.
 */
package wallet

import androidx.navigation.navOptions
import app.ui.navigation.NavigationEvent
import com.squareup.moshi.Moshi
import java.net.URLEncoder
import tormevan.app.ui.screens.wallet.WalletArgs

/**
 * Opens the wallet with its arguments as JSON in the route ('%' and '+' escaped before the
 * URL-encoding, like every argument route); single-top, so repeated opens do not stack.
 */
fun createWalletRoute(args: WalletArgs): NavigationEvent.NavigateTo {
    val json = Moshi.Builder().build().adapter(WalletArgs::class.java).toJson(args)
    // Escaping '%' before '+' keeps the first step from rewriting the "%2B" that the second step
    // adds.
    val route = "walletRoute/{argumentPlaceholder}".replace(
        "{argumentPlaceholder}",
        URLEncoder.encode(json.replace("%", "%25").replace("+", "%2B"), "utf-8"),
    )
    return NavigationEvent.NavigateTo(route, navOptions { launchSingleTop = true }, null)
}

/** The same, with the caller's navigation options (the insufficient-funds dialog pops itself). */
fun createWalletRoute(args: WalletArgs, navOptions: androidx.navigation.NavOptions?): NavigationEvent.NavigateTo =
    NavigationEvent.NavigateTo(createWalletRoute(args).route, navOptions, null)
