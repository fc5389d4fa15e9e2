/*
 * Returns the end-ride screen body as a lambda with BoxWithConstraintsScope as its receiver, so it
 * can read maxHeight and align children within the box. Two columns are laid over each other: a
 * scrolling column showing the tutorial gallery or a placeholder caption, and a translucent white
 * panel aligned to the bottom that holds the end-ride and support buttons. The panel writes its
 * measured pixel height into bottomPanelHeight through onSizeChanged, and the scrolling column
 * turns that height into bottom padding. As a result, the padding catches up one layout pass after
 * the panel is first measured. In the scrolling column, the HeaderHeight top padding comes after
 * verticalScroll, so that space scrolls with the content while the side padding stays fixed. On
 * every composition, visibleState is overwritten with whether maxHeight is at most expandThreshold
 * plus 1dp, which passes the flag back into the caller's state.
 */
package tormevan.app.ui.screens.endride

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.ui.components.IconTextButton

import app.ui.components.HeaderHeight
import endride.TutorialStepsContent as TutorialImageGallery

import core.data.app.Localization

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding

import app.ui.theme.ColorPalette

import app.ui.base.rememberLocalized

fun EndRideScreenContent(
    visibleState: MutableState<Boolean>,
    expandThreshold: Dp,
    tutorialState: TutorialState,
    stringResolver: Localization,
    onEndRideClick: () -> Unit,
    isEndRideEnabled: Boolean,
    onSupportClick: () -> Unit,
): @Composable BoxWithConstraintsScope.() -> Unit = {
    // Measured height of the bottom button panel, kept clear below the scrolling content
    val bottomPanelHeight = remember { mutableIntStateOf(0) }
    visibleState.value =
        maxHeight <= expandThreshold + 1.dp
    // When the available height is within the threshold, the content is limited to that height
    val firstSectionModifier =
        if (visibleState.value) {
            // Because of the 1dp tolerance, with a 500dp threshold a 500.8dp box still takes this
            // branch.
            Modifier.height(expandThreshold)
        } else {
            // A taller box, e.g. 502dp against a 500dp threshold, lets the column fill it.
            Modifier.fillMaxSize()
        }

    Column(
        modifier = (Modifier::navigationBarsPadding)(
            (Modifier::statusBarsPadding)(
                firstSectionModifier
                    .padding(
                        start = 24.dp,
                        end = 24.dp,
                    )
                    .verticalScroll(rememberScrollState())
                    .padding(
                        top = HeaderHeight.dp,
                    ),
            ),
        ).padding(
            bottom = with(LocalDensity.current) { bottomPanelHeight.intValue.toDp() },
        ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val tutorial = tutorialState as TutorialState.Success
        // An empty step list, which is also the default for Success, shows the localized
        // placeholder caption instead of the gallery.
        if (tutorial.tutorialSteps.isEmpty()) {
            ImageWithCaption(rememberLocalized(stringResolver, "tutorial.placeholder.text"))
        } else {
            TutorialImageGallery(tutorial.tutorialSteps)
        }
    }

    Column(
        modifier = (Modifier::navigationBarsPadding)(
            (Modifier::onFocusChanged)(
                Modifier
                    .background(
                        color = Color.White.copy(alpha = 0.95f),
                        shape = RectangleShape,
                    )
                    .align(Alignment.BottomCenter)
                    .padding(
                        start = 24.dp,
                        end = 24.dp,
                    )
                    .onSizeChanged { bottomPanelHeight.intValue = it.height },
                BottomPanelFocusHandler,
            ),
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Spans the full panel width and stays disabled while isEndRideEnabled is false.
        IconTextButton(
            text = rememberLocalized(stringResolver, "end.ride.button"),
            onClick = onEndRideClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = 20.dp,
                ),
            colors = ButtonDefaults.buttonColors(backgroundColor = ColorPalette.paletteColor26),
            enabled = isEndRideEnabled,
        )
        // Unlike the end-ride button, it keeps its own width and sits 6dp below it.
        IconTextButton(
            text = rememberLocalized(stringResolver, "support.title"),
            modifier = Modifier
                .padding(
                    top = 6.dp,
                ),
            onClick = onSupportClick,
        )
    }
}
