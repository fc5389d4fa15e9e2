/*
 * Shows the general error as one option item with a localized message and OK label, both taken
 * from the view model's localizations; removing or clicking the item calls the same dismiss
 * handler.
 */
package generalerror

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.base.rememberLocalized
import app.ui.components.OptionItem
import tormevan.core.ui.screens.generalerror.GeneralErrorViewModel

@Composable
fun GeneralErrorScreen(model: GeneralErrorViewModel = hiltViewModel()) {
    // Collecting as state recomposes the item whenever the localizations change, so the texts
    // follow them.
    val localization by model.localization.localizations.collectAsState()

    OptionItem(
        title = localization.rememberLocalized("general.error.message"),
        selectedIcon = rememberLocalized(localization, "alert.ok"),
        onRemove = model::onDismissRequest,
        onClick = model::onDismissRequest
    )
}
