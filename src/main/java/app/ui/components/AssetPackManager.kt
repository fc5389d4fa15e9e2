/*
 * Provides a composable body as an object. invoke receives the Composer and the change flags
 * directly and either skips or runs the text button. The file-level suppression lets it call
 * invokeComposable, which Kotlin visibility would otherwise hide.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.ui.components

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.Modifier

import app.ui.theme.LocalAppColors

/**
 * Content of [TextActionButton.textActionButton], run under its accent ripple: a text button with
 * [text] in the accent colour that calls [onClick] while [enabled].
 */
class AssetPackManager(
    val modifier: Modifier,
    val enabled: Boolean,
    val onClick: () -> Unit,
    val text: String
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing captured can change between calls of one instance, so an unforced call skips.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            invokeComposable(composer) {
                TextButton(onClick = onClick, modifier = modifier, enabled = enabled) {
                    Text(text = text, color = LocalAppColors.current.accent)
                }
            }
        }
    }
}
