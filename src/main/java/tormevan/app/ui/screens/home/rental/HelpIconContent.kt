/*
 * Draws a small help row: a 13 dp circle filled with the zone color holds a tinted help icon,
 * followed by a one-line bold label, in the same color, localized under the key "how.to.rent".
 * Both colors arrive as packed Compose color Longs and are turned back into Colors through
 * Color(value.toULong()). The object is itself the composable content, so it can be passed
 * wherever a (Composer, Int) lambda is expected, and invoke runs on each composition.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package tormevan.app.ui.screens.home.rental

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilterHelper
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.asComposeColorFilter
import androidx.compose.ui.graphics.toPorterDuffMode
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.invokeComposableForResult
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.runtime.Composer
import app.ui.base.rememberLocalized
import androidx.compose.material.Text
import core.data.app.Localization
import androidx.compose.foundation.Image
import moin.app.R

class HelpIconContent(
    private val zoneColor: Long,
    private val tint: Long,
    private val label: Localization
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // When the changed bits under mask 0x0B equal 2 and the composer is skipping, the inputs
        // count as unchanged, so the whole group is skipped and nothing is emitted again.
        if ((changed and 0x0B) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val painter = invokeComposableForResult(composer) { androidx.compose.ui.res.painterResource(R.drawable.ic_help) }
            val outlined = Modifier.size(13.dp).background(
                Color(zoneColor.toULong()),
                CircleShape
            )
            val alpha = 0.0f
            // From API 29 the platform BlendModeColorFilter is used. Older versions get a
            // PorterDuffColorFilter whose mode is SrcIn converted to PorterDuff. SrcIn paints the
            // tint only where the icon has pixels.
            val colorFilter: ColorFilter = if (Build.VERSION.SDK_INT >= 29) {
                BlendModeColorFilterHelper.BlendModeColorFilter(Color(tint.toULong()), BlendMode.SrcIn)
            } else {
                PorterDuffColorFilter(Color(tint.toULong()).toArgb(), BlendMode.SrcIn.toPorterDuffMode())
            }
            invokeComposable(composer) { Image(painter, null, outlined, colorFilter = colorFilter.asComposeColorFilter()) }

            val helpText = invokeComposableForResult(composer) { rememberLocalized(label, "how.to.rent") }

            // The 5 dp start padding keeps the label clear of the icon circle.
            val paddedModifier = Modifier.padding(start = 5.dp)
            val fontWeight = FontWeight.Bold
            val fontSize = 12.sp
            val lineHeight = 26.sp

            invokeComposable(composer) { Text(
                helpText,
                paddedModifier,
                Color(zoneColor.toULong()),
                fontSize,
                null,
                fontWeight,
                lineHeight = lineHeight,
                maxLines = 1,
                style = MaterialTheme.typography.caption,
            ) }
        }
    }
}
