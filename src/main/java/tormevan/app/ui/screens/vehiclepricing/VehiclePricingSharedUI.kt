/*
 * Draws the shared parts of a vehicle pricing screen with Jetpack Compose: a bottom subscription
 * panel and the main pricing list. The panel accepts only the Success form of VehiclePricingState,
 * while the list branches on Loading and Success and draws nothing for any other state. The panel
 * reports its height in pixels through a callback, whereas the list takes its bottom padding as a
 * Float read in dp, so anything linking the two has to convert units. Apart from values remembered
 * within a composition, neither function holds state.
 */
package tormevan.app.ui.screens.vehiclepricing

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.ButtonSurface
import core.data.app.Localization
import app.ui.navigation.NavigationPadding
import app.ui.components.IconTextButton
import androidx.compose.foundation.shape.RoundedCornerShape
import tormevan.app.ui.screens.vehiclepricing.VehiclePricingState.Loading
import tormevan.app.ui.screens.vehiclepricing.VehiclePricingState.Success
import app.ui.theme.ColorPalette

/**
 * Bottom panel with the optional info text and, when a subscription is
 * applied or available, the subscription button. Reports its measured
 * height through [onHeightChanged].
 */
@Composable
internal fun BoxScope.SubscriptionSection(
    localization: Localization,
    state: Success,
    elevated: Boolean,
    onHeightChanged: (Int) -> Unit,
    onSubAccountSelected: (Int?) -> Unit,
) {
    // The elevated flag toggles only a 24dp shadow; every other part of the panel's styling stays
    // the same.
    val elevationModifier = if (elevated) Modifier.shadow(24.dp) else Modifier

    // align is available because this is a BoxScope extension, and it pins the panel to the bottom
    // of the enclosing Box. onSizeChanged sits after navigationBarsPadding in the chain, so the
    // height it reports excludes the navigation bar inset. It fires after the first layout and
    // again whenever the measured size changes.
    Column(
        modifier = elevationModifier
            .fillMaxWidth()
            .background(Color.White)
            .align(Alignment.BottomCenter)
            .navigationBarsPadding()
            .onSizeChanged { onHeightChanged(it.height) },
    ) {
        val subscriptionApplied = state.subscriptionApplied
        // The button appears when a subscription is applied or merely available. The info text is
        // independent of it and can appear on its own.
        val showSubscription = subscriptionApplied || state.subscriptionAvailable

        // An empty info string skips the text entirely. Its bottom padding is 12dp when the button
        // follows, and the button adds its own 12dp top gap. When the text ends the panel, the
        // padding is 16dp instead.
        if (state.additionalInfo.isNotEmpty()) {
            Text(
                text = state.additionalInfo,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 24.dp,
                        top = 4.dp,
                        end = 24.dp,
                        bottom = if (showSubscription) 12.dp else 16.dp,
                    ),
                color = ColorPalette.paletteColor07,
                fontSize = 14.sp,
                fontWeight = FontWeight.W500,
                textAlign = TextAlign.Center,
                lineHeight = 19.sp,
            )
        }

        if (showSubscription) {
            // The label is remembered on localization and the applied flag, so the translation is
            // looked up again only when one of them changes. The applied key wins when both flags
            // are set.
            val label = remember(localization, subscriptionApplied) {
                localization.translate(
                    if (subscriptionApplied) "vehicle.pricing.subscription.applied"
                    else "vehicle.pricing.subscription.available",
                )
            }
            // The button is passed enabled = false when the subscription is only available. The
            // click forwards state.subscriptionSubAccountId, which is nullable, unchanged to the
            // callback.
            IconTextButton(
                onClick = {
                    onSubAccountSelected(state.subscriptionSubAccountId)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 12.dp, end = 24.dp, bottom = NavigationPadding.Bottom),
                text = label,
                shape = RoundedCornerShape(50),
                enabled = state.subscriptionApplied,
            )
        }
    }
}

/**
 * Pricing content: a fading-in placeholder while [state] is Loading, the
 * price groups with their sub-prices on Success, nothing otherwise.
 */
