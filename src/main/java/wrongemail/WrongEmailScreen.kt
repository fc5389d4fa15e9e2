/*
 * Shows a wrong-email alert as an option item with an exclamation icon, a localized title,
 * description and OK label; removing or clicking it calls the view model's dismiss handler.
 */
package wrongemail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.base.rememberLocalized
import app.ui.components.OptionItem
import tormevan.app.ui.screens.wrongemail.WrongEmailViewModel

@Composable
fun WrongEmailScreen(model: WrongEmailViewModel = viewModel()) {
    // Unlike the general error screen, the view model comes from the plain viewModel factory and
    // texts come from its repository's localizations, recomposing on each change.
    val localization by model.repository.localizations.collectAsState()

    OptionItem(
        icon = "❗",
        title = localization.rememberLocalized("alert.wrong.email.title"),
        subtitle = rememberLocalized(localization, "alert.wrong.email.description"),
        selectedIcon = rememberLocalized(localization, "alert.ok"),
        onRemove = model::onDismissRequest,
        onClick = model::onDismissRequest
    )
}
