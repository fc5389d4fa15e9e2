/*
 * Shows a selection dialog built from the view model's arguments, turning each argument item into
 * a clickable row. Clicking a row pops the back stack and hands back a SelectionResult with that
 * row's id under the key SelectionNavigationResult. Both dismissing the dialog and pressing its
 * confirm button call the view model's dismiss handler.
 */
package app.selection

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.base.rememberLocalized
import app.ui.components.ClickableListItem
import app.ui.components.SelectionDialog
import app.ui.navigation.NavigationEvent
import tormevan.app.ui.screens.selection.SelectionViewModel

@Composable
fun SelectionScreen(
    model: SelectionViewModel = hiltViewModel()
) {
    val moshi = model.moshiProvider.localization().collectAsStateWithLifecycle().value
    // The close button label is looked up by key in the current localization value, so it follows
    // localization changes.
    val closeLabel = rememberLocalized(moshi, "close.button")

    val args = model.args

    // Rows are rebuilt only when args.items changes, so ordinary recompositions keep the same row
    // objects and click lambdas.
    val items = remember(args.items) {
        args.items.map { item ->
            ClickableListItem(
                id = item.id,
                text = item.text
            ) {
                // With inclusive set to true, the selection route itself is removed along with
                // everything above it.
                model.navigator.navigate(
                    NavigationEvent.PopBackStackUpTo(
                        route = "selectionRoute/{argumentPlaceholder}",
                        inclusive = true,
                        result = NavigationEvent.NavigationResultItem(
                            SelectionResult(id = item.id),
                            "SelectionNavigationResult"
                        )
                    )
                )
            }
        }
    }

    // The confirm button is labelled as a close button and shares onDismissRequest with dismissal,
    // so it selects nothing.
    SelectionDialog(
        onDismiss = model::onDismissRequest,
        title = args.title,
        items = items,
        confirmText = closeLabel,
        onConfirm = model::onDismissRequest
    )
}
