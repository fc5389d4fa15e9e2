@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package scancode

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import tormevan.app.ui.screens.codescan.ScanCodeFooter

/**
 * Holds the footer arguments so the footer can be recomposed with the same values.
 */
class ScanCodeScreenLambda(
    val modifier: BoxScope,
    val label: String,
    val onBackClick: () -> Unit,
    val isFlashlightOn: Boolean,
    val onFlashlightClick: () -> Unit,
    val isLandscape: Boolean,
    val state: Boolean,
    val tryAgainButtonItem: () -> Unit,
    val label2: Float,
    val granted: Int
) : (Any?, Any?) -> Any? {
    /**
     * Setting the low bit of granted forces the footer to recompose instead of being skipped.
     */
    override fun invoke(composer: Any?, changed: Any?): Any {
        ScanCodeFooter(
            modifier,
            label,
            onBackClick,
            isFlashlightOn,
            onFlashlightClick,
            isLandscape,
            state,
            tryAgainButtonItem,
            label2,
            composer as Composer,
            androidx.compose.runtime.updateChangedFlags(granted or 1)
        )
        return Unit
    }
}
