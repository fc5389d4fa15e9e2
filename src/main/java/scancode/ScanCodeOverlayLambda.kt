/*
 * Draws a ScanFrame in the given composer from two captured values: scanOverlayCorner becomes a
 * Dp, and the Long scanOverlayWidth is read through toULong as the packed bits of a Color.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package scancode

import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import tormevan.app.ui.screens.codescan.ScanFrame

class ScanCodeOverlayLambda(
    val scanOverlayCorner: Float,
    val scanOverlayWidth: Long,
    val placeholderColor: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any {
        invokeComposable(composer as Composer) { ScanFrame(
            Dp(scanOverlayCorner),
            Color(scanOverlayWidth.toULong())
        ) }
        return Unit
    }
}
