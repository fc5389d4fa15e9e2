package garvitec

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.base.rememberLocalized
import app.ui.components.OptionItem
import app.ui.navigation.NavigationEvent
import tormevan.app.ui.screens.paymentaddcard.GarviTecViewModel

@Composable
fun GarviTecScreen(
    model: GarviTecViewModel = hiltViewModel()
) {
    val localization by model.authRepository.getLocalizations().collectAsStateWithLifecycle()
    val titleText = rememberLocalized(localization, "alert.add.card.title")
    val descriptionText = rememberLocalized(localization, "alert.add.card.description")
    val submitText = rememberLocalized(localization, "alert.add.card.submit")
    val closeText = rememberLocalized(localization, "close.button")

    val providedTitle = model.args.message
    // A message passed in the arguments replaces the localized title.
    val resolvedTitle = providedTitle ?: titleText
    // The default description only fits the default title, so it is dropped whenever a custom
    // message is shown.
    val resolvedDescription = if (providedTitle == null) descriptionText else null

    // Only the primary button returns a result; the secondary button and close both go through
    // onDismissRequest.
    OptionItem(
        title = resolvedTitle,
        description = resolvedDescription,
        emoji = "💳",
        primaryButtonText = submitText,
        secondaryButtonText = closeText,
        onPrimaryClick = {
            model.navigator.navigate(
                NavigationEvent.PopBackStackUpTo(
                    destinationName = "garviTecRoute/{argumentPlaceholder}",
                    inclusive = true,
                    result = NavigationEvent.ResultItem(
                        GarviTecResult(
                            controlFlow = model.args.controlFlow
                        ),
                        "GarviTecNavigationResult",
                        null
                    )
                )
            )
        },
        onSecondaryClick = { model.onDismissRequest() },
        onClose = { model.onDismissRequest() }
    )
}
