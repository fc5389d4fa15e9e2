/*
 * Shows a card prompt whose title comes from the navigation args or from a localized default, and
 * wires its actions. Localized texts come from the auth repository's localization flow, which is
 * collected with lifecycle awareness. One action returns a result to the previous screen, while
 * the others dismiss through the view model.
 */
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
    val localization by model.authRepository.localization().collectAsStateWithLifecycle()
    val titleText = localization.rememberLocalized("alert.add.card.title")
    val descriptionText = localization.rememberLocalized("alert.add.card.description")
    val submitText = localization.rememberLocalized("alert.add.card.submit")
    val closeText = localization.rememberLocalized("close.button")

    val providedTitle = model.args.message
    val resolvedTitle = providedTitle ?: titleText
    // A supplied message replaces both the title and the description. For example, message "X"
    // gives title X with no subtitle, while a null message gives the localized title and
    // description.
    val resolvedDescription = if (providedTitle == null) descriptionText else null

    // onRemove pops the route inclusively and attaches a GarviTecResult with args.controlFlow
    // under the "GarviTecNavigationResult" key, so the previous screen can read it. The other two
    // callbacks both call onDismissRequest.
    OptionItem(
        title = resolvedTitle,
        subtitle = resolvedDescription,
        icon = "💳",
        selectedIcon = submitText,
        description = closeText,
        onRemove = {
            model.navigator.navigate(
                NavigationEvent.PopBackStackUpTo(
                    route = "garviTecRoute/{argumentPlaceholder}",
                    inclusive = true,
                    result = NavigationEvent.NavigationResultItem(
                        GarviTecResult(
                            controlFlow = model.args.controlFlow
                        ),
                        "GarviTecNavigationResult",
                        null
                    )
                )
            )
        },
        onSelected = { model.onDismissRequest() },
        onClick = { model.onDismissRequest() }
    )
}
