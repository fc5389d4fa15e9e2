package app.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/**
 * Restart lambda that calls DrawerSheetImpl again with the captured arguments.
 */
class SwitchLambda(
    val colors: DrawerSheetState,
    val checked: Boolean,
    val thumbOffsetProvider: (k4.m_2) -> AnchorSet<b2.c0_2>,
    val textStyle: Shape,
    val fraction: Float,
    val startColor: Long,
    val endColor: Long,
    val modifier: Modifier,
    val content: @Composable ColumnScope.() -> Unit,
    val flags: Int,
    val extraFlags: Int
) : (Composer, Int) -> Unit {
    /**
     * Calls DrawerSheetImpl again with the captured arguments. Setting bit 1 of the changed flags
     * tells the composer this is a forced recomposition, and updateChangedFlags rewrites the
     * captured flags for reuse.
     */
    override fun invoke(composer: Composer, changed: Int) {
        DrawerCloseCoroutine.DrawerSheetImpl(
            colors,
            checked,
            thumbOffsetProvider,
            textStyle,
            fraction,
            startColor,
            endColor,
            modifier,
            content,
            composer,
            updateChangedFlags(flags or 1),
            extraFlags
        )
    }
}
