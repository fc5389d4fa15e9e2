/*
 * Lays out a vehicle card: a shadowed, rounded column holding the caller's header, a button row,
 * an optional payment section, the caller's bottom content and an optional badge row, with the
 * vehicle image drawn over it in the same Box. The header and the image write their measured
 * heights into two remembered int states, and the difference between them becomes the card's top
 * padding. Each new measurement therefore triggers a recomposition. The caller gets the outer
 * column's size through onSizeChanged.
 */
package app.sharing.coroutines

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.payment.PaymentMethodSection
import app.ui.components.IconTextButton
import app.extensions.dropShadow
import androidx.compose.foundation.shape.CircleShape
import app.ui.theme.ColorPalette
import coil.compose.AsyncImage
import core.data.app.Localization
import moin.app.R

@Composable
fun VehicleCard(
    localization: Localization,
    header: @Composable (onHeightChanged: (IntSize) -> Unit) -> Unit,
    onSizeChanged: (IntSize) -> Unit,
    imageUrl: String?,
    bottomContent: @Composable () -> Unit,
    secondaryAction: @Composable () -> Unit,
    onStartRide: () -> Unit,
    enabled: Boolean,
    isReservable: Boolean,
    onCancel: () -> Unit,
    cancelEnabled: Boolean,
    canCancel: Boolean,
    badge: BottomBadge?,
    hidePayment: Boolean,
    paymentTitle: String,
    onPaymentClick: () -> Unit,
    paymentSubtitle: String?,
    paymentIcon: String?,
) {
    Box(modifier = Modifier.padding(start = 10.dp, end = 10.dp)) {
        // Both heights start at 0, so the first frame has no top padding. They are only filled in
        // by the header callback and by the image's size listener below.
        val headerHeight = remember { mutableIntStateOf(0) }
        val imageHeight = remember { mutableIntStateOf(0) }
        // The vehicle image overlaps the card; push the card down by the part of the image above the header.
        val heightDifference = imageHeight.intValue - headerHeight.intValue
        // Example: an image 300 px tall and a header 120 px tall give 180 px, which becomes 60.dp
        // at density 3. A header as tall as the image or taller gives 0.dp.
        val topPadding = if (heightDifference > 0) with(LocalDensity.current) { heightDifference.toDp() } else 0.dp
        Column(
            modifier = Modifier
                .padding(top = topPadding)
                .then(dropShadow(14f))
                .background(if (badge != null) badge.bgColor else Color.White, RoundedCornerShape(36))
                .onSizeChanged { onSizeChanged(it) },
        ) {
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(10.dp, 10.dp, 32.dp, 32.dp))
                    .background(Color.White)
                    .padding(bottom = 16.dp),
            ) {
                // The header must call this callback with its size. If it never does, headerHeight
                // stays 0 and the padding equals the full image height.
                header { headerHeight.intValue = it.height }
                Row(modifier = Modifier.padding(start = 21.dp, top = 16.dp, end = 21.dp)) {
                    // A vehicle that can be reserved shows the cancel or reserve (timer) button in
                    // place of the caller's secondary action.
                    if (isReservable) {
                        // canCancel selects the cancel icon and colour 26, otherwise the clock
                        // icon and colour 30. Both show the same onCancel action, and
                        // cancelEnabled controls whether it can be clicked.
                        val cancelIcon = painterResource(
                            if (canCancel) R.drawable.ic_cancel_reservation else R.drawable.ic_clock,
                        )
                        IconTextButton(
                            onClick = onCancel,
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = if (canCancel) ColorPalette.paletteColor26 else ColorPalette.paletteColor30,
                            ),
                            contentPadding = PaddingValues(),
                            height = 50.dp,
                            shape = CircleShape,
                            enabled = cancelEnabled,
                            icon = cancelIcon,
                        )
                    } else {
                        secondaryAction()
                    }
                    // The translation is looked up again only when a different localization
                    // instance is passed.
                    val startRideText = remember(localization) { localization.translate("start.ride") }
                    // Takes the row width left after the first button and a 10dp gap. It is
                    // clickable only while enabled is true.
                    IconTextButton(
                        onClick = { onStartRide() },
                        modifier = Modifier.padding(start = 10.dp).fillMaxWidth(),
                        text = startRideText,
                        height = 50.dp,
                        enabled = enabled,
                    )
                }
                Spacer(Modifier.height(11.dp))
                // Hiding the payment section also removes its divider.
                if (!hidePayment) {
                    PaymentMethodSection(localization, paymentTitle, paymentSubtitle, paymentIcon, onPaymentClick)
                    Divider(
                        modifier = Modifier.fillMaxWidth().padding(start = 24.dp, end = 24.dp),
                        color = ColorPalette.paletteColor11,
                    )
                }
                bottomContent()
            }
            if (badge != null) {
                BottomBadgeRow(badge)
            }
        }
        // This Row is a later child of the Box, so it is drawn on top of the card column, starting
        // at the top-left.
        Row(modifier = Modifier.padding(start = 21.dp, end = 21.dp)) {
            // A null imageUrl falls back to a bundled drawable. The image is square and gets half
            // the row width, so its height follows the card width.
            AsyncImage(
                model = imageUrl ?: R.drawable.skooter,
                contentDescription = null,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 12.dp, bottom = 2.dp)
                    .aspectRatio(1f)
                    .alpha(if (imageHeight.intValue > 0) 1f else 0f)
                    .onSizeChanged { imageHeight.intValue = it.height },
                alignment = Alignment.BottomCenter,
                contentScale = ContentScale.FillWidth,
            )
            // This equal-weight spacer keeps the image in the left half of the row.
            Spacer(Modifier.weight(1f))
        }
    }
}
