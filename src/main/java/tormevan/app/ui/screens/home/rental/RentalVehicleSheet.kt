/*
 * Renders the rental bottom sheets in Compose. The first is a trip form sheet with pickup and
 * return rows, a time zone line and an available-cars button. The second is a draggable vehicle
 * sheet whose card and bottom bar change with a status string. In the vehicle sheet, the drawer
 * state's progress and current value are folded into one 0-to-1 value that drives the scrim,
 * tap-to-collapse, back handling and the drag handle's bend, and through scrimAlpha it also drives
 * the status card's image scale and offsets. The bottom bar's measured height feeds the drawer's
 * peek height, which is converted to pixels and reported through onPeekHeightChange. A "BOOK"
 * sheet starts expanded, and any status change to something other than "BOOK" collapses it.
 */
package tormevan.app.ui.screens.home.rental

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.LocalAppColors
import app.payment.AddonRow
import app.ui.base.AvailableCarsButtonState
import app.ui.components.IconTextButton
import app.ui.navigation.NavigationPadding
import androidx.compose.foundation.layout.navigationBarsPadding
import app.ui.theme.ColorPalette
import core.data.app.Localization
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Place
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.StrokeCap
import app.ui.components.DrawerSheet
import app.ui.components.rememberDrawerState
import app.extensions.pointerModifier
import coil.compose.AsyncImage
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.base.rememberLocalized

/**
 * Trip form sheet. Every row and the button only forward taps to the given callbacks, and the
 * Surface's onSizeChanged hands the measured height in pixels to onIndexSelected.
 */
@Composable
fun RentalVehicleSheet(
    localization: Localization,
    state: RentalState.Main,
    onDateClick: () -> Unit,
    onAvailableCarsClick: () -> Unit,
    onPickupToggle: (Boolean) -> Unit,
    topInset: Int,
    onIndexSelected: (Int) -> Unit,
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp)
            // Reports the measured height of the sheet
            .onSizeChanged { onIndexSelected(it.height) },
        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        color = Color.White,
    ) {
        Column(
            // Without an explicit inset the default bottom padding is applied
            modifier = if (topInset == 0) {
                Modifier.navigationBarsPadding()
            } else {
                // topInset is in pixels and is converted with the current density, so 48 px at
                // density 2 becomes 24.dp of bottom padding.
                Modifier.padding(bottom = with(LocalDensity.current) { topInset.toDp() })
            }
        ) {
            Text(
                text = localization.translate("rent.sheet.title"),
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 18.dp),
                color = ColorPalette.paletteColor06,
                fontSize = 20.sp,
                fontWeight = FontWeight.W900,
                lineHeight = 26.sp,
            )

            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = ColorPalette.paletteColor14,
            )

            Column(
                modifier = Modifier.padding(horizontal = 24.dp)
            ) {
                // remember keyed on onPickupToggle keeps one PickupToggleAction until the callback
                // changes; tapping this row calls onPickupToggle(true).
                RentalDetailRow(
                    label = localization.translate("rent.sheet.pickup.location"),
                    value = state.startZone,
                    onClick = remember(onPickupToggle) { PickupToggleAction(onPickupToggle) }
                )

                Spacer(modifier = Modifier.height(5.dp))

                // Uses the same callback as the pickup row, but ReturnToggleAction passes false,
                // so the receiver tells the two rows apart by the Boolean.
                RentalDetailRow(
                    label = localization.translate("rent.sheet.return.location"),
                    value = state.endZone,
                    onClick = remember(onPickupToggle) { ReturnToggleAction(onPickupToggle) }
                )

                // The two date columns each take weight 1f, so they split the width left after the
                // 24.dp spacer equally; both rows open the same onDateClick.
                Row(
                    modifier = Modifier.padding(top = 5.dp)
                ) {
                    Column(
                        modifier = Modifier.weight(1f)
                    ) {
                        RentalDetailRow(
                            label = localization.translate("rent.sheet.pickup.date"),
                            value = state.startDate,
                            onClick = onDateClick
                        )
                    }

                    Spacer(modifier = Modifier.width(24.dp))

                    Column(
                        modifier = Modifier.weight(1f)
                    ) {
                        RentalDetailRow(
                            label = localization.translate("rent.sheet.return.date"),
                            value = state.endDate,
                            onClick = onDateClick
                        )
                    }
                }

                Text(
                    text = state.timezoneInfo,
                    modifier = Modifier.padding(top = 7.dp),
                    color = ColorPalette.paletteColor07,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W500,
                    lineHeight = 19.sp,
                    style = MaterialTheme.typography.h5,
                )
            }

            // The Disabled state disables the button, Loading keeps it enabled but shows progress,
            // and any other state shows a normal enabled button.
            IconTextButton(
                onClick = onAvailableCarsClick,
                text = localization.translate("rent.sheet.show.available.cars"),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 29.dp, end = 24.dp, bottom = NavigationPadding.Bottom),
                enabled = state.availableCarsButtonState != AvailableCarsButtonState.Disabled,
                isLoading = state.availableCarsButtonState == AvailableCarsButtonState.Loading,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = LocalAppColors.current.primary,
                    disabledBackgroundColor = ColorPalette.paletteColor11,
                ),
                progressColor = LocalAppColors.current.background,
                shape = RoundedCornerShape(50),
            )
        }
    }

}

