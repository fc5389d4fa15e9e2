/*
 * A composable wrapper that passes the navigator's sheet content and sheet state to a Material
 * ModalBottomSheetLayout, with the given content drawn beneath it.
 */
package designsystem

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import sheetnavigation.SheetNavigator

/**
 * Hosts the app content under the modal bottom sheet in which [sheetNavigator] shows its
 * destinations.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BottomSheetHost(
    sheetNavigator: SheetNavigator,
    content: @Composable () -> Unit
) {
    // Only the top corners are rounded, by 16 dp. The navigator's sheet state decides when the
    // sheet is shown or hidden.
    ModalBottomSheetLayout(
        sheetContent = sheetNavigator.sheetContent,
        sheetState = sheetNavigator.sheetState,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        content = content
    )
}
