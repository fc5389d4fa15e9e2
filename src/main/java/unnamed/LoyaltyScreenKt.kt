/*
 * Builds the loyalty screen. LoyaltyRoute collects the localization and UI state flows from the
 * view model and passes them to LoyaltyContent. LoyaltyContent shows a header row with a back
 * action, then either a loading animation or the body. The body is a snapping horizontal row of
 * level cards with an optional "how it works" text, or a placeholder when there are no levels. A
 * confetti Lottie animation replays on each emission of the view model's refreshState, and a
 * Success state with blockUi set lays a touch-swallowing overlay over the whole screen.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import android.os.SystemClock
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.snapping.SnapFlingBehavior
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.extensions.consumeAllPointerEvents
import app.extensions.disableSplitMotionEvents
import app.ui.base.applySystemBarsStyle
import app.ui.base.previewNavBarDark
import app.ui.base.rememberLocalized
import app.ui.components.LabeledActionRow
import app.ui.components.LoadingAnimation
import app.ui.components.ScrollShadow
import app.ui.theme.ColorPalette
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import core.data.app.Localization
import moin.app.R
import tormevan.app.data.loyalty.ActiveLevel
import tormevan.app.data.loyalty.LoyaltyLevel
import tormevan.app.ui.screens.loyalty.LoyaltyUiState
import tormevan.app.ui.screens.loyalty.LoyaltyViewModel

@Composable
internal fun LoyaltyRoute(viewModel: LoyaltyViewModel = hiltViewModel()) {
    // Both flows are collected only while the lifecycle is at least STARTED, so the screen
    // recomposes with the latest localization and state after returning to the foreground.
    val t by viewModel.t.collectAsStateWithLifecycle()
    val state by viewModel.loyaltyUiState.collectAsStateWithLifecycle()

    LoyaltyContent(
        t = t,
        onBack = viewModel::onBackButtonPressed,
        uiState = state,
        onLevelClick = viewModel::onLevelClick
    )

    val confettiComposition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.confetti))
    // Holds 0 until refreshState first emits, so no confetti shows on entry. Each emission stores
    // the current elapsedRealtime millisecond count, which is positive and normally differs from
    // the last value.
    var confettiKey by remember { mutableLongStateOf(0L) }
    // A new key restarts the confetti animation
    key(confettiKey) {
        // Without this guard the animation would play once as soon as the screen opens. With it,
        // one play happens per distinct key value.
        if (confettiKey > 0L) {
            LottieAnimation(
                composition = confettiComposition,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillHeight
            )
        }
    }
    // Keyed on the flow object itself, so collection starts once and restarts only if the view
    // model exposes a different flow instance.
    LaunchedEffect(viewModel.refreshState) {
        viewModel.refreshState.collect { confettiKey = SystemClock.elapsedRealtime() }
    }

    applySystemBarsStyle(color = Color.Transparent, lightIcons = true)
    previewNavBarDark()
}

@Composable
internal fun LoyaltyContent(
    t: Localization,
    onBack: () -> Unit,
    uiState: LoyaltyUiState,
    onLevelClick: (Int) -> Unit
) {
    Surface(
        modifier = Modifier
            .fillMaxSize()
            .disableSplitMotionEvents(),
        color = Color.White,
    ) {
        Box {
            Column {
                LabeledActionRow(
                    label = rememberLocalized(t, "loyalty.title"),
                    onClick = onBack,
                )
                // The inner Box lets ScrollShadow draw over the scrolling column. ScrollShadow
                // receives the scroll offset in pixels, which is 0 at the top.
                Box {
                    val scrollState = rememberScrollState()
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(scrollState)
                            .navigationBarsPadding(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        when (uiState) {
                            LoyaltyUiState.Loading -> LoadingAnimation()

                            is LoyaltyUiState.Success -> LoyaltyBody(
                                t = t,
                                state = uiState,
                                onLevelClick = onLevelClick
                            )
                        }
                    }
                    // Added after the column, so it is drawn on top of the scrolled content.
                    ScrollShadow(scrollState.value)
                }
            }

            // The overlay comes last in the outer Box, so it covers the header and the list and
            // takes every pointer event while blockUi is true. Any other state, including Loading,
            // leaves input enabled.
            if (uiState is LoyaltyUiState.Success && uiState.blockUi) {
                Spacer(
                    modifier = Modifier
                        .fillMaxSize()
                        .consumeAllPointerEvents()
                )
            }
        }
    }
}

/**
 * Shows an optional title clipped to maxLines and an optional subtitle with no line limit, each
 * skipped when null. The divider's 20dp side insets match the column's horizontal padding, so the
 * line aligns with the text.
 */
@Composable
internal fun LevelInfoRow(
    title: String? = null,
    subtitle: String? = null,
    showDivider: Boolean = true,
    maxLines: Int = 1,
) {
    BoxWithConstraints {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 12.dp)
        ) {
            if (title != null) {
                Text(text = title, maxLines = maxLines)
            }
            if (subtitle != null) {
                Text(text = subtitle)
            }
        }
    }

    if (showDivider) {
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 20.dp),
            color = ColorPalette.paletteColor11,
        )
    }
}

