/*
 * Shows a selection dialog that lists the given items, with its title and button text looked up in
 * the navigator's localization state.
 */
package validfor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.ui.base.rememberLocalized

import app.ui.components.TextProvider
import app.ui.components.SelectionDialog

import tormevan.app.ui.screens.subscriptions.validfor.ValidForViewModel

@Composable
public fun ValidForScreen(
  viewModel: ValidForViewModel = hiltViewModel(),
  onBack: () -> Unit,
  items: List<TextProvider>,
) {
  // Collected with lifecycle awareness, so the dialog recomposes with new strings whenever the
  // localization flow emits.
  val localization by viewModel.navigator.localization().collectAsStateWithLifecycle()
  // Dismiss and confirm both call onBack, so the confirm button acts as a close button.
  SelectionDialog(
      onDismiss = onBack,
      title = localization.rememberLocalized("subscription.valid.for"),
      items = items,
      confirmText = rememberLocalized(localization, "close.button"),
      onConfirm = onBack
  )
}
