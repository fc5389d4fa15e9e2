/*
 * Builds the tutorial screen in Compose from a view model's state and localization flows.
 * TutorialScreen collects both flows and passes plain values and view model callbacks into the
 * stateless TutorialContent. TutorialContent shows a header, then either a loading animation or a
 * scrolling column with the tutorial body and a bottom button. TutorialBody chooses between a
 * placeholder page and an optional tab row above a step pager. TutorialPager keeps its page in
 * sync both ways: swipes are reported through onStepSelected, and a new currentPage from the
 * caller scrolls the pager.
 */
package tormevan.app.ui.screens.tutorial

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import moin.app.R
import tormevan.app.data.tutorial.TutorialStep
import core.data.app.Localization
import app.ui.base.applySystemBarsStyle
import app.ui.base.previewNavBarDark
import app.ui.navigation.NavigationDefaults
import androidx.compose.material.TabRow
import app.ui.components.HeaderBar
import app.ui.components.LoadingAnimation
import app.ui.components.PagerIndicator
import app.ui.components.IconTextButton
import app.ui.components.ScrollShadow
import androidx.compose.foundation.layout.systemBarsPadding
import app.ui.theme.LocalAppColors
import app.ui.theme.ColorPalette

/**
 * Collects the view model's flows with lifecycle awareness and hands their current values, plus
 * method references for every user event, to TutorialContent, so the content itself holds no view
 * model reference.
 */
@Composable
fun TutorialScreen(
    viewModel: TutorialViewModel = hiltViewModel(),
) {
    val localizationState by viewModel.repository.localization().collectAsStateWithLifecycle()
    val state by viewModel.observeState().collectAsStateWithLifecycle()
    TutorialContent(
        localization = localizationState,
        isLoading = state.isLoading,
        tutorialSteps = state.tutorialSteps,
        selectedTabIndex = state.selectedTabIndex,
        currentStepIndex = state.currentTutorialStepIndex,
        onTabSelected = viewModel::selectTab,
        onBottomButtonClick = viewModel::onBottomButtonClick,
        onStepSelected = viewModel::selectStep,
        onBackButtonClick = viewModel::onBackButtonClick,
        showNextButton = state.showNextButton,
        hasStartTutorial = state.hasStartTutorial,
        hasEndTutorial = state.hasEndTutorial,
        showNotAvailable = state.showNotAvailable,
    )
    // Runs on every recomposition of this screen, after the content has been emitted.
    applySystemBarsStyle(Color.Transparent, true)
    // Called after the content on each composition, so the navigation bar under the white screen
    // gets its light style.
    previewNavBarDark()
}

/**
 * Stateless layout: every flag and index comes in as a parameter and every user action goes out
 * through a callback, so it can be driven with fixed values.
 */
