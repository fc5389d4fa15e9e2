/*
 * Creates a new structurally compared mutable state initialised to the view model's None UI state.
 */
package tormevan.app.ui.screens.wallet

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

internal object NoneStateFactory : () -> Any {
    override fun invoke(): Any = mutableStateOf(WalletViewModel.UiState.None, structuralEqualityPolicy())
}
