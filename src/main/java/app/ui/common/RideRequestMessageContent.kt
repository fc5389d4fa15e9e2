/*
 * Draws the ride request label in the theme background color, with each line limited to a single
 * line. With a subtitle, it stacks a centered bold scheduled-ride heading above the subtitle. With
 * a null subtitle, it shows only the bold immediate-request text.
 */
package app.ui.common

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.sp
import app.ui.theme.LocalAppColors as LocalThemeColorScheme
import core.data.app.Localization
import androidx.compose.ui.text.font.FontWeight
import app.ui.base.rememberLocalized

class RideRequestMessageContent(
    private val subtitle: String?,
    private val strings: Localization
) {
    @Composable
    operator fun invoke() {
        // An empty but non-null subtitle still takes the two-line scheduled layout, because only
        // null selects the single label.
        subtitle?.let {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = rememberLocalized(strings, "taxi.scheduled.ride.request"),
                    color = LocalThemeColorScheme.current.background,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 22.sp,
                    maxLines = 1
                )
                // The subtitle is shown as given and is not looked up in the localization strings.
                Text(
                    text = it,
                    color = LocalThemeColorScheme.current.background,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 14.sp,
                    maxLines = 1
                )
            }
        } ?: Text(
            text = rememberLocalized(strings, "taxi.request.ride.request"),
            color = LocalThemeColorScheme.current.background,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 22.sp,
            maxLines = 1
        )
    }
}
