@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.ui.schedule

import androidx.compose.runtime.invokeComposable

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import core.data.app.Localization
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import tormevan.app.data.taxi.ScheduledDate
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.ColorPalette
import androidx.compose.material.Text

class ScheduledDateItem(
	val strings: Localization,
	val dates: List<ScheduledDate>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
	override fun invoke(
		lazyItemScope: LazyItemScope,
		index: Int,
		composer: Composer,
		changed: Int
	) {
		invokeComposable(composer) {
		// Index 0 is the "ride now" entry; scheduled dates start at index 1.
		val value = remember(
			index,
			strings
		) {
			// A list of N dates needs N+1 rows. Index 3 reads dates[2], and an index above
			// dates.size throws.
			if (index == 0) {
				strings.translate("taxi.scheduled.ride.now")
			} else {
				dates[index - 1].title
			}
		}
		// The wider start padding, together with TextAlign.End, sets date rows apart from time
		// rows. Only one line is shown, so long titles are cut off.
		Text(
			text = value,
			color = ColorPalette.paletteColor06,
			modifier = Modifier
				.fillMaxWidth(1.0f)
				.padding(
					start = 48.dp,
					end = 18.dp
				),
			style = MaterialTheme.typography.body1,
			fontWeight = FontWeight.SemiBold,
			fontSize = 19.sp,
			textAlign = TextAlign.End,
			maxLines = 1,
			lineHeight = 23.sp
		)
		}
	}
}