/**
 * One tappable label/value pair with an underline; the label and the value are each cut to one
 * line.
 */
@Composable
fun RentalDetailRow(
    label: String,
    value: String,
    onClick: () -> Unit
) {
    // clip runs before clickable, so the touch feedback is confined to the rounded top corners.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
            .clickable(onClick = onClick)
    ) {
        Text(
            text = label,
            modifier = Modifier.padding(top = 16.dp),
            color = ColorPalette.paletteColor09,
            fontSize = 12.sp,
            fontWeight = FontWeight.W600,
            textAlign = TextAlign.Center,
            lineHeight = 16.sp,
            maxLines = 1,
        )
        Text(
            text = value,
            modifier = Modifier.padding(top = 4.dp),
            color = ColorPalette.paletteColor05,
            fontSize = 16.sp,
            fontWeight = FontWeight.W800,
            textAlign = TextAlign.Center,
            lineHeight = 22.sp,
            maxLines = 1,
        )
        Divider(
            modifier = Modifier.padding(top = 8.dp),
            color = ColorPalette.paletteColor11,
        )
    }
}

/**
 * Label over a value of up to two lines, meant to sit beside a sibling in a Row; the RowScope is
 * passed in so weight can be used without a RowScope receiver.
 */
@Composable
fun RentalTitleBlock(
    scope: RowScope,
    title: String,
    subtitle: String,
    isExpanded: Boolean = true,
    ) {
    // weight(1f) gives each block an equal share of the row. isExpanded true pads the end and
    // false pads the start, so a true block followed by a false one leaves 8.dp between them.
    Column(
        modifier = with(scope) { Modifier.weight(1f, fill = true) }
            .then(if (isExpanded) Modifier.padding(end = 4.dp) else Modifier.padding(start = 4.dp))
    ) {
    Text(
        text = title,
        color = ColorPalette.paletteColor09,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 16.sp,
        maxLines = 1
    )
    Text(
        text = subtitle,
        color = ColorPalette.paletteColor05,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 19.sp,
        maxLines = 2
    )
    }
}

/**
 * Vehicle sheet driven by a status string. loadingButton is a code for which button shows
 * progress: 1 for the main action of each status (book, end ride, start) and 2 for the lock
 * toggle; other values show none.
 */
