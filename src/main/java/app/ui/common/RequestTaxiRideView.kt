/*
 * Builds the ride request sheet: a card with an optional increased or decreased price banner, a
 * side-scrolling strip of taxi classes, pickup and dropoff rows, the payment method, and a request
 * button with an optional calendar action. RequestTaxiRideView turns the place list and the view
 * model's pending payment choice into plain values and callbacks, then hands them to
 * RequestTaxiRideContent, which only draws and reports events back. Events leave through
 * callbacks: the card's measured height, the id of a tapped class, the chosen payment id when the
 * button is pressed, and calendar taps. While the owner is at least STARTED, a payment result
 * posted to the "homeRoute" entry calls model.onPaymentSelected().
 */
package app.ui.common

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.extensions.pointerModifier
import app.extensions.observeNavigationResult
import app.ui.navigation2.NavigationResultKey
import app.payment.showPaymentMethod
import app.ui.components.ButtonSurface
import coil.compose.AsyncImage
import app.ui.navigation.NavigationPadding
import tormevan.app.ui.screens.home.taxi.RequestTaxiRideViewModel
import app.ui.theme.ColorPalette
import app.ui.theme.LocalAppColors as LocalThemeColorScheme
import core.data.app.Localization
import moin.app.R
import tormevan.app.data.taxi.Place
import tormevan.app.data.taxi.TaxiClass

/**
 * Reads state from RequestTaxiRideViewModel and wires the callbacks. places must hold at least one
 * element, because first() and last() throw on an empty list. With a single place, the pickup and
 * dropoff rows show the same place.
 */
@Composable
fun RequestTaxiRideView(
    localization: Localization,
    taxiClasses: List<TaxiClass>,
    places: List<Place>,
    selectedTaxiClassId: Int?,
    onPaymentMethodSelected: (String?) -> Unit,
    onPickupClick: (Int) -> Unit,
    onDropoffClick: (Int) -> Unit,
    isEnabled: Boolean,
    showDivider: Boolean,
    onRideRequest: () -> Unit,
    messageTitle: String?,
    messageSubtitle: String?,
    model: RequestTaxiRideViewModel = hiltViewModel(),
) {
    // The hosting owner's lifecycle, used below as the LaunchedEffect key so the listener restarts
    // only if the owner changes.
    val lifecycle = LocalLifecycleOwner.current.lifecycle

    // Collected only while the owner is at least STARTED. The value may be null, and each use
    // below handles that: the title becomes an empty string, while the id and icon URL stay null.
    val paymentMethod by model.getPendingRequest().collectAsStateWithLifecycle()

    // Pickup is the first place and dropoff the last; any places in between are not shown.
    val dropoffPlace: Place = places.last()
    val pickupPlace: Place = places.first()
    
    // The button's onRideRequest here reports only the payment method id, read when tapped. The
    // outer onRideRequest goes to the calendar action as onDateClick.
    RequestTaxiRideContent(
        localization = localization,
        taxiClasses = taxiClasses,
        pickupPlace = pickupPlace,
        dropoffPlace = dropoffPlace,
        selectedTaxiClassId = selectedTaxiClassId,
        onRideRequest = { onPaymentMethodSelected(paymentMethod?.paymentMethodId) },
        onPickupClick = onPickupClick,
        onDropoffClick = onDropoffClick,
        isEnabled = isEnabled,
        paymentMethod = paymentMethod?.title ?: "",
        onPaymentMethodClick = model::onPaymentMethodClick,
        showDivider = showDivider,
        onDateClick = onRideRequest,
        messageTitle = messageTitle,
        messageSubtitle = messageSubtitle,
        paymentIconUrl = paymentMethod?.renlaLorName,
        paymentMethodId = paymentMethod?.paymentMethodId,
    )

    // repeatOnLifecycle runs the block each time the owner reaches STARTED and cancels it when the
    // owner drops below. The result is therefore observed only in that state, and the observation
    // is re-subscribed after each return to it.
    LaunchedEffect(lifecycle) {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // The result is read from the "homeRoute" back stack entry, not the current one. Its
            // value is typed Any? and ignored, so arriving under SelectedPaymentMethodResult is
            // the whole signal. Passing scope = this ties the observation to the repeating block.
            model.navigator.getBackStackEntry("homeRoute").observeNavigationResult<Any?>(
                key = NavigationResultKey.SelectedPaymentMethodResult,
                scope = this,
            ) {
                model.onPaymentSelected()
            }
        }
    }
}

/**
 * Stateless layout: data arrives as parameters and interactions leave through callbacks.
 * onPickupClick receives the card height in pixels, onDropoffClick receives the id of a tapped
 * active taxi class, and onDateClick fires from the calendar overlay.
 */
