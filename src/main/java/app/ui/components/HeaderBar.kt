/*
 * Provides two top-bar composables: HeaderBar, with a back arrow and a centered title, and
 * LabeledActionRow, with a close or back badge, a centered label and an optional trailing icon.
 * Each one registers a BackHandler that calls the same callback as its tap target, so the system
 * back gesture and a tap behave alike. The shared Float sizes ButtonSize and HeaderHeight are
 * turned into dp where they are used.
 */
package app.ui.components

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.ColorPalette
import moin.app.R

@Composable
fun HeaderBar(
	title: String,
	onBack: () -> Unit,
) {

	// While this composable is in composition, the system back press is routed to onBack.
	BackHandler { onBack() }

	Column(
		modifier = Modifier.background(
			color = Color.LightGray,
			shape = RectangleShape,
		),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start,
	) {

		// The bar's height is ButtonSize (44dp). The uneven start and end padding is balanced by
		// the title's end padding.
		Row(
			modifier = Modifier
				.fillMaxWidth()
				.padding(start = 14.dp, end = 24.dp)
				.height(ButtonSize.dp),
			horizontalArrangement = Arrangement.Start,
			verticalAlignment = Alignment.CenterVertically,
		) {

			// This is the back arrow's tap area, and tapping it calls onBack, the same as a system
			// back press.
			Row(
				modifier = Modifier.fillMaxHeight().size(48.dp).clickable(onClick = { onBack() }),
				horizontalArrangement = Arrangement.Center,
				verticalAlignment = Alignment.CenterVertically,
			) {
				Image(
					painter = painterResource(R.drawable.ic_arrow_back),
					modifier = Modifier.size(21.dp),
					contentDescription = null,
					contentScale = ContentScale.Crop,
					colorFilter = ColorFilter.tint(ColorPalette.paletteColor05),
				)
			}

			// The title fills the width left after the arrow. The 38dp end padding plus the row's
			// 24dp gives 62dp, which matches the 14dp start padding plus the 48dp arrow, so the
			// title sits centered across the bar. The explicit fontSize overrides the size from
			// the h5 style.
			Text(
				modifier = Modifier.fillMaxWidth()
					.padding(start = 0.dp, end = 38.dp, bottom = 0.dp),
				text = title,
				fontSize = 17.sp,
				color = ColorPalette.paletteColor05,
				fontWeight = FontWeight.Bold,
				textAlign = TextAlign.Center,
				maxLines = 1,
				style = MaterialTheme.typography.h5,
			)
		}

		// This is a faint separator at 10% alpha under the bar.
		Divider(color = ColorPalette.paletteColor05.copy(alpha = 0.1f))
	}
}

@Composable
fun LabeledActionRow(
	modifier: Modifier = Modifier,
	label: String = "",
	onClick: () -> Unit,
	enabled: Boolean = true,
	icon: (@Composable (Color) -> Unit)? = null,
) {
	// A system back press does the same thing as tapping the badge.
	BackHandler { onClick() }

	Row(
		modifier = modifier.fillMaxWidth().padding(start = 24.dp, end = 24.dp).height(HeaderHeight.dp),
		verticalAlignment = Alignment.CenterVertically,
	) {
		// enabled only chooses between the close icon and the back arrow; the badge stays
		// clickable in both cases.
		IconBadge(
			onClick = onClick,
			iconRes = if (enabled) R.drawable.ic_close else R.drawable.ic_arrow_back,
			tint = ColorPalette.paletteColor05,
		)

		// When there is no trailing icon, an end padding of ButtonSize fills that slot.
		Text(
			color = ColorPalette.paletteColor05,
			modifier = Modifier.weight(1f)
				.then(if (icon == null) Modifier.padding(end = ButtonSize.dp) else Modifier),
			text = label,
			fontSize = 16.sp,
			fontWeight = FontWeight.ExtraBold,
			textAlign = TextAlign.Center,
			maxLines = 1,
			style = MaterialTheme.typography.h5,
		)

		// The trailing icon receives the palette color to use as its tint.
		icon?.let { it(ColorPalette.paletteColor05) }
	}
}

/**
 * ButtonSize is both the HeaderBar row height and the label's end padding.
 */
val ButtonSize = 44f
/**
 * HeaderHeight is the height of a LabeledActionRow.
 */
val HeaderHeight = 64f
