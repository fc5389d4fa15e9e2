package tormevan.app.ui.screens.home.rental

import app.ui.components.BottomSheetState

/**
 * Suspends until the sheet has collapsed or the caller is cancelled.
 */
suspend fun rentalSheetCoroutine(source: BottomSheetState) {
    source.collapse()
}
