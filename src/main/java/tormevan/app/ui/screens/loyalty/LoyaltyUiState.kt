/*
 * Models the loyalty screen as either Loading or a Success state holding the levels, the active
 * level, info text and join-progress flags.
 */
package tormevan.app.ui.screens.loyalty

import tormevan.app.data.loyalty.ActiveLevel
import tormevan.app.data.loyalty.LoyaltyLevel

sealed interface LoyaltyUiState {
    object Loading : LoyaltyUiState

    data class Success(
        val levels: List<LoyaltyLevel>,
        val activeLevel: ActiveLevel?,
        val info: String?,
        val blockUi: Boolean,
        val joinLevelLoading: Int?
    ) : LoyaltyUiState
}
