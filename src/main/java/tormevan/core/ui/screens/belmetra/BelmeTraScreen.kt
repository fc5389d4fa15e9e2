/*
 * Renders a panel that asks the user about location and reports their choice through onResult.
 * BelmeTraScreen collects the view state, the localization and the availability flag from the view
 * model, then passes plain values to BelmeTraContent, which draws a white panel with rounded top
 * corners at the bottom of the screen. The nullable isLocationAvailable picks what is shown. True
 * shows the waiting texts and a visible loading animation with no button. False or null shows the
 * location title, the description under extraDetailKey and an action button. The button label and
 * the Boolean sent to onResult both come from the allowed flag.
 */
package tormevan.core.ui.screens.belmetra

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.extensions.consumeAllPointerEvents
import app.ui.base.rememberLocalized
import app.ui.components.IconTextButton
import app.ui.components.LoadingAnimation
import app.ui.theme.ColorPalette
import core.data.app.Localization

/**
 * Entry point. When no model is passed, the default block gets one from Hilt for the current
 * navigation owner. The screen itself only reads flows and never writes state back to the model.
 */
@Composable
fun BelmeTraScreen(
    skipLocationCheck: Boolean,
    onResult: (Boolean) -> Unit,
    bottomPadding: Dp? = null,
    belmeTraModel: BelmeTraViewModel = run {
        val model: BelmeTraViewModel = hiltViewModel()
        model
    },
    compact: Boolean = false,
) {
    // The view state starts as BelmeTraViewState(), so isLocationAvailable stays null until the
    // location observer emits.
    val state by belmeTraModel.observeState().collectAsState()
    val source by belmeTraModel.localization.localization().collectAsState()
    // The initial value of availabilityState is false, so allowed stays false until its first
    // emission.
    val isAvailable by belmeTraModel.availabilityState.collectAsState()
    // Example: isAvailable true and skipLocationCheck false give true, so the button shows
    // "action_settings" and a click sends onResult(true). If skipLocationCheck is true, the result
    // is false, the button shows "alert.ok" and a click sends onResult(false).
    val allowed = remember(skipLocationCheck, isAvailable) { isAvailable && !skipLocationCheck }
    // Both onResult and allowed are keys here, so a new lambda is created when either changes.
    // Without allowed as a key, a click could report an old value.
    val onClick = remember(onResult, allowed) { { onResult(allowed) } }
    BelmeTraContent(
        localization = source,
        showSettings = allowed,
        onClick = onClick,
        isLocationAvailable = state.isLocationAvailable,
        bottomPadding = bottomPadding,
        extraDetailKey = belmeTraModel.useCurrentLocationKey,
        compact = compact,
    )
}

/**
 * Displays the location mandatory screen with appropriate messaging and actions.
 *
 * @param localization Localization used for the displayed texts.
 * @param showSettings Whether the action button shows the settings label.
 * @param onClick Callback when the action button is clicked.
 * @param isLocationAvailable Whether location services are available.
 * @param bottomPadding Bottom padding of the content; when null or zero, navigation bar padding is used.
 * @param extraDetailKey Resource key of the description shown while location is not available.
 * @param compact Whether to use a more compact button layout.
 */
@Composable
fun BelmeTraContent(
    localization: Localization,
    showSettings: Boolean,
    onClick: () -> Unit,
    isLocationAvailable: Boolean?,
    bottomPadding: Dp?,
    extraDetailKey: String,
    compact: Boolean,
) {
    // The weighted Spacer takes all the free height, which pushes the panel to the bottom of the
    // screen.
    Column(Modifier.fillMaxSize()) {
        Spacer(Modifier.weight(1f))
        Surface(color = Color.Transparent) {
            // clip comes before background, so the white fill gets the rounded top corners. The
            // horizontal padding comes after background, so it insets the content inside the white
            // area.
            Column(
                Modifier
                    .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                    .consumeAllPointerEvents()
                    .background(Color.White)
                    .fillMaxWidth()
                    .padding(start = 24.dp, end = 24.dp)
                    .then(
                        if (bottomPadding != null && bottomPadding != 0.dp) Modifier.padding(bottom = bottomPadding)
                        else Modifier.navigationBarsPadding()
                    ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "\uD83D\uDCE1",
                    modifier = Modifier.padding(top = 32.dp),
                    fontSize = 40.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 40.sp,
                    style = MaterialTheme.typography.body1
                )
                // Only true selects the waiting title. Null and false both show the location
                // title.
                val waitingTitle = rememberLocalized(localization, "alert.waiting.for.location.title")
                val locationTitle = rememberLocalized(localization, "alert.location.title")
                Text(
                    text = if (isLocationAvailable == true) waitingTitle else locationTitle,
                    modifier = Modifier.padding(top = 12.dp),
                    color = ColorPalette.paletteColor05,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 30.sp,
                    maxLines = 1
                )
                val waitingDescription = rememberLocalized(localization, "alert.waiting.for.location.description")
                // The view model passes "alert_use_current_location" as this key.
                val extraDetail = rememberLocalized(localization, extraDetailKey)
                Text(
                    text = if (isLocationAvailable == true) waitingDescription else extraDetail,
                    modifier = Modifier.padding(top = 12.dp),
                    color = ColorPalette.paletteColor07,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 19.sp,
                    style = MaterialTheme.typography.body1
                )
                // The Box stacks the animation and the button. The animation is hidden with alpha
                // 0 instead of being removed, so it still takes up layout space.
                Box(Modifier.padding(top = 24.dp, bottom = 24.dp)) {
                    LoadingAnimation(
                        modifier = Modifier.alpha(if (isLocationAvailable == true) 1f else 0f)
                    )
                    val settingsText = rememberLocalized(localization, "action_settings")
                    val okText = rememberLocalized(localization, "alert.ok")
                    // The button appears while availability is false or still null.
                    if (isLocationAvailable != true) {
                        IconTextButton(
                            onClick = onClick,
                            modifier = Modifier.fillMaxWidth()
                                .then(if (compact) Modifier.heightIn(min = 60.dp) else Modifier),
                            text = if (showSettings) settingsText else okText,
                            shape = if (compact) RoundedCornerShape(18.dp) else CircleShape
                        )
                    }
                }
            }
        }
    }
}
