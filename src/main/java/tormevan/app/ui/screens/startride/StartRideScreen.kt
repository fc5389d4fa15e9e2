/*
 * Renders the start-ride tutorial screen. StartRideScreen collects the view model's UI state,
 * localizations and loading flag as lifecycle-aware state, then hands them and the view model's
 * click handlers to StartRideContent. StartRideContent picks what to draw from TutorialState:
 * either a header with a loading animation, or the tutorial content with the header laid over it.
 * TutorialStepItem draws one step as a round image with an optional pixel-width ring, a numbered
 * badge and a subtitle, and TutorialStepList stacks those items in list order. PlaceholderMessage
 * centres an image and text in the height a parent column leaves free.
 */
package tormevan.app.ui.screens.startride

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import coil.compose.AsyncImage

import dm.orBlankPage as composeColor

import app.ui.components.LoadingAnimation
import app.ui.components.HeaderBar

import core.data.app.Localization

import moin.app.R

import tormevan.app.data.tutorial.TutorialStep

import app.ui.base.applyStatusBarStyle
import app.ui.base.previewNavBarTransparent

import app.ui.theme.ColorPalette.paletteColor07 as LiquidGrey04
import app.ui.theme.ColorPalette.paletteColor05 as LiquidTextLight100
import androidx.compose.runtime.currentComposer
import app.ui.theme.LocalAppColors

@Composable
fun StartRideScreen(
    model: StartRideViewModel = hiltViewModel()
) {
    // Each collectAsStateWithLifecycle read recomposes this screen when its flow emits, and
    // collection only runs while the lifecycle is at least started.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    val sessionStore by model.sessionStore.localizations.collectAsStateWithLifecycle()
    val isLoading by model.loading.collectAsStateWithLifecycle()

    // A null title from the navigation args becomes an empty header label rather than failing.
    StartRideContent(
        localization = sessionStore,
        label = model.args.title.orEmpty(),
        state = uiState,
        unlockEnabled = isLoading,
        onUnlockClick = model::onStartRideClick,
        onSupportClick = model::onSupportClick,
        onBackClick = model::onBackButtonClick
    )
    applyStatusBarStyle(color = Color.Transparent, lightIcons = true)
    previewNavBarTransparent()
}

@Composable
fun StartRideContent(
    localization: Localization?,
    label: String,
    state: TutorialState,
    unlockEnabled: Boolean,
    onUnlockClick: () -> Unit,
    onSupportClick: () -> Unit,
    onBackClick: () -> Unit
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.White
    ) {
        // Only Loading and Success draw anything, and every other state leaves the blank white
        // surface. Success needs a non-null localization, since it is passed on with !!, which
        // throws a NullPointerException when null.
        when (state) {
            // Loading uses a Column, so the header sits above the animation instead of overlapping
            // it.
            TutorialState.Loading -> Column(Modifier.fillMaxSize()) {
                HeaderBar(title = label, onBack = onBackClick)
                LoadingAnimation()
            }

            is TutorialState.Success -> Box(Modifier.fillMaxSize()) {
                // Passed on as a plain Float (400f), so the receiving code gets the number of dp
                // without the Dp type.
                val maxContentWidth = 400.dp
                // Remembered inside the Success branch, so it starts false again each time the
                // state switches back into Success from another state, and the full-size layout
                // applies until the content sets it.
                val isWide = remember { mutableStateOf(false) }

                // On wide screens the content keeps a fixed width and scrolls on its own
                BoxWithConstraints(
                    modifier = if (isWide.value) Modifier
                        .width(maxContentWidth)
                        .verticalScroll(rememberScrollState()) else Modifier.fillMaxSize()
                ) {
                    // The tutorial content sets isWide from the box's measured height (at most
                    // 400dp + 1).
                    StartRideTutorialContent(
                        isWide,
                        maxContentWidth.value,
                        state,
                        localization!!,
                        onUnlockClick,
                        unlockEnabled,
                        onSupportClick
                    )(this, currentComposer, 0)
                }
                // Declared after the content inside the same Box, so it is drawn on top of the
                // tutorial at the top-start corner and does not move when the BoxWithConstraints
                // scrolls beneath it.
                HeaderBar(
                    title = label,
                    onBack = onBackClick
                )
            }

            else -> {}
        }
    }
}

