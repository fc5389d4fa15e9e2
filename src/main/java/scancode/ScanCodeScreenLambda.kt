/*
 * A composable body that draws ScanCodeFooter using the label, the back and flashlight actions,
 * the orientation, the state and the retry action captured at construction.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package scancode

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.unit.Dp
import tormevan.app.ui.screens.codescan.ScanCodeFooter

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
    override fun invoke(composer: Any?, changed: Any?): Any {
        // with(modifier) supplies the BoxScope receiver that ScanCodeFooter is called on. label2
        // is wrapped as a Dp for the footer's last argument.
        invokeComposable(composer as Composer) { with(modifier) { ScanCodeFooter(
            label,
            onBackClick,
            isFlashlightOn,
            onFlashlightClick,
            isLandscape,
            state,
            tryAgainButtonItem,
            Dp(label2)
        ) } }
        return Unit
    }
}
