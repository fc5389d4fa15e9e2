package app.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import moin.app.R

/**
 * Typography built once: default styles with the Nunito family and per-style overrides merged on
 * top.
 *
 * (Kotlin form of the decompiled Java, whose static block held Material's Typography constructor
 * inlined: each default style combined with the default family, then merged with the override.)
 */
object NunitoTypography {
    // Six entries for six font resources; only the regular face leaves the weight at its default.
    private val nunito = FontFamily(
        Font(R.font.nunito_regular),
        Font(R.font.nunito_medium, FontWeight.Medium),
        Font(R.font.nunito_semi_bold, FontWeight.SemiBold),
        Font(R.font.nunito_bold, FontWeight.Bold),
        Font(R.font.nunito_extra_bold, FontWeight.ExtraBold),
        Font(R.font.nunito_black, FontWeight.Black),
    )

    // Every override that names a family uses this one; overline alone keeps its default family.
    private val displayWeight = FontWeight.Bold
    private val mediumWeight = FontWeight.Medium
    private val bodyWeight = FontWeight.Normal

    private val defaults = Typography()

    @JvmField
    val typography = Typography(
        h1 = defaults.h1.merge(TextStyle(fontWeight = displayWeight, fontFamily = nunito)),
        h2 = defaults.h2.merge(TextStyle(fontWeight = displayWeight, fontFamily = nunito)),
        h3 = defaults.h3.merge(TextStyle(fontWeight = displayWeight, fontFamily = nunito)),
        // Overrides the default 34 size and 36 line height with 32 and 40.
        h4 = defaults.h4.merge(TextStyle(fontSize = 32.sp, fontWeight = displayWeight, fontFamily = nunito, lineHeight = 40.sp)),
        h5 = defaults.h5.merge(TextStyle(fontWeight = displayWeight, fontFamily = nunito)),
        h6 = defaults.h6.merge(TextStyle(fontWeight = mediumWeight, fontFamily = nunito, lineHeight = 28.sp)),
        subtitle1 = defaults.subtitle1.merge(TextStyle(fontWeight = mediumWeight, fontFamily = nunito, lineHeight = 22.sp)),
        subtitle2 = defaults.subtitle2.merge(TextStyle(fontWeight = mediumWeight, fontFamily = nunito)),
        body1 = defaults.body1.merge(TextStyle(fontWeight = bodyWeight, fontFamily = nunito, lineHeight = 28.sp)),
        body2 = defaults.body2.merge(TextStyle(fontWeight = bodyWeight, fontFamily = nunito, lineHeight = 16.sp)),
        button = defaults.button.merge(TextStyle(fontWeight = displayWeight, fontFamily = nunito)),
        // Null weight leaves the default caption weight in place.
        caption = defaults.caption.merge(TextStyle(fontFamily = nunito)),
        // Overline changes only letter spacing, to 0.08; its font and weight remain the defaults.
        overline = defaults.overline.merge(TextStyle(letterSpacing = 0.08.em)),
    )
}
