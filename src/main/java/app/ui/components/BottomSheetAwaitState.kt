/*
 * Shows the bottom sheet by suspending until the sheet state's show call returns.
 */
package app.ui.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
suspend fun BottomSheetAwaitState(sheetState: SheetState) {
    sheetState.show()
}
