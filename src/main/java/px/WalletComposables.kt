/*
 * Navigation content lambda that ignores both arguments and simply renders the wallet route.
 */
package px

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import tormevan.app.ui.screens.wallet.WalletRoute

val ParseComposer: @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit =
    { _, _ -> WalletRoute() }
