package tormevan.app.ui.screens.home.rental

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.unit.sp
import a3.c1_2
import a3.f0_2
import a3.p1_2
import a3.x0_2
import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.runtime.Composer
import app.ui.base.rememberLocalized
import androidx.compose.material.Text
import androidx.compose.material.Typography
import androidx.compose.material.LocalTypography
import core.data.app.Localization
import androidx.compose.foundation.Image
import moin.app.R

/**
 * Draws the help icon tinted with the zone colour, followed by the localized "how.to.rent" label.
 */
class HelpIconContent(
    private val zoneColor: Long,
    private val tint: Long,
    private val label: Localization
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // When no inputs changed and the composer allows skipping, the previous output is reused.
        if ((changed and 0x0B) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val painter = androidx.compose.ui.res.painterResource(R.drawable.ic_help, composer)
            val outlined = androidx.compose.foundation.c_2.b(
                androidx.compose.foundation.layout.i_2.p(androidx.compose.ui.Modifier, 13f),
                zoneColor,
                CircleShape
            )
            val alpha = 0.0f
            // API 29 and above build the filter through the platform path; older versions fall
            // back to PorterDuffColorFilter with the same tint and mode 5.
            val colorFilter: ColorFilter = if (Build.VERSION.SDK_INT >= 29) {
                c1_2.a.a(tint, 5)
            } else {
                PorterDuffColorFilter(p1_2.h(tint), f0_2.b(5))
            }
            Image(painter, null, outlined, null, null, alpha, x0_2(tint, 5, colorFilter), composer, 56, 56)

            // The label comes from the "how.to.rent" key of the given localization.
            val helpText = rememberLocalized(label, "how.to.rent", composer)

            // Adds 5 of start padding so the text does not touch the icon.
            val paddedModifier = androidx.compose.foundation.layout.g_2.j(androidx.compose.ui.Modifier, 5f, 0.0f, 0.0f, 0.0f, 14)
            val fontWeight = FontWeight.Bold
            val fontSize = 12.sp
            val lineHeight = 26.sp

            Text(
                helpText,
                paddedModifier,
                zoneColor,
                fontSize,
                null,
                fontWeight,
                null,
                0L,
                null,
                null,
                lineHeight,
                0,
                false,
                1,
                0,
                null,
                (composer.consume(LocalTypography) as Typography).g,
                composer,
                199728,
                3078,
                56272
            )
        }
    }
}
