package app.ui.components

suspend fun BottomSheetAwaitState(sheetState: BottomSheetState) {
    // Suspends until the sheet state reports it is ready.
    sheetState.awaitReady()
}
