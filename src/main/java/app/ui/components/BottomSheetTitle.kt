/*
 * Forwards its arguments to actionRow with the current composer, setting the lowest bit of changed
 * first.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

@Composable
internal fun BottomSheetTitle(
    changed: Int,
    label: String,
    title: String,
    onClick: () -> Unit
) {
    actionRow(changed or 1, currentComposer, label, title, onClick)
}
