@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package scancode

import androidx.compose.runtime.Composer
import tormevan.app.ui.screens.codescan.FlashlightButton

/**
 * Captures the flashlight button arguments for recomposition.
 */
class ScanCodeActionLambda(
    val primaryLabel: Int,
    val primaryItem: () -> Unit,
    val primaryEnabled: Boolean
) : (Any?, Any?) -> Any? {
    /**
     * The low bit of primaryLabel is forced on so the button recomposes.
     */
    override fun invoke(composer: Any?, changed: Any?): Any {
        FlashlightButton(
            androidx.compose.runtime.updateChangedFlags(primaryLabel or 1),
            composer as Composer,
            primaryItem,
            primaryEnabled
        )
        return Unit
    }
}
