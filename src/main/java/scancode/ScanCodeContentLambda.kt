/*
 * A four-argument composable body that ignores scope, entry and changed, and composes
 * ScanCodeRoute with its defaults in the given composer.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package scancode

import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import tormevan.app.ui.screens.codescan.ScanCodeRoute

object ScanCodeContentLambda : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any {
        invokeComposable(composer as Composer) { ScanCodeRoute() }
        return Unit
    }
}
