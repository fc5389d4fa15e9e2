/*
 * Draws one decorative star icon, with its tint chosen by comparing the star's position to
 * maxStars.
 */
package tormevan.app.ui.screens.rateride

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.ui.theme.ColorPalette.paletteColor15
import app.ui.theme.ColorPalette.paletteColor29
import moin.app.R

@Composable
fun RatingStarIcon(starIndex: Int, maxStars: Int) {
    // starIndex is zero-based: with maxStars = 3, indices 0 to 2 get paletteColor29 and index 3
    // gets paletteColor15.
    Icon(
        painter = painterResource(id = R.drawable.ic_star),
        contentDescription = null,
        tint = if (starIndex + 1 <= maxStars) paletteColor29 else paletteColor15
    )
}
