/*
 * Fills a registry with bottom-sheet anchor positions measured from the bottom of the given
 * height.
 */
package app.ui.components

import androidx.compose.material.BottomSheetValue

internal class AnchorsBuilder(
   private val collapsedOffset: Float,
   private val expandedOffset: Float,
   private val height: Int
) : (LinkedRegistry<BottomSheetValue>) -> Unit {
   override fun invoke(registry: LinkedRegistry<BottomSheetValue>) {
      registry[BottomSheetValue.Collapsed] = (height.toFloat() - collapsedOffset)
      // Expanded is added only for a positive offset that differs from collapsed; otherwise only
      // Collapsed exists.
      if (expandedOffset > 0f && expandedOffset != collapsedOffset) {
         registry[BottomSheetValue.Expanded] = (height.toFloat() - expandedOffset)
      }
   }
}