@Composable
fun RentalVehicleSheet(
    localization: Localization,
    bottomInsetPx: Int,
    onPeekHeightChange: (Int) -> Unit,
    status: String,
    imageUrl: String,
    title: String,
    subtitle: String,
    detailsTitle: String,
    returnLocation: String,
    detailsText: String,
    returnDate: String,
    bookPriceText: String,
    onBook: () -> Unit,
    addonsTitle: String,
    onAddonsTitleClick: () -> Unit,
    addons: List<RentalState.Addon>,
    onAddonSelected: (Int) -> Unit,
    loadingButton: Int,
    badge: String,
    onShowDirections: () -> Unit,
    onCancelBooking: () -> Unit,
    onStartRide: () -> Unit,
    canLock: Boolean,
    isLocked: Boolean,
    onEndRide: () -> Unit,
    onLockToggle: () -> Unit,
    infoTitle: String,
    infoText: String,
    infoActionText: String,
    onInfoAction: () -> Unit,
) {
    // Scope for the expand and collapse calls made from the tap, scrim and back handlers, since
    // those calls suspend.
    val scope = rememberCoroutineScope()
    // A sheet opened with status "BOOK" starts expanded; every other status starts collapsed and
    // is expanded by the delayed effect at the end.
    val sheetState = rememberDrawerState(
        if (status == "BOOK") BottomSheetValue.Expanded else BottomSheetValue.Collapsed
    )
    // Starts at 1 px, not 0, until the bottom bar's onSizeChanged stores its real height.
    var bottomBarHeightPx by remember { mutableFloatStateOf(1f) }
    val bottomBarHeight = with(LocalDensity.current) { bottomBarHeightPx.toDp() }
    // The peek shows 164.dp of sheet on top of the bottom bar's height; with an 80.dp bar the peek
    // height is 244.dp.
    val peekHeight = remember(bottomBarHeight) { 164.dp + bottomBarHeight }
    // Pixel form of the peek height, used as both the key and the value of the reporting effect
    // below.
    val peekHeightPx = with(LocalDensity.current) { peekHeight.toPx() }

    // How far the sheet is towards the expanded state, from 0 to 1
    val progress = remember(sheetState.progress, sheetState.currentValue) {
        // When the current value is Expanded, a fraction below 1 is inverted, so 0.25 gives 0.75;
        // otherwise it is used as is, so 0.25 stays 0.25. A fraction of exactly 1 yields 1 or 0 by
        // the target value: from Expanded, 1 only when the target is Expanded; from any other
        // value, 1 unless the target is Collapsed.
        val fraction = sheetState.progress
        if (sheetState.currentValue == BottomSheetValue.Expanded) {
            if (fraction != 1f) {
                1 - sheetState.progress
            } else if (sheetState.targetValue == BottomSheetValue.Expanded) {
                1f
            } else {
                0f
            }
        } else if (fraction != 1f) {
            sheetState.progress
        } else if (sheetState.targetValue != BottomSheetValue.Collapsed) {
            1f
        } else {
            0f
        }
    }
    // Ramps from 0 to 1 over the first 30% of progress and stays at 1 after that: progress 0.15
    // gives about 0.5, and 0.3 or more gives 1.
    val scrimAlpha = remember(progress) { if (progress >= 0.3f) 1f else 3.33333f * progress }


    // Full-screen layer whose black tint follows progress, reaching 0.3 alpha when fully expanded;
    // it only reacts to input while the sheet is more than half open.
    Column(
    modifier = Modifier
        .fillMaxSize()
        .then(
            if (progress > 0.5f) {
                // Above half progress, the pointerModifier handler on the backdrop collapses the
                // sheet; at or below half, no handler is added.
                Modifier.pointerModifier { scope.launch { sheetState.collapse() } }
            } else {
                Modifier
            }
        )
        .background(Color.Black.copy(alpha = 0.3f * progress), RectangleShape)
    ) {
        // Reserves the status bar height at the top, so the sheet content starts below it.
        Spacer(Modifier.statusBarsPadding())
        // BottomCenter alignment stacks the bottom bar Surface over the lower edge of the drawer;
        // the drawer content is padded by the bar's height so its end is not covered.
        Box(contentAlignment = Alignment.BottomCenter) {
            // DrawerSheet gets the shared sheetState and the computed peek height; the header is
            // empty because the drag handle is drawn inside the content.
            DrawerSheet(
                content = {
                    Box(contentAlignment = Alignment.TopCenter) {
                        val scrollState = rememberScrollState()
                        Surface(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 5.dp),
                            shape = RoundedCornerShape(topStart = 18.dp, topEnd = 18.dp),
                            color = ColorPalette.paletteColor22,
                            elevation = 14.dp
                        ) {
                            // Content can be scrolled only while the sheet is settled Expanded.
                            // The bottom padding equals the measured bar height.
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .verticalScroll(
                                        scrollState,
                                        enabled = sheetState.currentValue == BottomSheetValue.Expanded
                                    )
                                    .padding(bottom = bottomBarHeight)
                            ) {
                                // Arguments are positional. imageUrl becomes the card's image
                                // model, and title and subtitle become its two text lines. badge
                                // fills the chip, and since badge is non-null the chip and bullet
                                // always show. returnLocation and returnDate fill the two RIDE
                                // title blocks, and scrimAlpha drives the scaling and offsets.
                                RentalStatusCard(
                                    localization, status, imageUrl, title, subtitle, badge,
                                    returnLocation, returnDate, scrimAlpha
                                )
                                Column(Modifier.padding(start = 24.dp, top = 18.dp, end = 24.dp)) {
                                    Text(
                                        text = detailsTitle,
                                        color = ColorPalette.paletteColor05,
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                    Text(text = detailsText, color = ColorPalette.paletteColor05, fontSize = 14.sp)
                                    Text(
                                        text = infoTitle,
                                        color = ColorPalette.paletteColor05,
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                    Text(text = infoText, color = ColorPalette.paletteColor05, fontSize = 14.sp)
                                    Text(
                                        text = infoActionText,
                                        modifier = Modifier.pointerModifier { onInfoAction() },
                                        color = ColorPalette.paletteColor05,
                                        fontSize = 14.sp
                                    )
                                    Text(
                                        text = addonsTitle,
                                        modifier = Modifier.pointerModifier { onAddonsTitleClick() },
                                        color = ColorPalette.paletteColor05,
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                    // Each addon row reports the addon's id, not its list index,
                                    // to onAddonSelected.
                                    addons.forEachIndexed { index, addon ->
                                        AddonRow(
                                            localization, addon.title,
                                            addon.price, addon.selected,
                                            { onAddonSelected(addon.id) },
                                        )
                                    }
                                }
                            }
                        }
                        // Handle area: its pointerModifier handler toggles the sheet between
                        // collapsed and expanded.
                        Box(
                            modifier = Modifier
                                .pointerModifier {
                                    scope.launch {
                                        // When expanded, the content first scrolls back to the top
                                        // and then the sheet collapses. animateScrollTo suspends
                                        // until it finishes, so the collapse waits for it.
                                        if (sheetState.currentValue == BottomSheetValue.Expanded) {
                                            scrollState.animateScrollTo(0)
                                            sheetState.collapse()
                                        } else {
                                            sheetState.expand()
                                        }
                                    }
                                }
                                .padding(top = 12.dp, bottom = 12.dp)
                                .width(48.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // Stroke width is converted to pixels here because drawBehind works in
                            // pixels.
                            val handleStrokePx = with(LocalDensity.current) { 5.dp.toPx() }
                            // Drag handle that bends with the sheet progress
                            Spacer(
                                Modifier
                                    .size(36.dp, 8.dp)
                                    .drawBehind {
                                        // With the 8.dp high spacer, middleY is 4.dp. At progress
                                        // 0 both lines lie flat; at 1 the ends rise to the top and
                                        // the middle drops to the bottom, forming a downward V. At
                                        // 0.5 the bend is 2.dp.
                                        val middleY = size.height / 2
                                        val bend = middleY * progress
                                        drawLine(
                                            ColorPalette.paletteColor14,
                                            Offset(0f, middleY - bend),
                                            Offset(center.x, middleY + bend),
                                            strokeWidth = handleStrokePx,
                                            cap = StrokeCap.Round
                                        )
                                        drawLine(
                                            ColorPalette.paletteColor14,
                                            Offset(center.x, middleY + bend),
                                            Offset(size.width, middleY - bend),
                                            strokeWidth = handleStrokePx,
                                            cap = StrokeCap.Round
                                        )
                                    }
                            )
                        }
                    }
                },
                sheetState = sheetState,
                peekHeight = peekHeight,
                header = {}
            )
            // Bottom bar; its measured height drives bottomBarHeightPx, which changes both the
            // peek height and the content's bottom padding.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 5.dp)
                    .onSizeChanged { bottomBarHeightPx = it.height.toFloat() },
                shape = RectangleShape,
                color = Color.White,
                elevation = 8.dp
            ) {
                // A bottomInsetPx of 0 falls back to the navigation bar inset; otherwise that many
                // pixels are converted to dp and added as bottom padding.
                Row(
                    modifier = Modifier
                        .padding(24.dp)
                        .then(
                            if (bottomInsetPx == 0) {
                                Modifier.navigationBarsPadding()
                            } else {
                                Modifier.padding(bottom = with(LocalDensity.current) { bottomInsetPx.toDp() })
                            }
                        )
                ) {
                    // BOOK shows one book button with the price. RIDE shows the optional lock
                    // toggle and end ride. BOOKED shows cancel, directions and start. Any other
                    // status leaves the row empty.
                    when (status) {
                        "BOOK" -> {
                            val bookText = rememberLocalized(localization, "rent.card.book")
                            // loadingButton 1 marks the book action as in progress; the label and
                            // the price are two Text children in the button's content slot.
                            IconTextButton(
                                onClick = { onBook() },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .heightIn(min = 50.dp),
                                isLoading = loadingButton == 1
                            ) {
                                Text(text = bookText, color = Color.White, fontSize = 14.sp)
                                Text(text = bookPriceText, color = Color.White, fontSize = 14.sp)
                            }
                        }

                        "RIDE" -> Row {
                            if (canLock) {
                                // The label is recomputed only when the localization or the lock
                                // state changes. A locked vehicle shows the unlock text on a
                                // surface-colored button with white text.
                                val lockText = remember(localization, isLocked) {
                                    localization.translate(if (isLocked) "rent.card.unlock" else "rent.card.lock")
                                }
                                IconTextButton(
                                    onClick = { onLockToggle() },
                                    modifier = Modifier
                                        .height(50.dp)
                                        .weight(1f),
                                    colors = ButtonDefaults.buttonColors(
                                        backgroundColor = if (isLocked) {
                                            LocalAppColors.current.surface
                                        } else {
                                            ColorPalette.paletteColor11.copy(alpha = 0.5f)
                                        }
                                    ),
                                    text = lockText,
                                    isLoading = loadingButton == 2,
                                    textColor = if (isLocked) Color.White else ColorPalette.paletteColor05,
                                    fontSize = 14.sp
                                )
                                Spacer(Modifier.width(8.dp))
                            }
                            // End ride shares weight 1f with the lock button, so the two split the
                            // row; without canLock it fills the row alone.
                            IconTextButton(
                                onClick = { onEndRide() },
                                modifier = Modifier
                                    .weight(1f)
                                    .height(50.dp),
                                colors = ButtonDefaults.buttonColors(backgroundColor = ColorPalette.paletteColor26),
                                text = rememberLocalized(localization, "rent.card.end"),
                                isLoading = loadingButton == 1,
                                textColor = Color.White,
                                fontSize = 14.sp
                            )
                        }

                        "BOOKED" -> Row {
                            // Cancel waits 800 ms between taps through debounceMillis, which the
                            // directions and start buttons do not set.
                            IconTextButton(
                                onClick = { onCancelBooking() },
                                modifier = Modifier.size(50.dp),
                                colors = ButtonDefaults.buttonColors(backgroundColor = ColorPalette.paletteColor14),
                                contentPadding = PaddingValues(12.dp),
                                isIconButton = true,
                                debounceMillis = 800
                            ) {
                                Icon(Icons.Filled.Close, contentDescription = null)
                            }
                            IconTextButton(
                                onClick = { onShowDirections() },
                                modifier = Modifier
                                    .padding(start = 8.dp)
                                    .size(50.dp),
                                colors = ButtonDefaults.buttonColors(backgroundColor = ColorPalette.paletteColor14),
                                contentPadding = PaddingValues(start = 13.dp, top = 13.dp, end = 10.dp, bottom = 10.dp),
                                isIconButton = true
                            ) {
                                Icon(Icons.Filled.Place, contentDescription = null)
                            }
                            // Start takes the width left after the two fixed 50.dp icon buttons
                            // and their spacing.
                            IconTextButton(
                                onClick = { onStartRide() },
                                modifier = Modifier
                                    .weight(1f)
                                    .height(50.dp)
                                    .padding(start = 8.dp),
                                text = rememberLocalized(localization, "rent.card.start"),
                                isLoading = loadingButton == 1,
                                fontSize = 14.sp
                            )
                        }

                        else -> Unit
                    }
                }
            }
        }
    }
    // Back presses collapse the sheet only while it is more than half open; otherwise the handler
    // is disabled and the back event goes to other handlers.
    BackHandler(enabled = progress > 0.5f) {
        scope.launch { sheetState.collapse() }
    }
    // Runs again whenever the pixel peek height changes and reports it truncated to Int, so 489.6
    // becomes 489.
    LaunchedEffect(peekHeightPx) {
        onPeekHeightChange(peekHeightPx.toInt())
    }
    // Last status seen, kept across recreation so the sheet collapses only on a real change
    val previousStatus = rememberSaveable { mutableStateOf<String?>(null) }
    // Collapses on a change to any status other than BOOK. On the first composition previousStatus
    // is null, so a non-BOOK status collapses at once; after recreation the saved value matches
    // and nothing happens.
    LaunchedEffect(status) {
        if (status != previousStatus.value && status != "BOOK") {
            sheetState.collapse()
        }
        previousStatus.value = status
    }
    // Runs each time the sheet enters composition: for non-BOOK statuses it waits 100 ms and then
    // expands, so a newly shown sheet opens shortly after appearing.
    LaunchedEffect(Unit) {
        if (status == "BOOK") return@LaunchedEffect
        delay(100)
        sheetState.expand()
    }
}

/**
 * Top card of the vehicle sheet. summaryAlpha, from 0 to 1, scales and shifts the image and the
 * title. RIDE drops the image and the shift and adds two title blocks under a divider.
 */
@Composable
fun RentalStatusCard(
    localization: Localization, status: String, vehicleName: String, startText: String, endText: String,
    returnLocation: String?, returnDate: String, pickupDate: String, summaryAlpha: Float,
) {
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(bottomStart = 18.dp, bottomEnd = 18.dp))
            .background(Color.White, RectangleShape)
            .padding(start = 24.dp, top = 20.dp, end = 24.dp, bottom = 24.dp)
    ) {
        // Outside RIDE, the summary is pulled up by up to 42.dp: summaryAlpha 0 gives -42.dp, 0.5
        // gives -21.dp and 1 gives 0.
        val summaryOffset = if (status != "RIDE") { -((1 - summaryAlpha) * 42).dp } else 0.dp

        if (status != "RIDE") {
            // The scale runs linearly from about 0.59 at summaryAlpha 0 to 1 at summaryAlpha 1.
            val imageScale = remember(summaryAlpha) { 0.41176468f * summaryAlpha + 0.5882353f }
            AsyncImage(
                vehicleName,
                null,
                Modifier
                    .fillMaxWidth()
                    .padding(top = 11.dp)
                    .height(102.dp)
                    .scale(imageScale)
                    .offset(y = summaryOffset)
            )
        }

        // Used as the title's scale, running from 0.8 at summaryAlpha 0 to 1 at summaryAlpha 1.
        val statusAlpha = remember(summaryAlpha) { 0.19999999f * summaryAlpha + 0.8f }
        // Starts at 1 px until the title reports its measured height.
        var titleHeightPx by remember { mutableIntStateOf(1) }
        val titleHeight = with(LocalDensity.current) { titleHeightPx.toDp() }
        // Keeps the scaled title anchored to its top edge
        val scaleOffset = remember(statusAlpha, titleHeight) { (titleHeight - titleHeight * statusAlpha) / 2f }

        // Combines the scaling correction with the summary offset: a 27.dp title at scale 0.8
        // gives a scaleOffset of 2.7.dp, so at summaryAlpha 0 outside RIDE the column moves up by
        // 44.7.dp.
        Column(Modifier.offset(y = -scaleOffset + summaryOffset)) {
            Text(
                text = startText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = if (status == "RIDE") 6.dp else 2.dp)
                    .scale(statusAlpha)
                    .onSizeChanged { titleHeightPx = it.height },
                color = ColorPalette.paletteColor05,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 27.sp,
                maxLines = 1
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 2.dp)
                    .heightIn(min = 21.dp),
                horizontalArrangement = Arrangement.Center
            ) {
                // A null returnLocation hides both the chip and the bullet, leaving endText
                // centered alone.
                if (returnLocation != null) {
                    Text(
                        text = returnLocation,
                        modifier = Modifier
                            .background(ColorPalette.paletteColor22, RoundedCornerShape(6.dp))
                            .padding(start = 5.dp, top = 3.dp, end = 5.dp, bottom = 3.dp),
                        color = ColorPalette.paletteColor05,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 16.sp,
                        maxLines = 1
                    )
                    Text(
                        text = " \u2022 ",
                        color = ColorPalette.paletteColor05,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        letterSpacing = (-0.07).sp,
                        lineHeight = 19.sp,
                        maxLines = 1
                    )
                }
                Text(
                    text = endText,
                    color = ColorPalette.paletteColor05,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = (-0.07).sp,
                    lineHeight = 19.sp,
                    maxLines = 1
                )
            }
            // Only RIDE shows the divider and the two title blocks; other statuses end after the
            // endText row.
            if (status == "RIDE") {
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 18.dp),
                    color = ColorPalette.paletteColor14
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp)
                ) {
                    // this is the Row's RowScope, passed so each block can take weight 1f. The
                    // first block keeps the default end padding, and the second passes false to
                    // get start padding.
                    RentalTitleBlock(this, rememberLocalized(localization, "rent.card.return.location"), returnDate)
                    RentalTitleBlock(this, rememberLocalized(localization, "rent.card.return.date"), pickupDate, false)
                }
            }
        }
      }
}