@Composable
fun RequestTaxiRideContent(
    localization: Localization,
    taxiClasses: List<TaxiClass>,
    pickupPlace: Place,
    dropoffPlace: Place,
    selectedTaxiClassId: Int?,
    onRideRequest: () -> Unit,
    onPickupClick: (Int) -> Unit,
    onDropoffClick: (Int) -> Unit,
    isEnabled: Boolean,
    paymentMethod: String,
    onPaymentMethodClick: () -> Unit,
    showDivider: Boolean,
    onDateClick: () -> Unit,
    messageTitle: String?,
    messageSubtitle: String?,
    paymentIconUrl: String?,
    paymentMethodId: String?,
) {
    // Recomputed only when the id or the list changes. It is null when no class matches
    // selectedTaxiClassId, which leaves the card white and hides the banner.
    val taxiClass = remember(selectedTaxiClassId, taxiClasses) {
        taxiClasses.firstOrNull { it.id == selectedTaxiClassId }
    }

    // onSizeChanged passes the card's height in pixels to onPickupClick on every size change, for
    // example when the banner appears or the animated inner column grows.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp)
            .onSizeChanged { onPickupClick(it.height) },
        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        backgroundColor = when {
            // increasedPrice is checked first, so a class carrying both prices gets the increased
            // color. The same order picks the banner icon, tint and text below.
            taxiClass?.increasedPrice != null -> ColorPalette.paletteColor29
            taxiClass?.decreasedPrice != null -> ColorPalette.paletteColor32
            else -> Color.White
        },
        elevation = 14.dp,
    ) {
        Column {
            // let is called without a safe call, so the block always runs and tc may be null.
            // Every read inside uses tc?., and a null tc yields no icon and so no banner row.
            taxiClass.let { tc ->
                val priceIcon = when {
                    tc?.increasedPrice != null -> R.drawable.ic_increased_pricing
                    tc?.decreasedPrice != null -> R.drawable.ic_decreased_pricing
                    else -> null
                }
                // The banner sits inside the colored card but above the white inner column, so it
                // shows on the card's color. For example, an increased price gets paletteColor05
                // text, and a decreased price gets white text.
                if (priceIcon != null) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 24.dp, top = 5.dp, end = 24.dp, bottom = 5.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        val priceColor = if (tc?.increasedPrice != null) ColorPalette.paletteColor05 else Color.White
                        Icon(
                            painter = painterResource(priceIcon),
                            contentDescription = null,
                            tint = priceColor
                        )
                        // Falls back from increasedPrice to decreasedPrice, then to an empty
                        // string. The row exists only when one of the two prices is non-null.
                        Text(
                            text = tc?.increasedPrice ?: tc?.decreasedPrice ?: "",
                            modifier = Modifier.padding(start = 4.dp),
                            color = priceColor,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.W800,
                            lineHeight = 19.sp,
                            maxLines = 1,
                        )
                    }
                }
            }

            // Clipped with the card's 24dp top corners and painted white. When the banner shows,
            // the card color appears as a strip above this column and behind its rounded corners.
            // animateContentSize animates height changes, such as the message line appearing.
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                    .background(Color.White)
                    .animateContentSize()
            ) {
                Row(
                    modifier = Modifier
                        .padding(top = 22.dp)
                        .horizontalScroll(rememberScrollState())
                ) {
                    // This 18dp plus each tile's 6dp start padding puts the first tile 24dp from
                    // the edge, the same inset the rows below use.
                    Spacer(modifier = Modifier.width(18.dp))
                    taxiClasses.forEach { taxiClass ->
                        Box {
                            // Modifier order matters here. The outer 6dp padding is the gap
                            // between tiles. clip comes before background and clickable, so both
                            // follow the 15dp rounded shape. The size limits (67dp high, 86 to
                            // 300dp wide) apply before the border, so the border traces the tile
                            // edge. The last padding insets the content inside the border.
                            Column(
                                modifier = Modifier
                                    .padding(start = 6.dp, end = 6.dp)
                                    .clip(RoundedCornerShape(15.dp))
                                    .background(Color.White)
                                    .then(
                                        if (taxiClass.isActive) {
                                            // A tap passes the class id to onDropoffClick and does
                                            // not change the highlight itself; the highlight
                                            // follows selectedTaxiClassId.
                                            Modifier.clickable { onDropoffClick(taxiClass.id) }
                                        } else {
                                            Modifier
                                        }
                                    )
                                    .heightIn(min = 67.dp)
                                    .widthIn(min = 86.dp, max = 300.dp)
                                    .then(
                                        // Highlight the selected taxi class
                                        if (selectedTaxiClassId == taxiClass.id) {
                                            Modifier.border(2.dp, LocalThemeColorScheme.current.accent, RoundedCornerShape(15.dp))
                                        } else {
                                            Modifier
                                        }
                                    )
                                    .padding(start = 11.dp, top = 5.dp, end = 11.dp, bottom = 5.dp),
                                verticalArrangement = Arrangement.Center,
                            ) {
                                AsyncImage(
                                    model = taxiClass.imageUrl,
                                    contentDescription = null,
                                    modifier = Modifier.size(54.dp, 24.dp),
                                    alignment = Alignment.Center,
                                )
                                Text(
                                    text = taxiClass.title,
                                    color = ColorPalette.paletteColor07,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.W600,
                                    maxLines = 1,
                                )
                                Text(
                                    text = taxiClass.price,
                                    color = ColorPalette.paletteColor05,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.W800,
                                    maxLines = 1,
                                )
                            }
                            // matchParentSize takes the outer Box's size, which includes the 6dp
                            // side padding. The veil therefore covers the tile and its gaps and is
                            // not clipped to the rounded shape.
                            if (!taxiClass.isActive) {
                                // Dim taxi classes that can't be picked
                                Box(
                                    modifier = Modifier
                                        .matchParentSize()
                                        .background(Color.White.copy(alpha = 0.5f))
                                )
                            }
                        }
                    }
                }

                // The subtitle shows only when both message strings are present, while a non-null
                // messageTitle alone already replaces the button label.
                if (messageSubtitle != null && messageTitle != null) {
                    Text(
                        text = messageSubtitle,
                        modifier = Modifier.padding(start = 24.dp, top = 8.dp, end = 24.dp),
                        color = ColorPalette.paletteColor07,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W500,
                        lineHeight = 22.sp,
                        maxLines = 2,
                    )
                }
                Spacer(modifier = Modifier.height(19.dp))
                IconWithText(icon = R.drawable.map_pin_start, text = pickupPlace.title)
                IconWithText(icon = R.drawable.map_pin_end, text = dropoffPlace.title)

                Divider(
                    modifier = Modifier
                        .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 1.dp)
                        .fillMaxWidth(),
                    color = ColorPalette.paletteColor11,
                )

                // showPaymentMethod receives the title (empty when there is no pending method),
                // the icon URL, the id and the tap handler.
                showPaymentMethod(localization, paymentMethod, paymentIconUrl, paymentMethodId, onPaymentMethodClick)

                // The bottom inset is NavigationPadding.Bottom plus the system navigation bar
                // inset. The Box lets the calendar overlay be stacked on the button.
                Box(
                    modifier = Modifier
                        .padding(start = 24.dp, top = 17.dp, end = 24.dp, bottom = NavigationPadding.Bottom)
                        .navigationBarsPadding()
                ) {
                    // Disabled while isEnabled is false. The 57dp side padding is symmetric,
                    // keeping the centered label clear of the calendar overlay, which takes 1 + 15
                    // + 17 = 33dp plus the icon's width at the right end.
                    ButtonSurface(
                        onClick = onRideRequest,
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 50.dp)
                            .navigationBarsPadding(),
                        contentPadding = PaddingValues(start = 57.dp, end = 57.dp),
                        enabled = isEnabled,
                    ) {
                        // A non-null messageTitle overrides the translated "requestRide" label.
                        Text(text = messageTitle ?: localization.translate("requestRide"))
                    }

                    // showDivider controls the whole calendar overlay, including the separator
                    // line and the icon.
                    if (showDivider) {
                        // Aligned to the button's right end and drawn after it, so it lies on top.
                        // The circle clip rounds the pressed area.
                        Row(
                            modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .clip(CircleShape)
                                .pointerModifier { onDateClick() },
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // A 1dp separator in half-transparent primary color, inset 12dp top
                            // and bottom.
                            Box(
                                modifier = Modifier
                                    .width(1.dp)
                                    .fillMaxHeight()
                                    .padding(top = 12.dp, bottom = 12.dp)
                                    .background(LocalThemeColorScheme.current.primary.copy(alpha = 0.5f))
                            )
                            Icon(
                                painter = painterResource(R.drawable.calendar),
                                contentDescription = null,
                                modifier = Modifier.padding(start = 15.dp, end = 17.dp),
                                tint = LocalThemeColorScheme.current.primary,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * One place row: a white card with 14dp rounded corners, inset 24dp from the sides with 12dp inner
 * padding. It holds a stacked pin icon and the text, and a null text shows as empty.
 */
@Composable
fun IconWithText(icon: Int, text: String?) {
    Row(
        modifier = Modifier
            .padding(start = 24.dp, top = 14.dp, end = 24.dp)
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(14.dp))
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The given icon is drawn on top of the pin shape
        Box(contentAlignment = Alignment.Center) {
            // Both icons are 28dp and centered in the Box, so the white icon lines up on the
            // accent-tinted pin.
            Icon(
                painter = painterResource(R.drawable.map_pin),
                contentDescription = null,
                modifier = Modifier.size(28.dp),
                tint = LocalThemeColorScheme.current.accent,
            )
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(28.dp),
                tint = Color.White,
            )
        }
        Text(
            text = text ?: "",
            modifier = Modifier.padding(start = 8.dp),
            color = ColorPalette.paletteColor05,
            fontSize = 15.sp,
            fontWeight = FontWeight.W800,
            lineHeight = 20.sp,
        )
    }
}
