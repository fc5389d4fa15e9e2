/*
 * Shows a one-option prompt whose localized texts come from the view model's localization flow.
 * Dismissing or selecting only calls the view model, while the remove action packs the arguments
 * into a FenbeTroResult and pops back past this route with it.
 */
package fenbetro

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.base.rememberLocalized
import app.ui.components.OptionItem
import app.ui.navigation.NavigationEvent
import tormevan.app.ui.screens.fenbetro.FenbeTroViewModel

@Composable
fun FenbeTroScreen(viewModel: FenbeTroViewModel = hiltViewModel()) {
    // Lifecycle-aware collection, so texts refresh when the localization flow emits and stop being
    // collected while the screen is stopped.
    val appTheme by viewModel.repository.localization().collectAsStateWithLifecycle()
    val title = appTheme.rememberLocalized("alert.save.card.cost.title")
    val description = appTheme.rememberLocalized("alert.save.card.cost.description")
    val submitText = appTheme.rememberLocalized("alert.save.card.cost.submit")
    val closeText = appTheme.rememberLocalized("close.button")
    // The localized description serves as a format string; its placeholder receives the already
    // formatted amount, so a template without one shows no amount.
    val formattedDescription = String.format(description, viewModel.args.amountFormatted)
    OptionItem(
        onClick = { viewModel.onDismissRequest() },
        icon = "\uD83D\uDCB3",
        title = title,
        subtitle = formattedDescription,
        description = closeText,
        onSelected = { viewModel.onDismissRequest() },
        selectedIcon = submitText,
        onRemove = {
            val result = FenbeTroResult(
                amount = viewModel.args.amount,
                paymentMethodId =  viewModel.args.paymentMethodId,
                paymentProvider = viewModel.args.paymentProvider
            )
            viewModel.navigator.navigate(
                NavigationEvent.PopBackStackUpTo(
                    route = FenbeTroRoute,
                    inclusive = true,
                    result = NavigationEvent.NavigationResultItem(
                        key = "FenbeTroNavigationResult",
                        value = result
                    )
                )
            )
        },
    )
}
