/*
 * Turns a measured sheet size into bottom-sheet anchors by way of AnchorsBuilder.
 */
package app.ui.components

import androidx.compose.material.BottomSheetValue
import androidx.compose.ui.unit.IntSize

class SizeToAnchors(private val collapsedOffset: Float, private val height: Int) : (IntSize) -> AnchorSet<BottomSheetValue> {
   override fun invoke(size: IntSize): AnchorSet<BottomSheetValue> {
      // With height 1000 and content height 600, Expanded sits at 400.
      return DraggableAnchors(AnchorsBuilder(
         collapsedOffset = collapsedOffset,
         height = height,
         expandedOffset = size.height.toFloat(),
      ))
   }
}
