/*
 * Provides the pieces of a two-slot sheet layout: slot names for subcomposition, a sheet wrapper
 * that hands its content the layout height, and a placement step. Placement puts the body at the
 * origin and the sheet at an offset read during placement.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.Placeable
import kotlin.math.roundToInt

/** The parts [SheetLayoutMeasure] subcomposes. */
internal enum class SheetSlot { Sheet, Body }

/** The sheet part of [SheetLayoutMeasure]: [content] with the full layout height. */
@Composable
internal fun SheetHeaderContent(content: @Composable (Int) -> Unit, layoutHeight: Int) {
    content(layoutHeight)
}

/**
 * Placement of [SheetLayoutMeasure]: the body at the top, then the sheet above it at the offset
 * [anchorOffset] gives, read here so that moving the sheet only places again.
 */
internal fun Placeable.PlacementScope.SheetLayoutContent(
    anchorOffset: () -> Float,
    body: List<Placeable>,
    sheet: List<Placeable>,
) {
    // The offset is read and rounded here, at placement time; an offset of 120.6 places the sheet
    // at 121 pixels.
    val sheetOffsetY = anchorOffset().roundToInt()
    body.forEach { it.placeRelative(0, 0) }
    // Sheet placeables are placed after the body, so they are drawn over it.
    sheet.forEach { it.placeRelative(0, sheetOffsetY) }
}