@Composable
fun TutorialContent(
    localization: Localization,
    isLoading: Boolean,
    tutorialSteps: List<TutorialStep>,
    selectedTabIndex: Int,
    currentStepIndex: Int,
    onTabSelected: (Int) -> Unit,
    onBottomButtonClick: () -> Unit,
    onStepSelected: (Int) -> Unit,
    onBackButtonClick: () -> Unit,
    showNextButton: Boolean,
    hasStartTutorial: Boolean,
    hasEndTutorial: Boolean,
    showNotAvailable: Boolean,
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.White,
    ) {
        Column {
            HeaderBar(
                title = localization.translate("tutorial.title"),
                onBack = onBackButtonClick,
            )

            // While loading, the animation replaces the whole area under the header, so the bottom
            // button is not shown either.
            if (isLoading) {
                LoadingAnimation()
            } else {
                // The Box lets ScrollShadow be drawn on top of the scrolling column instead of
                // scrolling with it.
                Box {
                    val scrollState = rememberScrollState()
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(scrollState)
                            .systemBarsPadding(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Threshold below which the tutorial area stops sharing the free height
                        // and takes a fixed height instead.
                        val minContentHeight = 350.dp
                        // One-way latch that no shown code sets back to false. It is remembered,
                        // so it survives recompositions while this column stays in the
                        // composition.
                        var isContentHeightFixed by remember { mutableStateOf(false) }
                        // Once the content no longer fits, it keeps a fixed height inside the scrolling column
                        val contentModifier = if (isContentHeightFixed) {
                            Modifier.height(minContentHeight)
                        } else {
                            Modifier.weight(1f).fillMaxSize()
                        }
                        BoxWithConstraints(
                            modifier = contentModifier,
                        ) {
                            // BoxWithConstraints reports the height it was actually given. For
                            // example, if the weighted box only gets 300dp, then 300dp < 350dp
                            // sets the latch, and the next pass gives it a fixed 350dp height so
                            // the extra height scrolls. The !isContentHeightFixed check means the
                            // state is written at most once, which avoids a write on every pass.
                            if (!isContentHeightFixed && maxHeight < minContentHeight) {
                                isContentHeightFixed = true
                            }
                            Column {
                                TutorialBody(
                                    tabLabel1 = localization.translate("how.to.ride"),
                                    tabLabel2 = localization.translate("how.to.park"),
                                    showTabs = hasStartTutorial,
                                    hasTabLabels = hasEndTutorial,
                                    steps = tutorialSteps,
                                    placeholderText = localization.translate("tutorial.placeholder.text"),
                                    selectedTabIndex = selectedTabIndex,
                                    onTabSelected = onTabSelected,
                                    currentStepIndex = currentStepIndex,
                                    onStepSelected = onStepSelected,
                                    showNotAvailable = showNotAvailable,
                                )
                            }
                        }

                        // The same callback handles both labels; the view model decides whether a
                        // click moves to the next step or closes the screen.
                        IconTextButton(
                            onClick = onBottomButtonClick,
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        start = 24.dp,
                                        top = 10.dp,
                                        end = 24.dp,
                                        bottom = NavigationDefaults.bottomPadding,
                                    ),
                            text = if (showNextButton) {
                                localization.translate("tutorial.next")
                            } else {
                                localization.translate("tutorial.close")
                            },
                        )
                    }
                    // Receives the column's current scroll offset in pixels and is drawn over the
                    // top of the scrolling area.
                    ScrollShadow(scrollState.value)
                }
            }
        }
    }
}

/**
 * Declared on ColumnScope so the placeholder page can use weight to fill the height left in the
 * enclosing Column.
 */
@Composable
fun ColumnScope.TutorialBody(
    tabLabel1: String,
    tabLabel2: String,
    showTabs: Boolean,
    hasTabLabels: Boolean,
    steps: List<TutorialStep>,
    placeholderText: String,
    selectedTabIndex: Int,
    onTabSelected: (Int) -> Unit,
    currentStepIndex: Int,
    onStepSelected: (Int) -> Unit,
    showNotAvailable: Boolean,
) {
    // The not-available flag wins over everything else, so neither the tabs nor the pager are
    // composed while it is set.
    if (showNotAvailable) {
        TutorialPlaceholderPage(
            text = placeholderText,
        )
    } else {
        // The tab row appears only when both flags are true, and it always has exactly two labels,
        // so valid tab indices are 0 and 1.
        if (showTabs && hasTabLabels) {
            TutorialTabs(
                labels = listOf(tabLabel1, tabLabel2),
                selectedTabIndex = selectedTabIndex,
                onTabSelected = { index -> onTabSelected(index) },
            )
            HorizontalDivider(color = Color.LightGray)
        }

        // Separate call sites per tab, so each tab keeps its own pager state
        if (selectedTabIndex == 0) {
            // Both branches pass identical arguments. When the tab changes, the other branch
            // enters the composition with a freshly remembered pager at page 0. Its currentPage
            // effect then moves it to the requested step.
            TutorialPager(
                steps = steps,
                currentPage = currentStepIndex,
                onStepSelected = onStepSelected,
            )
        } else {
            TutorialPager(
                steps = steps,
                currentPage = currentStepIndex,
                onStepSelected = onStepSelected,
            )
        }
    }
}

