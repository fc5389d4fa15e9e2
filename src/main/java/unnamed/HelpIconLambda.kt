/*
 * Composable lambda that draws an IconBadge with the help drawable, tinted with the color it
 * receives and calling the captured onClick. Recomposition is skipped when the color is unchanged
 * and the composer allows skipping.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import androidx.compose.runtime.Composer
import app.ui.components.IconBadge
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.graphics.Color
import moin.app.R

/**
 * Lambda drawing the help icon button in the given color.
 */
class HelpIconLambda(
    val onClick: () -> Unit
) : (Color, Composer, Int) -> Unit {
    override fun invoke(
        colorValue: Color,
        composer: Composer,
        changedFlags: Int
    ) {
        var changed = changedFlags
        val blurRadius = colorValue.value
        
        // When none of the bits in 14 are set, a change in the color decides between 4 and 2. For
        // example, changedFlags 16 with an unchanged color gives 18, which passes the 91 mask test
        // below and lets a skipping composer skip.
        if ((changed and 14) == 0) {
            changed = changed or (if (composer.changed(blurRadius)) 4 else 2)
        }
        
        if ((changed and 91) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The kit's round icon button with its modifier, background and loading defaults.
            invokeComposable(composer) { IconBadge(
                onClick = onClick,
                iconRes = R.drawable.help_outlined,
                tint = Color(blurRadius),
            ) }
        }
    }
}
