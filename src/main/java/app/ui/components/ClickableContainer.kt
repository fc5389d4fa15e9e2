/*
 * Draws a full-size, dimmed backdrop inside a Box and places the caller's content on top of it, so
 * taps on the backdrop call onClick.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape

@Composable
fun ClickableContainer(onClick: () -> Unit, content: @Composable BoxScope.() -> Unit) {
	Box(
		contentAlignment = Alignment.TopStart,
	) {
		// Remembered so the same interaction source is kept across recompositions; with indication
		// set to null, a tap shows no visual feedback.
		val interactionSource = remember { MutableInteractionSource() }
		// Dimmed backdrop without ripple; the content is drawn on top of it
		Column(
			modifier = Modifier.fillMaxSize().background(
				shape = RectangleShape,
				color = Color.Black.copy(alpha = 0.3f),
			).clickable(
				interactionSource = interactionSource,
				indication = null,
				onClick = { onClick() },
			),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start,
		) {
		}
		// Emitted after the backdrop, so it is drawn above it and is aligned to the top start of
		// the Box.
		content()
	}
}
