@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package scancode

import androidx.compose.runtime.Composer
import tormevan.app.ui.screens.codescan.ScanCornerFrame

/**
 * Captures the corner frame arguments for recomposition.
 */
class ScanCodeOverlayLambda(
    val scanOverlayCorner: Float,
    val scanOverlayWidth: Long,
    val placeholderColor: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any {
        // The low bit is set so the frame is always recomposed on this call.
        val changedFlags = androidx.compose.runtime.updateChangedFlags(placeholderColor or 1)
        ScanCornerFrame(
            scanOverlayCorner,
            changedFlags,
            scanOverlayWidth,
            composer as Composer
        )
        return Unit
    }
}
