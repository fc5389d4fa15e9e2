/*
 * Draws one row of a lazy time list: the title of the ScheduledTime at that row's index, as a
 * single semibold line.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.ui.schedule

import androidx.compose.runtime.invokeComposable

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import tormevan.app.data.taxi.ScheduledTime
import app.ui.theme.ColorPalette
import androidx.compose.material.Text

class ScheduledTimeItem(
	val times: List<ScheduledTime>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
	override fun invoke(
		lazyItemScope: LazyItemScope,
		index: Int,
		composer: Composer,
		changed: Int
	) {
		invokeComposable(composer) {
		// Unlike ScheduledDateItem, this list has no ride-now row, so index maps straight into
		// times. For example, index 0 shows times[0]. An index outside 0 until times.size throws
		// from List.get. With start padding only and the default alignment, time titles stay on
		// the start side, apart from the end-aligned dates.
		Text(
			text = times[index].title,
			color = ColorPalette.paletteColor06,
			modifier = Modifier
				.fillMaxWidth(1.0f)
				.padding(
					start = 18.dp
				),
			style = MaterialTheme.typography.body1,
			fontWeight = FontWeight.SemiBold,
			fontSize = 19.sp,
			maxLines = 1,
			lineHeight = 23.sp
		)
		}
	}
}
