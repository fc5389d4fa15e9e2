/*
 * Renders the vehicle pricing screen. The route collects the view model's flows and passes their
 * latest values to PricingContent, which draws a header and then either a fading-in progress
 * indicator or the loaded rates and packages tabs. Every click, tab switch and back press goes
 * back through one onAction callback into model.onEvent. The selected tab and the selected package
 * id come from the view model; the screen keeps only local UI state such as the fade-in flag, the
 * bottom bar height and the scroll state.
 */
@file:Suppress("DEPRECATION", "DEPRECATION_ERROR")

package tormevan.app.ui.screens.vehiclepricing

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.components.ScrollShadow as ScrollPositionEffect
import app.ui.components.HeaderBar
import androidx.compose.foundation.clickable
import core.data.app.Localization
import app.ui.base.rememberLocalized
import moin.app.R
import tormevan.app.data.vehicle.PricingPackage
import app.ui.theme.ColorPalette.paletteColor22 as ActivePackageColor
import app.ui.theme.AppRippleTheme
import app.ui.theme.LocalAppColors
import app.ui.theme.ColorPalette.paletteColor05 as InactiveColor
import app.ui.theme.ColorPalette

@Composable
fun VehiclePricingRoute(model: VehiclePricingViewModel = hiltViewModel()) {
    // Each flow is collected with lifecycle awareness, so collection pauses while the lifecycle is
    // below STARTED, and each new emission recomposes the screen.
    val localization by model.pricingRepository.localizations.collectAsStateWithLifecycle()
    val vehiclePricingUiState by model.vehiclePricingUiState.collectAsStateWithLifecycle()
    val selectedTabIndexState by model.selectedTabIndexState.collectAsStateWithLifecycle()
    val selectedPackageIdState by model.selectedPackageIdState.collectAsStateWithLifecycle()

    Surface(modifier = Modifier.fillMaxSize(), color = Color.Transparent) {
        PricingContent(
            strings = localization,
            state = vehiclePricingUiState,
            index = selectedTabIndexState,
            selectedPackageId = selectedPackageIdState,
        ) { appEvent ->
            model.onEvent(appEvent)
        }
    }
    // The system back gesture sends the same Close event as the header's back arrow, so both exits
    // are handled in one place in onEvent.
    BackHandler {
        model.onEvent(VehiclePricingUiEvent.Close)
    }
}

@Composable
fun PricingContent(
    strings: Localization,
    state: VehiclePricingState?,
    index: Int?,
    selectedPackageId: Int,
    onAction: (VehiclePricingUiEvent) -> Unit,
) {
    // A null tab index means the selection is not known yet, so nothing is drawn, not even the
    // header.
    if (index == null) return

    Column {
        val title = rememberLocalized(strings, "vehicle.pricing.info.title")
        HeaderBar(title = title, onBack = { onAction(VehiclePricingUiEvent.Close) })

        when (state) {
            VehiclePricingState.Loading -> {
                // The flag starts false and is set true in the effect after the first composition,
                // so AnimatedVisibility sees a false to true change and plays the fade; starting
                // at true would show the indicator without animating.
                var visible by remember { mutableStateOf(false) }
                AnimatedVisibility(visible = visible, enter = fadeIn(tween())) {
                    CircularProgressIndicator()
                }
                LaunchedEffect(Unit) {
                    visible = true
                }
            }

            is VehiclePricingState.Success -> {
                val isFirstTab = index == 0
                val pricingPackages = state.pricingPackages
                val hasPackages = pricingPackages.isNotEmpty()
                // The tab row and divider appear only when there are packages; with an empty list
                // the rates content is shown whatever the index says.
                if (hasPackages) {
                    TabRow(
                        selectedTabIndex = index,
                        modifier = Modifier.padding(start = 20.dp, top = 10.dp, end = 20.dp),
                    ) {
                        // Index 0 is the rates tab; any other index marks the packages tab as
                        // selected.
                        Tab(
                            selected = isFirstTab,
                            onClick = { onAction(VehiclePricingUiEvent.RatesTab) },
                            text = { Text(text = rememberLocalized(strings, "vehicle.pricing.tab.info")) },
                        )
                        Tab(
                            selected = !isFirstTab,
                            onClick = { onAction(VehiclePricingUiEvent.PackagesTab) },
                            text = { Text(text = rememberLocalized(strings, "vehicle.pricing.tab.packages")) },
                        )
                    }
                    Divider(color = ColorPalette.paletteColor11)
                }

                // weight(1f) gives this box the column height left under the header and tabs, so
                // the scrolling content and the subscription section share that space.
                Box(modifier = Modifier.weight(1f)) {
                    // Pixel height reported by SubscriptionSection through its callback, converted
                    // to dp below; it is 0 until the first report arrives.
                    var bottomBarHeight by remember { mutableIntStateOf(0) }
                    val bottomPadding = with(LocalDensity.current) { bottomBarHeight.toDp() }
                    // each tab keeps its own scroll position
                    val scrollState = key(isFirstTab) { rememberScrollState() }

                    Column(modifier = Modifier.verticalScroll(scrollState)) {
                        // The package list needs both the second tab and a non-empty list; every
                        // other case, including index 1 with no packages, falls through to the
                        // rates content.
                        if (!isFirstTab && hasPackages) {
                            Spacer(modifier = Modifier.height(8.dp))
                            // packages can only be picked while none of them is active
                            val noActivePackage = remember(pricingPackages) {
                                // Keyed on the list, so the scan runs again only when a new list
                                // arrives.
                                pricingPackages.firstOrNull { it.isActive == true } == null
                            }
                            pricingPackages.forEach { item ->
                                val isSelected = item.id == selectedPackageId || item.isActive == true
                                PricingPackageItem(
                                    pricingPackage = item,
                                    isSelected = isSelected,
                                    onClick = { onAction(VehiclePricingUiEvent.PackageSelected(item.id)) },
                                    clickable = noActivePackage,
                                )
                            }
                            // leaves room for the bottom bar drawn over the list
                            Spacer(modifier = Modifier.padding(bottom = bottomPadding).height(24.dp))
                        } else {
                            Spacer(modifier = Modifier.height(12.dp))
                            // The measured bottom bar height is passed as a raw dp float.
                            VehiclePricingCoreUi(state, bottomPadding.value)
                        }
                        Spacer(modifier = Modifier.height(24.dp))
                    }

                    ScrollPositionEffect(scrollState.value)
                    // The section gets whether the content can still scroll down, reports its own
                    // height through the first callback, and the second callback wraps its
                    // argument in OpenSubscriptions.
                    SubscriptionSection(
                        strings,
                        state,
                        scrollState.canScrollForward,
                        { bottomBarHeight = it },
                        { onAction(VehiclePricingUiEvent.OpenSubscriptions(it)) },
                    )
                }
            }

            else -> {}
        }
    }
}