@Composable
private fun LoyaltyBody(
    t: Localization,
    state: LoyaltyUiState.Success,
    onLevelClick: (Int) -> Unit,
) {
    Column {
        // An empty level list shows only the placeholder, and the info section is then skipped
        // even if info is set.
        if (state.levels.isNotEmpty()) {
            Levels(
                t,
                state.levels,
                onLevelClick,
                state.joinLevelLoading,
                state.activeLevel,
            )

            Spacer(Modifier.height(24.dp))

            // The divider, heading and body text appear only when info is non-null, and the body
            // text is the info string itself.
            state.info?.let {
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                        .padding(top = 8.dp),
                    color = ColorPalette.paletteColor11,
                )

                Text(
                    text = rememberLocalized(t, "loyalty.how.it.works"),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                        .padding(top = 16.dp),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 22.sp,
                    color = ColorPalette.paletteColor05,
                    maxLines = 1,
                )

                Text(
                    text = it,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                        .padding(top = 14.dp, bottom = 24.dp),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 19.sp,
                    color = ColorPalette.paletteColor07,
                )
            }
        } else {
            Placeholder(rememberLocalized(t, "loyalty.placeholder.title"))
        }
    }
}

@Composable
private fun ColumnScope.Placeholder(title: String) {
    // Both spacers use weight 1 with fill, so any leftover height in the enclosing Column is split
    // evenly above and below the image and title.
    Spacer(Modifier.weight(1f, true))

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.ic_tutorial_placeholder),
            contentDescription = null,
            alignment = Alignment.Center
        )

        Text(
            text = title,
            color = ColorPalette.paletteColor08,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
            style = MaterialTheme.typography.h5
        )
    }

    Spacer(Modifier.weight(1f, true))
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun Levels(
    t: Localization,
    levels: List<LoyaltyLevel>,
    onLevelClick: (Int) -> Unit,
    joinLevelLoading: Int?,
    activeLevel: ActiveLevel?,
) {
    val listState = rememberLazyListState()

    BoxWithConstraints {
        // With several levels each card is narrower by 87dp, leaving room for the 16dp spacing and
        // part of the next card to show. With one level, subtracting 48dp equals the 24dp content
        // padding on both sides, so the card fills the row. For example, a 360dp width gives 273dp
        // cards for several levels and 312dp for one. The value is passed to loyaltyLevelList as
        // its padding argument.
        val itemWidth = remember(maxWidth, levels) {
            maxWidth - if (levels.size > 1) 87.dp else 48.dp
        }
        // Snap positions come from the list's own layout, so a fling settles on an item instead of
        // stopping mid-card. Remembered per listState, so it survives recomposition.
        val snapLayoutInfoProvider = remember(listState) { SnapLayoutInfoProvider(listState) }
        val density = LocalDensity.current
        val decayAnimationSpec = rememberSplineBasedDecay<Float>()
        // A damping ratio below 1 lets the snap overshoot slightly before settling. The behaviour
        // is rebuilt only when the provider, decay spec or density changes.
        val flingBehavior = remember(snapLayoutInfoProvider, decayAnimationSpec, density) {
            SnapFlingBehavior(
                snapLayoutInfoProvider = snapLayoutInfoProvider,
                decayAnimationSpec = decayAnimationSpec,
                snapAnimationSpec = spring(dampingRatio = 0.75f, stiffness = 400f),
            )
        }

        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 35.dp)
                .animateContentSize(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            contentPadding = PaddingValues(horizontal = 24.dp),
            state = listState,
            flingBehavior = flingBehavior
        ) {
            loyaltyLevelList(
                levels = levels,
                activeLevel = activeLevel,
                strings = t,
                selectedId = joinLevelLoading,
                onSelect = onLevelClick,
                padding = itemWidth,
            )
        }
    }

    // Converts 20dp to whole pixels for the current density, for example 60px at density 3. This
    // value is used below as a negative scroll offset.
    val smallPadding = LocalDensity.current.run { 20.dp.roundToPx() }

    // Reruns only when activeLevel changes. The levels list is read as captured, so a new list
    // with the same active level does not scroll. A single level needs no scrolling.
    LaunchedEffect(activeLevel) {
        if (activeLevel != null && levels.size > 1) {
            // indexOfFirst gives -1 when no level has the active id, and takeIf drops that case so
            // no scroll is attempted.
            levels.indexOfFirst { it.id == activeLevel.levelId }.takeIf { it > -1 }?.let {
                // The negative offset stops the scroll 20dp short, so the active card sits 20dp
                // from the row's start edge instead of flush against it.
                listState.animateScrollToItem(it, -smallPadding)
            }
        }
    }
}

/**
 * Two sample levels. The first carries long title and description strings for checking how lengthy
 * text lays out in a card.
 */
val sampleLevels = listOf(
    LoyaltyLevel(1, "Very long title for test", "Very long description to test 2 rows", "50", "10", "40% off next 5 rides"),
    LoyaltyLevel(2, "Pro", "Description", "1", "1", "1% off next 1 rides"),
)
