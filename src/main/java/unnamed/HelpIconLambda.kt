package unnamed

import androidx.compose.runtime.Composer
import buttons.IconButtons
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
        
        // When the color's flag bits are unset, ask the composer: 4 marks it changed, 2 unchanged.
        if ((changed and 14) == 0) {
            changed = changed or (if (composer.changed(blurRadius)) 4 else 2)
        }
        
        // Skip only if nothing relevant changed and the composer allows it.
        if ((changed and 91) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Shifting by 9 moves the color's flags into the fourth parameter's slot; 7168 keeps
            // just those three bits.
            IconButtons.iconButton(
                null,
                onClick,
                R.drawable.help_outlined,
                blurRadius,
                0L,
                false,
                composer,
                changed shl 9 and 7168,
                49
            )
        }
    }
}
