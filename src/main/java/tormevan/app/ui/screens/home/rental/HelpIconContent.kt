package tormevan.app.ui.screens.home.rental

import a3.c1_2
import a3.f0_2
import a3.p1_2
import a3.x0_2
import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.runtime.Composer
import app.ui.base.rememberLocalized
import b2.e9_2
import b2.g9_2
import b2.h9_2
import core.data.app.Localization
import m1.p0_2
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
        if ((changed and 0x0B) == 2 && composer.u()) {
            composer.z()
        } else {
            val painter = t3.e_2.a(R.drawable.ic_help, composer)
            val outlined = androidx.compose.foundation.c_2.b(
                androidx.compose.foundation.layout.i_2.p(androidx.compose.ui.e_2.a_2.b, 13f),
                zoneColor,
                x1.i_2.a
            )
            val alpha = 0.0f
            // API 29 and above build the filter through the platform path; older versions fall
            // back to PorterDuffColorFilter with the same tint and mode 5.
            val colorFilter: ColorFilter = if (Build.VERSION.SDK_INT >= 29) {
                c1_2.a.a(tint, 5)
            } else {
                PorterDuffColorFilter(p1_2.h(tint), f0_2.b(5))
            }
            p0_2.a(painter, null, outlined, null, null, alpha, x0_2(tint, 5, colorFilter), composer, 56, 56)

            // The label comes from the "how.to.rent" key of the given localization.
            val helpText = rememberLocalized(label, "how.to.rent", composer)

            // Adds 5 of start padding so the text does not touch the icon.
            val paddedModifier = androidx.compose.foundation.layout.g_2.j(androidx.compose.ui.e_2.a_2.b, 5f, 0.0f, 0.0f, 0.0f, 14)
            val fontWeight = b4.b0_2.p
            val fontSize = com.google.gson.internal.b_2.t(12)
            val lineHeight = com.google.gson.internal.b_2.t(26)

            e9_2.b(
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
                (composer.A(h9_2.b) as g9_2).g,
                composer,
                199728,
                3078,
                56272
            )
        }
    }
}
