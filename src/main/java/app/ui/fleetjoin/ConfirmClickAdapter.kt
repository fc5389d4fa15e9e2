/*
 * Lets the keyboard's action key run the view model's positive-button handler, the same as
 * confirming. The scope is ignored.
 */
package app.ui.fleetjoin

import androidx.compose.foundation.text.KeyboardActionScope

import tormevan.app.ui.screens.fleetjoin.JoinFleetViewModel

class ConfirmClickAdapter(private val viewModel: JoinFleetViewModel) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) { viewModel.onPositiveButtonClick() }
}
