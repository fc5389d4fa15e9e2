/*
 * Renders the rental bottom sheet body: a status card, an optional pickup and return details card,
 * and a white panel with an optional payment row, the pricing row and one toggle row per addon.
 * The constructor captures every value and callback, and Content reads them on each composition
 * together with viewModel.isExpanded, which decides whether the column scrolls with sheetState.
 * The status string selects sections: "BOOK" shows the details card and, with a non-null note, the
 * payment row, while "BOOKED" shows the details card but no payment row. Addon taps are routed
 * through CarSelectAction to onItemSelected.
 */
package tormevan.app.ui.screens.home.rental

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import core.data.app.Localization
import app.ui.base.rememberLocalized
import app.payment.AddonRow
import payment.showPaymentMethod
import payment.showPricingInfo
import app.ui.components.BottomSheetState
import app.ui.theme.ColorPalette

class RentalVehicleSheetContent(
    private val viewModel: BottomSheetState,
    private val sheetState: ScrollState,
    private val strings: Localization,
    private val status: String,
    private val vehicleName: String,
    private val vehicleModel: String,
    private val vehicleType: String,
    private val vehicleColor: String,
    private val returnLocation: String,
    private val returnDate: String,
    private val cornerRadius: Float,
    private val bottomSpacing: Float,
    private val pickupLocation: String,
    private val pickupDate: String,
    private val note: String?,
    private val noteTitle: String,
    private val noteActionLabel: String,
    private val onNoteClick: () -> Unit,
    private val footerText: String,
    private val onFooterClick: () -> Unit,
    private val items: List<RentalState.Addon>,
    private val onItemSelected: (Int) -> Unit,
) {
    @Composable
    fun Content() {
        Box {
            // The content only scrolls while the sheet is expanded.
            Column(
                modifier = if (viewModel.isExpanded) Modifier.verticalScroll(sheetState) else Modifier,
            ) {
                // Arguments go to the card's parameters as written: vehicleModel as startText,
                // vehicleType as endText, vehicleColor as pickupDate and cornerRadius as
                // summaryAlpha.
                RentalStatusCard(
                    localization = strings,
                    status = status,
                    vehicleName = vehicleName,
                    startText = vehicleModel,
                    endText = vehicleType,
                    pickupDate = vehicleColor,
                    returnLocation = returnLocation,
                    returnDate = returnDate,
                    summaryAlpha = cornerRadius,
                )
                // The comparison is exact and case-sensitive, so any other status, such as
                // "booked", omits this card and its leading spacer.
                if (status == "BOOK" || status == "BOOKED") {
                    Spacer(modifier = Modifier.height(16.dp))
                    // Clipping before the background rounds the white fill to 18dp corners, and
                    // the padding applied after them insets the rows inside the card.
                    Column(
                        modifier = Modifier
                            .clip(RoundedCornerShape(18.dp))
                            .background(Color.White)
                            .padding(24.dp),
                    ) {
                        // Each row pairs a pickup value on the left with its return counterpart on
                        // the right; only the return side passes isExpanded = false.
                        Row(modifier = Modifier.fillMaxWidth()) {
                            // scope = this passes the enclosing RowScope; this left block omits
                            // isExpanded and so uses its default.
                            RentalTitleBlock(
                                scope = this,
                                title = rememberLocalized(strings, "rent.card.pickup.location"),
                                subtitle = pickupLocation,
                            )
                            RentalTitleBlock(
                                scope = this,
                                title = rememberLocalized(strings, "rent.card.return.location"),
                                subtitle = returnLocation,
                                isExpanded = false,
                            )
                        }
                        // Separates the location row from the date row with 8dp above it, and the
                        // date row adds another 8dp below.
                        Divider(
                            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                            color = ColorPalette.paletteColor14,
                        )
                        Row(modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
                            RentalTitleBlock(
                                scope = this,
                                title = rememberLocalized(strings, "rent.card.pickup.date"),
                                subtitle = pickupDate,
                            )
                            RentalTitleBlock(
                                scope = this,
                                title = rememberLocalized(strings, "rent.card.return.date"),
                                subtitle = returnDate,
                                isExpanded = false,
                            )
                        }
                    }
                }
                // This spacer sits outside the status check, so the panel below always starts 16dp
                // under whichever card precedes it.
                Spacer(modifier = Modifier.height(16.dp))
                Column(
                    modifier = Modifier
                        .clip(RoundedCornerShape(18.dp))
                        .background(Color.White)
                        .padding(top = 16.dp, bottom = 16.dp),
                ) {
                    // Only "BOOK" shows the payment row, and a null note skips both the row and
                    // its divider, leaving the pricing row first.
                    if (status == "BOOK") {
                        note?.let {
                            showPaymentMethod(
                                strings = strings,
                                value = it,
                                title = noteTitle,
                                actionLabel = noteActionLabel,
                                onClick = onNoteClick,
                            )
                            Divider(
                                modifier = Modifier.fillMaxWidth().padding(start = 24.dp, end = 24.dp),
                                color = ColorPalette.paletteColor14,
                            )
                        }
                    }
                    // The pricing row is shown for every status.
                    showPricingInfo(
                        strings = strings,
                        text = footerText,
                        onClick = onFooterClick,
                    )
                    // A divider precedes each addon, separating it from the pricing row or the
                    // previous addon, so an empty list adds no divider here. The index is ignored.
                    items.forEachIndexed { _, item ->
                        Divider(
                            modifier = Modifier.fillMaxWidth().padding(start = 24.dp, end = 24.dp),
                            color = ColorPalette.paletteColor14,
                        )
                        // remember keyed on onItemSelected and item reuses the same
                        // CarSelectAction across recompositions and builds a new one only when
                        // either key changes.
                        AddonRow(
                            localization = strings,
                            title = item.title,
                            subtitle = item.price,
                            isOn = item.selected,
                            onClick = remember(onItemSelected, item) { CarSelectAction(onItemSelected, item) },
                        )
                    }
                    // bottomSpacing is read as dp and added to the base gap, so a value of 24
                    // gives 40dp of space under the last row.
                    Spacer(modifier = Modifier.height(16.dp + bottomSpacing.dp))
                }
            }
            // Declared after the column inside the Box, this 24dp white strip is drawn over the
            // top of the content, at the Box's top-left by default.
            Box(
                modifier = Modifier
                    .background(Color.White)
                    .fillMaxWidth()
                    .height(24.dp),
            )
        }
    }
}
