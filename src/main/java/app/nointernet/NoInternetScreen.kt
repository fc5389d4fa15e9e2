/*
 * Renders the no-internet notice as a single option item, with its text looked up from the view
 * model's localizations. Clicking the item or removing it both dismiss it through the view model.
 */
package app.nointernet

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.base.rememberLocalized
import app.ui.components.OptionItem
import tormevan.core.ui.screens.nointernet.NoInternetViewModel

@Composable
fun NoInternetScreen(model: NoInternetViewModel = hiltViewModel()) {
    // The localizations are collected with the lifecycle, so the labels follow localization
    // changes only while the screen is at least started.
    val localization = model.settings.localizations.collectAsStateWithLifecycle().value
    OptionItem(
        onClick = model::onDismissRequest,
        icon = "📡",
        minWidth = null,
        title = rememberLocalized(localization, "no.internet.title"),
        subtitle = rememberLocalized(localization, "no.internet.description"),
        selectedIcon = rememberLocalized(localization, "alert.ok"),
        onRemove = model::onDismissRequest
    )
}
