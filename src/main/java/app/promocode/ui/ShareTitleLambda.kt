/*
 * Composable lambda that renders ShareTitle for the captured title string, using the composer
 * passed at call time.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.promocode.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import tormevan.app.ui.screens.sahrepromocode.ShareTitle

class ShareTitleLambda(

    val title: String,
    val changedFlags: Int,
) : (
    Composer,
    Int,
) -> Unit {

    override fun invoke(composer: Composer, changed: Int,) {
        invokeComposable(composer) { ShareTitle(title) }
    }
}
