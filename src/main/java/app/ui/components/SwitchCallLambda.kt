@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.BottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

/**
 * Restart lambda that calls DrawerScaffold again with the captured arguments.
 */
class SwitchLambda(
    val colors: BottomSheetState,
    val checked: Boolean,
    val thumbOffsetProvider: (IntSize) -> AnchorSet<BottomSheetValue>,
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
     * Calls DrawerScaffold again with the captured arguments. DrawerScaffold works out its change
     * flags itself, so the captured flags are not passed on.
     */
    override fun invoke(composer: Composer, changed: Int) {
        invokeComposable(composer) { DrawerScaffold(
            colors,
            checked,
            thumbOffsetProvider,
            textStyle,
            fraction.dp,
            Color(startColor.toULong()),
            Color(endColor.toULong()),
            modifier,
            content
        ) }
    }
}
