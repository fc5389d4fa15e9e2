/*
 * Shows the insufficient funds screen as one OptionItem with three actions. Close pops this route
 * off the stack. Add balance opens either the payment method screen or the wallet, depending on
 * args.paymentMethodFlow, and removes this screen. End ride pops back to homeRoute and hands the
 * home screen a named result.
 */
package insufficientfunds

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.navOptions
import app.ui.components.OptionItem
import app.ui.navigation.NavigationEvent
import paymentmethod.PaymentMethodRouteKt.buildRoute as buildPaymentMethodRoute
import tormevan.app.ui.screens.insufficientfunds.InsufficientFundsViewModel
import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs
import tormevan.app.ui.screens.wallet.WalletArgs
import app.ui.base.rememberLocalized
import app.ui.theme.ColorPalette
import wallet.createWalletRoute as buildWalletRoute

/**
 * The view model defaults to the Hilt-scoped instance for the current navigation entry.
 */
@Composable
fun InsufficientFundsScreen(viewModel: InsufficientFundsViewModel = hiltViewModel()) {
    // Collecting localizations with the lifecycle means every label below follows localization
    // updates while the screen is started.
    val localization by viewModel.repository.localizations.collectAsStateWithLifecycle()
    val title = localization.rememberLocalized("ride.blocked.insufficient.funds")
    val addBalanceLabel = localization.rememberLocalized("wallet.add.balance")
    val endRideLabel = localization.rememberLocalized("end.ride")
    val closeLabel = localization.rememberLocalized("close.button")
    val emoji = "\u2757"
    val shortSecondaryButtonColor = ColorPalette.paletteColor26

    // The slots are mapped as follows: description holds the close label, tied to onSelected;
    // selectedIcon holds the add balance label, tied to onRemove; label holds the end ride label,
    // tied to onAction, which keeps homeRoute on the stack and returns the named result.
    OptionItem(
        title = title,
        icon = emoji,
        description = closeLabel,
        onSelected = {
            viewModel.navigator.sendEvent(
                NavigationEvent.PopBackStackUpTo(
                    route = "insufficientFundsRoute/{argumentPlaceholder}",
                    inclusive = true,
                )
            )
        },
        selectedIcon = addBalanceLabel,
        onRemove = {
            val args = viewModel.args
            if (args.paymentMethodFlow) {
                // The payment method path requires a non-null amount, so the !! throws if
                // args.amount is null.
                viewModel.navigator.sendEvent(
                    buildPaymentMethodRoute(
                        PaymentMethodArgs(
                            controlFlow = args.controlFlow,
                            amount = args.amount!!,
                            afterSuccessPopUp = true,
                        ),
                        navOptions {
                            // Popping the template route inclusively removes this screen, so going
                            // back from the next screen skips it.
                            popUpTo(
                                "insufficientFundsRoute/{argumentPlaceholder}",
                            ) { inclusive = true }
                            // launchSingleTop stops a second copy of the target from stacking if
                            // the button is tapped again.
                            launchSingleTop = true
                        }
                    )
                )
            } else {
                // The wallet accepts a missing amount, which is passed as -1L.
                viewModel.navigator.sendEvent(
                    buildWalletRoute(
                        WalletArgs(
                            controlFlow = args.controlFlow,
                            afterSuccessPopUp = true,
                            requiredAmount = args.amount ?: -1L,
                        ),
                        navOptions {
                            // This matches the payment path: the insufficient funds entry is
                            // removed before the wallet opens.
                            popUpTo(
                                "insufficientFundsRoute/{argumentPlaceholder}",
                            ) { inclusive = true }
                            launchSingleTop = true
                        }
                    )
                )
            }
        },
        label = endRideLabel,
        onAction = {
            viewModel.navigator.sendEvent(
                NavigationEvent.PopBackStackUpTo(
                    route = "homeRoute",
                    inclusive = false,
                    result = NavigationEvent.NavigationResultItem(
                        EmptyValue.INSTANCE,
                        "InsufficientFundsEndRideNavigationResult",
                        null,
                    )
                )
            )
        },
        actionColor = shortSecondaryButtonColor,
    )
}
