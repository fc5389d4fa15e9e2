/*
 * Draws a white card with rounded corners holding a localized title and description and, when a
 * scan handler is given, a scan button. Each text comes from Localization.translate and is cached
 * with remember keyed on the provider, so it is looked up again only when a different provider
 * instance is passed. isEnabled only affects the button.
 */
package app.sharing.coroutines

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.Text
import app.ui.components.IconTextButton
import core.data.app.Localization
import app.extensions.consumeAllPointerEvents
import androidx.compose.foundation.layout.Spacer
import app.ui.theme.ColorPalette

@Composable
fun RideInfoPanel(
    stringProvider: Localization,
    isEnabled: Boolean,
    onScanQrClick: (() -> Unit)?
) {
    // Modifier order matters here: the outer 10dp padding lies outside the clip, so the rounded
    // shape and white background start 10dp in, and the 24dp horizontal padding then insets the
    // texts inside the white area.
    Column(
        modifier = Modifier
            .padding(start = 10.dp, end = 10.dp)
            .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp, bottomEnd = 32.dp, bottomStart = 32.dp))
            .consumeAllPointerEvents()
            .background(Color.White)
            .padding(horizontal = 24.dp)
    ) {
        val title = remember(stringProvider) { stringProvider.translate("group.ride.info.title") }
        Text(
            text = title,
            modifier = Modifier.padding(top = 32.dp).fillMaxWidth(),
            color = ColorPalette.paletteColor05,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            maxLines = 1
        )

        val description = remember(stringProvider) { stringProvider.translate("group.ride.info.description") }
        Text(
            text = description,
            modifier = Modifier.padding(top = 12.dp).fillMaxWidth(),
            color = ColorPalette.paletteColor07,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        )

        // With a null handler there is no button and no scan text lookup, so the card holds only
        // the two texts and the bottom spacer.
        onScanQrClick?.let {
            val scanText = remember(stringProvider) { stringProvider.translate("qr.scan.text") }
            IconTextButton(
                onClick = it,
                modifier = Modifier.padding(top = 24.dp).fillMaxWidth(),
                text = scanText,
                enabled = isEnabled
            )
        }

        Spacer(modifier = Modifier.height(32.dp))
    }
}
