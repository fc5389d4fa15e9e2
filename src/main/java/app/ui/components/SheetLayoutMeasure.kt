/*
 * Measures the sheet with subcomposition, with header and body composed into separate slots and
 * each measured without minimums, then fills the full incoming size and hands both placeables to
 * SheetLayoutContent for placement. Each instance is itself the measure function, so it fits where
 * a (SubcomposeMeasureScope, Constraints) -> MeasureResult is expected, and anchorOffset is passed
 * on as a lambda rather than a value.
 */
package app.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * לוגיקת measure של פריסת ה-sheet: מודדת את ה-[headerContent] ואת ה-[bodyContent]
 * בחוזים ללא מינימום ובגובה המלא, ואז מציבה אותם לפי [anchorOffset].
 */
@Suppress("LongMethod") internal class SheetLayoutMeasure(
    private val headerContent: @Composable (Int) -> Unit,
    private val bodyContent: @Composable (PaddingValues) -> Unit,
    private val peekHeight: Float,
    private val anchorOffset: () -> Float,
) : (SubcomposeMeasureScope, Constraints) -> MeasureResult {

    override fun invoke(scope: SubcomposeMeasureScope, constraints: Constraints): MeasureResult {
        val width = constraints.maxWidth
        val fullHeight = constraints.maxHeight
        // Dropping the minimums lets children be smaller than the sheet, so fixed 400x800
        // constraints become 0..400 by 0..800.
        val loose = constraints.copy(minWidth = 0, minHeight = 0)

        val headerMeasure = scope.subcompose(SheetSlot.Sheet) {
            SheetHeaderContent(headerContent, fullHeight)
        }.map { it.measure(loose) }

        val bodyMeasure = scope.subcompose(SheetSlot.Body) {
            PaddedContent(bodyContent, peekHeight)()
        }.map { it.measure(loose.copy(maxHeight = fullHeight)) }

        return scope.layout(width, fullHeight) {
            SheetLayoutContent(anchorOffset, bodyMeasure, headerMeasure)
        }
    }
}
