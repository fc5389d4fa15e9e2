/*
 * Renders the vehicle pricing screen. The stateful entry point collects localization and UI state
 * from the Hilt view model and passes them, with the view model's event handler, to a stateless
 * content function. That function derives a header color and an icon-and-text banner from
 * whichever price change the Success state carries, with an increased price winning over a
 * decreased one. A height measured by the subscription section flows back through remembered state
 * into the body, so the layout settles over a later recomposition. Both system back and the header
 * click send Close.
 */
package tormevan.app.ui.screens.vehiclepricing

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.components.ClickableListItem
import androidx.compose.material.Text
import app.ui.base.rememberLocalized
import app.ui.theme.ColorPalette
import core.data.app.Localization
import moin.app.R

@Composable
fun VehiclePricingScreen(
    model: VehiclePricingViewModel = hiltViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED, so no updates are collected while
    // the screen is in the background.
    val localization by model.pricingRepository.localizations.collectAsStateWithLifecycle()
    val uiState by model.vehiclePricingUiState.collectAsStateWithLifecycle()

    VehiclePricingContent(
        localization = localization,
        state = uiState,
        onUiEvent = model::onUiEvent,
    )

    // Intercepts system back so closing goes through the view model instead of default back
    // navigation.
    BackHandler { model.onUiEvent(VehiclePricingUiEvent.Close) }
}

@Composable
private fun VehiclePricingContent(
    localization: Localization,
    state: VehiclePricingState,
    onUiEvent: (VehiclePricingUiEvent) -> Unit,
) {
    Box(
        modifier = Modifier.padding(top = 56.dp)
    ) {
        // Height reported by the subscription box, handed on to the body as Dp.
        val bottomContentHeight = remember { mutableIntStateOf(0) }
        // Converts pixels with the current density, for example 300 px at density 2.0 gives
        // 150.dp. Reading intValue here means a new height written by the subscription section
        // recomposes this scope.
        val bottomContentHeightDp = with(LocalDensity.current) { bottomContentHeight.intValue.toDp() }
        val title = rememberLocalized(localization, "vehicle.pricing.info.title")

        // Held as a lambda so it can be passed as the header slot. It emits nothing unless the
        // state is Success and carries one of the two prices.
        val priceChangeInfo: @Composable () -> Unit = {
            val iconRes = if (state is VehiclePricingState.Success) {
                // Increased is checked first, so if both prices are set the increased icon is
                // shown.
                when {
                    state.increasedPrice != null -> R.drawable.ic_increased_pricing
                    state.decreasedPrice != null -> R.drawable.ic_decreased_pricing
                    else -> null
                }
            } else {
                null
            }
            if (iconRes != null) {
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 24.dp, vertical = 5.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Only an increased price is tinted. With Unspecified, the icon keeps the
                    // drawable's own colors and the text falls back to its default color.
                    val contentColor =
                        if (state is VehiclePricingState.Success && state.increasedPrice != null) {
                            ColorPalette.paletteColor24
                        } else {
                            Color.Unspecified
                        }
                    Icon(
                        painter = painterResource(iconRes),
                        contentDescription = null,
                        tint = contentColor
                    )
                    Text(
                        text = if (state is VehiclePricingState.Success) {
                            // Uses the same precedence as the icon. The empty-string branches only
                            // satisfy the type, because the row is composed only when one price is
                            // set.
                            state.increasedPrice ?: state.decreasedPrice ?: ""
                        } else {
                            ""
                        },
                        modifier = Modifier.padding(start = 4.dp),
                        color = contentColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 19.sp,
                        maxLines = 1
                    )
                }
            }
        }

        val scrollState = rememberScrollState()
        // Mirrors the banner's precedence, so header color and icon always agree.
        val headerColor = when (state) {
            is VehiclePricingState.Success -> when {
                state.increasedPrice != null -> ColorPalette.paletteColor26
                state.decreasedPrice != null -> ColorPalette.paletteColor29
                else -> Color.Unspecified
            }
            else -> Color.Unspecified
        }

        // The body receives the subscription section's height as a raw Dp float.
        ClickableListItem(
            onClick = { onUiEvent(VehiclePricingUiEvent.Close) },
            title = title,
            scrollState = scrollState,
            headerColor = headerColor,
            headerContent = { priceChangeInfo() },
            content = { VehiclePricingCoreUi(state, bottomContentHeightDp.value) },
        )

        // Outside Success, no section is shown and the reported height stays 0.
        if (state is VehiclePricingState.Success) {
            // True when the content overflows in either direction. Reading these values recomposes
            // this scope as scrolling changes them.
            val isScrollable = scrollState.canScrollForward || scrollState.canScrollBackward
            SubscriptionSection(
                localization,
                state,
                isScrollable,
                { bottomContentHeight.intValue = it },
                { onUiEvent(VehiclePricingUiEvent.OpenSubscriptions(it)) },
            )
        }
    }
}
