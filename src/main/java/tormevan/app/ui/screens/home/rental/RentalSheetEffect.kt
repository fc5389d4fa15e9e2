package tormevan.app.ui.screens.home.rental

import app.ui.components.BottomSheetState

/**
 * Suspends until the sheet has expanded, so it must run inside a coroutine such as an effect.
 */
internal suspend fun RentalSheetEffect(rentModeSheet: BottomSheetState) {
    rentModeSheet.expand()
}