@Composable
fun PricingPackageItem(
    pricingPackage: PricingPackage,
    isSelected: Boolean,
    onClick: () -> Unit,
    clickable: Boolean,
) {
    val rippleColor = LocalAppColors.current.primary
    // Ripples inside the item use the theme's primary color with the 0.04 value given to
    // AppRippleTheme.
    CompositionLocalProvider(LocalRippleTheme provides AppRippleTheme(rippleColor, 0.04f)) {
        val shape = RoundedCornerShape(18.dp)
        val isActive = pricingPackage.isActive == true
        val selectedColor = LocalAppColors.current.primary.copy(alpha = 0.04f)
        // Active takes priority over selected, so a package that is both gets the active color.
        val backgroundColor = if (isActive) {
            ActivePackageColor
        } else if (isSelected) {
            selectedColor
        } else {
            Color.Transparent
        }

        // Only a selected package that is not active gets the primary border; active and
        // unselected items share paletteColor11.
        val borderColor = if (isActive) {
            ColorPalette.paletteColor11
        } else if (isSelected) {
            LocalAppColors.current.primary
        } else {
            ColorPalette.paletteColor11
        }

        // Modifier order matters: the first padding is a margin outside the card, clipping before
        // background and clickable rounds both the fill and the ripple to 18dp, the border follows
        // the same shape, and the last padding sits inside the border. Clicks and ripple are only
        // added when clickable is true.
        Column(
            modifier = Modifier
                .padding(start = (24.0).dp, top = (16.0).dp, end = (24.0).dp)
                .clip(shape)
                .background(color = backgroundColor, shape = RectangleShape)
                .border(1.dp, borderColor, shape)
                .then(if (clickable) Modifier.clickable(onClick = { onClick() }) else Modifier)
                .padding(start = (16.0).dp, top = (18.0).dp, end = (16.0).dp, bottom = (18.0).dp),
        ) {
            BoxWithConstraints(content = PricingPackageItem(pricingPackage, isSelected))
            Row(modifier = Modifier.padding(top = 4.dp)) {
                // weight(1f) gives the subtitle all the width left beside the indicator, and it
                // wraps up to three lines.
                Text(
                    text = pricingPackage.subtitle,
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .weight(1f),
                    color = if (isSelected) LocalAppColors.current.primary else ColorPalette.paletteColor07,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 22.sp,
                    maxLines = 3,
                )
                // The indicator slot exists only while packages can be picked; unselected items
                // get an empty 20dp box so their subtitles wrap at the same width as the selected
                // one.
                if (clickable) {
                    Box(modifier = Modifier.padding(top = 1.dp)) {
                        if (isSelected) {
                            Box(
                                modifier = Modifier
                                    .size(20.dp)
                                    .clip(CircleShape)
                                    .background(color = LocalAppColors.current.primary, shape = RectangleShape),
                                contentAlignment = Alignment.Center,
                            ) {
                                // Tinting the check with the background color makes it stand out
                                // against the primary-filled circle.
                                Icon(
                                    painter = painterResource(R.drawable.ic_check_mark),
                                    contentDescription = null,
                                    tint = LocalAppColors.current.background,
                                )
                            }
                        } else {
                            Box(modifier = Modifier.size(20.dp))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Returns the primary color for true and InactiveColor for false; it must be composable because it
 * reads LocalAppColors.
 */
@Composable
fun Boolean.highlightColor() =
    if (this) LocalAppColors.current.primary else InactiveColor