@Composable
fun TutorialStepItem(step: TutorialStep) {
    Row(
        Modifier
            .padding(top = 12.dp, bottom = 12.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Box places its children at the top-start corner, so the 29dp number badge overlaps the
        // upper-left of the 110dp image, and the end padding keeps the pair 24dp from the
        // subtitle.
        Box(Modifier.padding(end = 24.dp)) {
            // The border width is given in pixels
            val borderModifier = step.borderWidth?.let { borderWidth ->
                val strokeWidth = with(LocalDensity.current) { borderWidth.toDp() }
                // At density 2.0 a borderWidth of 6px becomes a 3dp stroke. Border followed by
                // padding of the same width insets the image inside the ring: the ring fills the
                // outer 3dp of the 110dp box and the image gets the inner 104dp. With a null
                // borderWidth the plain Modifier adds nothing and the image fills all 110dp.
                Modifier
                    .border(strokeWidth, composeColor(Color.DarkGray, step.borderColor), CircleShape)
                    .padding(strokeWidth)
            } ?: Modifier
            // Size comes first, so the border lies inside the 110dp bounds. Clip comes last, so
            // only the padded image is cut to a circle and the ring drawn outside it is not
            // clipped.
            AsyncImage(
                model = step.url,
                contentDescription = null,
                modifier = Modifier
                    .size(110.dp)
                    .then(borderModifier)
                    .clip(CircleShape)
            )
            // The white 29dp circle behind the 25dp primary-colour circle leaves a 2dp white ring
            // on each side, setting the badge apart from the image under it.
            Box(
                Modifier
                    .size(29.dp)
                    .background(Color.White, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Box(
                    Modifier
                        .size(25.dp)
                        .background(LocalAppColors.current.primary, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    // Shows stepNr as it is, in the theme's background colour over the
                    // primary-colour circle.
                    Text(
                        text = step.stepNr.toString(),
                        color = LocalAppColors.current.background,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W400,
                        textAlign = TextAlign.Center,
                        lineHeight = 19.sp,
                        style = MaterialTheme.typography.h5
                    )
                }
            }
        }
        // A null subtitle shows as empty text, so the row keeps its layout.
        Text(
            text = step.subtitle.orEmpty(),
            color = LiquidGrey04,
            fontSize = 16.sp,
            fontWeight = FontWeight.W400,
            lineHeight = 21.sp,
            style = MaterialTheme.typography.h5
        )
    }
}

@Composable
fun TutorialStepList(tutorialSteps: List<TutorialStep>) {
    Column(
        Modifier
            .padding(top = 24.dp)
    ) {
        // Emits one item per step in list order, and an empty list leaves only the 24dp top
        // padding.
        tutorialSteps.forEach { step ->
            TutorialStepItem(step = step)
        }
    }
}

/**
 * Declared on ColumnScope so that weight(1f) is available, which makes the message fill whatever
 * height the parent column leaves after its other children.
 */
@Composable
fun ColumnScope.PlaceholderMessage(
    text: String
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .weight(1f)
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Equal-weight spacers above and below split the spare height evenly, which centres the
        // image and text vertically inside the 24dp padding.
        Spacer(Modifier.weight(1f))
        Image(
            painterResource(R.drawable.ic_tutorial_placeholder),
            contentDescription = null,
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit
        )
        Text(
            text = text,
            color = LiquidTextLight100,
            fontSize = 18.sp,
            fontWeight = FontWeight.W400,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
            style = MaterialTheme.typography.h5
        )
        Spacer(Modifier.weight(1f))
    }
}