@Composable
fun ColumnScope.TutorialPlaceholderPage(
    text: String,
) {
    // Fills the height left by weight(1f). The two equal weighted spacers split the free space,
    // which centres the image and text vertically.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .weight(1f)
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.weight(1f))
        Image(
            painter = painterResource(id = R.drawable.ic_tutorial_placeholder),
            contentDescription = null,
            contentScale = ContentScale.Fit,
        )
        // Explicit size, weight and line height override the matching values from the h5 style;
        // only the other attributes come from h5.
        Text(
            text = text,
            color = ColorPalette.paletteColor07,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
            style = MaterialTheme.typography.h5,
        )
        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * Display-only tabs: a click reports its index, and the highlight moves only once the caller
 * passes back a new selectedTabIndex.
 */
@Composable
fun TutorialTabs(
    labels: List<String>,
    selectedTabIndex: Int,
    onTabSelected: (Int) -> Unit,
) {
    TabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = Modifier.padding(start = 20.dp, top = 10.dp, end = 20.dp),
    ) {
        labels.forEachIndexed { index, label ->
            val isSelected = index == selectedTabIndex
            Tab(
                selected = isSelected,
                onClick = {
                    onTabSelected(index)
                },
                text = {
                    Text(text = label)
                },
            )
        }
    }
}

/**
 * Swipes flow out through onStepSelected, and currentPage flows in through scrollToPage.
 */
@Composable
fun TutorialPager(
    steps: List<TutorialStep>,
    currentPage: Int,
    onStepSelected: (Int) -> Unit,
) {
    // The page count lambda reads steps.size when the pager asks for it, so the count follows a
    // new list. The pager starts at page 0.
    val pagerState = rememberPagerState { steps.size }

    // The pager and the indicator Box are siblings in this Box, so they overlap rather than stack.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
    ) {
        // Shared modifier, so the indicator box lines up with each page's 16:9 area. For example,
        // at 360dp wide that area is 202.5dp tall and starts 40dp from the top.
        val mediaModifier = Modifier
            .padding(top = 40.dp)
            .fillMaxWidth()
            .aspectRatio(16f / 9f)

        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.Top,
        ) { pageIndex ->
            val step = steps[pageIndex]
            Column(
                modifier = mediaModifier,
            ) {
                // A missing title or subtitle shows as empty text, so the layout keeps both lines.
                Text(text = step.title ?: "")
                Text(text = step.subtitle ?: "")
            }
        }

        // The extra 14dp top padding puts this box 54dp from the top with the same 16:9 height.
        // The indicator at its bottom therefore sits 14dp below the bottom of the media area.
        Box(
            modifier = Modifier
                .padding(top = 14.dp)
                .then(mediaModifier),
        ) {
            PagerIndicator(
                pagerState = pagerState,
                pageCount = steps.size,
                modifier = Modifier
                    .padding(start = 24.dp, end = 24.dp)
                    .align(Alignment.BottomCenter),
                activeColor = LocalAppColors.current.primary,
                inactiveColor = Color.LightGray,
                indicatorSpacing = 7.dp,
                indicatorSize = 8.dp,
            )
        }
    }

    // Keyed on pagerState, so one collector runs per pager. snapshotFlow emits the page shown when
    // collection starts, then each distinct page after that.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }
            .collect { page ->
                onStepSelected(page)
            }
    }

    // Restarts whenever the caller's currentPage changes and jumps to it without animation. The
    // jump's own page change is then reported back through the collector above.
    LaunchedEffect(currentPage) {
        pagerState.scrollToPage(currentPage)
    }
}
