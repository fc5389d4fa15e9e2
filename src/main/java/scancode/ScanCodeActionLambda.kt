/*
 * A composable body that draws a FlashlightButton in the supplied composer, passing the
 * primaryItem and primaryEnabled captured at construction, so new values need a new instance.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package scancode

import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import tormevan.app.ui.screens.codescan.FlashlightButton

class ScanCodeActionLambda(
    val primaryLabel: Int,
    val primaryItem: () -> Unit,
    val primaryEnabled: Boolean
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any {
        invokeComposable(composer as Composer) { FlashlightButton(
            primaryItem,
            primaryEnabled
        ) }
        return Unit
    }
}
