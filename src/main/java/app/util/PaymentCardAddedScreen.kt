/*
 * Shows the card-saved dialog. It reads localization from the view model's repository, looks up
 * the title, description and OK texts by key, and passes them to OptionItem, where both the click
 * and remove callbacks call onDismissRequest.
 */
package app.util

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.base.rememberLocalized
import app.ui.components.OptionItem
import androidx.compose.runtime.collectAsState
import tormevan.app.ui.screens.paymentcardadded.PaymentCardAddedViewModel

@Composable
fun PaymentCardAddedDialog(
    model: PaymentCardAddedViewModel = hiltViewModel()
) {
    // Because localization is read as state, a new localization value triggers recomposition with
    // refreshed strings.
    val localization = model.repository.localization().collectAsState().value
    val title = localization.rememberLocalized(key = "alert.save.card.title")
    val description = localization.rememberLocalized(key = "alert.save.card.description")
    val ok = localization.rememberLocalized(key = "alert.ok")
    OptionItem(
        onClick = { model.onDismissRequest() },
        icon = "\uD83C\uDFC5",
        title = title,
        subtitle = description,
        selectedIcon = ok,
        onRemove = { model.onDismissRequest() }
    )
}
