/*
 * Returns a composable ColumnScope lambda instead of drawing directly, so the caller places it
 * inside its own column and decides when it runs. Both texts take the theme's background color
 * from LocalThemeColorScheme, read at composition time, so they follow whichever theme the
 * surrounding composition provides.
 */
package tormevan.app.ui.screens.home.rental

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material.Text
import app.ui.theme.LocalAppColors as LocalThemeColorScheme

/** Title and subtitle, each on a single line, centered horizontally. */
fun rentalSummaryText(
    title: String,
    subtitle: String
): @Composable ColumnScope.() -> Unit = {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Bold 14sp text on a 19sp line height makes the title the heavier of the two lines.
        Text(
            text = title,
            color = LocalThemeColorScheme.current.background,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 19.sp,
            maxLines = 1
        )
        // At 12sp and medium weight, the subtitle reads below the title in emphasis.
        Text(
            text = subtitle,
            color = LocalThemeColorScheme.current.background,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 16.sp,
            maxLines = 1
        )
    }
}