@Composable
internal fun VehiclePricingCoreUi(state: VehiclePricingState, bottomPadding: Float) {
    when (state) {
        is Loading -> {
            // visible starts false and a one-shot effect sets it true after the first composition.
            // AnimatedVisibility therefore sees a false-to-true change and plays the fade.
            // Starting at true would show the spinner at once, with no animation.
            var visible by remember { mutableStateOf(false) }
            // Keyed on Unit, the effect runs once each time this branch enters the composition.
            // Leaving Loading and returning starts the fade again.
            LaunchedEffect(Unit) {
                visible = true
            }
            AnimatedVisibility(
                visible = visible,
                enter = fadeIn(tween()),
            ) {
                CircularProgressIndicator()
            }
        }
        is Success -> {
            Spacer(Modifier.height(4.dp))
            val groups = state.priceGroups
            groups.forEachIndexed { groupIndex, group ->
                if (groupIndex > 0) {
                    HorizontalDivider(
                        modifier = Modifier
                            .padding(horizontal = 24.dp),
                        color = ColorPalette.paletteColor07.copy(alpha = 0.2f),
                    )
                }
                // Titles that fit into 60dp get a fixed width so values line up.
                val titleWidthLimitPx = with(LocalDensity.current) { 60.dp.roundToPx() }
                // A group without sub-prices gets a 58dp minimum height with 6dp above and below.
                // A group with sub-prices gets only 12dp on top, because its sub-rows bring their
                // own 9dp gaps.
                val groupPadding = if (group.subPricing.isEmpty()) {
                    Modifier.heightIn(min = 58.dp).padding(top = 6.dp, bottom = 6.dp)
                } else {
                    Modifier.padding(top = 12.dp)
                }
                val price = group.price
                Row(
                    modifier = Modifier
                        .padding(start = 24.dp, end = 24.dp)
                        .then(groupPadding),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // alignByBaseline on both texts keeps title and info on one text baseline. The
                    // outer Row then centres the pair vertically within any minimum height.
                    Row {
                        // This starts at Int.MAX_VALUE, so the first layout always takes the
                        // weight(1f) branch. If the measured width is at most 60dp in pixels, the
                        // next composition pins the title to 60dp so values line up across rows.
                        // It is keyed on price.info, so a new value resets the measurement.
                        var titleWidth by remember(price.info) { mutableIntStateOf(Int.MAX_VALUE) }
                        // Worked example at density 2: the limit is 120px. A title measured at
                        // 100px stores 100, and the next composition gives it width(60.dp), which
                        // is 120px. onSizeChanged then reports 120, still within the limit, so the
                        // title stays pinned. A 150px title keeps weight(1f, fill = false) and may
                        // shrink to the room left beside the info.
                        Text(
                            text = price.title,
                            modifier = Modifier
                                .alignByBaseline()
                                .then(
                                    if (titleWidth <= titleWidthLimitPx) Modifier.width(60.dp)
                                    else Modifier.weight(1f, fill = false),
                                )
                                .onSizeChanged { titleWidth = it.width },
                            color = ColorPalette.paletteColor07,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W800,
                            lineHeight = 22.sp,
                            maxLines = 1,
                        )
                        Spacer(Modifier.width(8.dp))
                        // The info text has no weight, so the Row measures it first at its own
                        // width. A weighted title is then sized from whatever width remains.
                        Text(
                            text = price.info,
                            modifier = Modifier.alignByBaseline(),
                            color = ColorPalette.paletteColor05,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W800,
                            maxLines = 1,
                        )
                    }
                }
                // Each sub-price row is followed by a 9dp spacer, and the first row also gets one
                // before it. So n sub-prices add n+1 gaps of 9dp.
                group.subPricing.forEachIndexed { idx, subPrice ->
                    if (idx == 0) {
                        Spacer(Modifier.height(9.dp))
                    }
                    Row(
                        modifier = Modifier.padding(start = 24.dp, end = 24.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Row {
                            // The same width rule as the group title applies here, with a 60dp
                            // fixed width when the title fits. The reset is keyed on the group's
                            // price.info.
                            var subTitleWidth by remember(price.info) { mutableIntStateOf(Int.MAX_VALUE) }
                            // Sub-titles are 14sp but use the same 60dp pin and pixel limit as
                            // group titles. When both fit, their info values start at the same x
                            // as the group's value.
                            Text(
                                text = subPrice.title,
                                modifier = Modifier
                                    .alignByBaseline()
                                    .then(
                                        if (subTitleWidth <= titleWidthLimitPx) Modifier.width(60.dp)
                                        else Modifier.weight(1f, fill = false),
                                    )
                                    .onSizeChanged { subTitleWidth = it.width },
                                color = ColorPalette.paletteColor07,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.W700,
                                lineHeight = 19.sp,
                                maxLines = 1,
                            )
                            Spacer(Modifier.width(8.dp))
                            Text(
                                text = subPrice.info,
                                modifier = Modifier.alignByBaseline(),
                                color = ColorPalette.paletteColor05,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.W800,
                                lineHeight = 19.sp,
                                maxLines = 1,
                            )
                        }
                    }
                    Spacer(Modifier.height(9.dp))
                }
            }
            // The padding is added to the spacer's 12dp height, so the spacer is 12dp plus
            // bottomPadding tall. For example, a bottomPadding of 80f gives a 92dp gap.
            Spacer(Modifier.padding(bottom = bottomPadding.dp).height(12.dp))
        }
        else -> {}
    }
}
