/*
 * Shows the end-of-ride screen in Compose. EndRideRoute collects the tutorial state, localizations
 * and end-ride flag from EndRideViewModel as lifecycle-aware state and passes them, with click
 * callbacks, into EndRideContent. EndRideContent picks a layout from the tutorial state. The
 * end-ride click either opens the cydeZo route, carrying JSON-encoded arguments, or sets the view
 * model's loading flag and runs its end-ride coroutine. While the screen is started, API error
 * results stored for this route are passed back to the view model, and the remaining composables
 * draw numbered tutorial steps and a captioned placeholder image.
 */
package tormevan.app.ui.screens.endride

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.navOptions
import app.ui.base.applyNavigationBarStyle
import app.ui.base.applyStatusBarStyle
import coil.compose.AsyncImage
import com.squareup.moshi.Moshi
import app.ui.components.HeaderBar
import app.ui.components.LoadingAnimation
import core.data.app.Localization as AppConfig
import tormevan.app.ui.screens.cydezo.FineLocationPermissionCheck as EndRideHelper
import kotlinx.coroutines.launch
import moin.app.R
import app.ui.navigation.NavigationEvent
import app.ui.navigation2.NavigationResultKey
import app.extensions.observeNavigationResult
import tormevan.app.data.tutorial.TutorialStep
import tormevan.app.ui.screens.cydezo.CydeZoArgs
import app.ui.theme.ColorPalette
import app.ui.theme.LocalAppColors as LocalThemeColorScheme
import java.net.URLEncoder

@Composable
fun EndRideRoute(
    model: EndRideViewModel = hiltViewModel(),
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val tutorialState by model.tutorialState.collectAsStateWithLifecycle()
    val config by model.repository.localizations.collectAsStateWithLifecycle()
    val isEndRideEnabled by model.isEndRideEnabled.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val navigator = model.navigator

    EndRideContent(
        value = config,
        title = model.args.title ?: "",
        tutorialState = tutorialState,
        isEndRideEnabled = isEndRideEnabled,
        onEndRideClick = {
            val endRideHelper = EndRideHelper(context)
            if (model.args.cydeZoTexts.isNotEmpty()) {
                // This branch is taken only when the route arguments carry cydeZo texts. The
                // control flow and vehicle id are copied with them, so the next screen receives
                // the same ride context.
                val cydeZoArgs =
                    CydeZoArgs(model.args.controlFlow, model.args.vehicleId, model.args.cydeZoTexts)
                // "%" and "+" are escaped before URL-encoding so they survive route argument decoding
                val encodedCydeZoArgs = URLEncoder.encode(
                    Moshi.Builder().build().adapter(CydeZoArgs::class.java).toJson(cydeZoArgs)
                        .replace("%", "%25")
                        .replace("+", "%2B"),
                    "utf-8",
                )
                // The encoded JSON replaces the placeholder in the route string. launchSingleTop
                // stops a repeated tap from stacking a second copy of the destination when it is
                // already on top.
                navigator.navigate(
                    NavigationEvent.NavigateTo(
                        "cydeZoRoute/{argumentPlaceholder}".replace(
                            "{argumentPlaceholder}",
                            encodedCydeZoArgs,
                        ),
                        navOptions { launchSingleTop = true },
                        null,
                    ),
                )
            } else {
                // Loading is set synchronously before the launch. The coroutine runs in the
                // composition's remembered scope, so it is cancelled if this route leaves
                // composition.
                model.loading.value = true
                scope.launch {
                    model.endRideClickCoroutine(endRideHelper)
                }
            }
        },
        onSupportClick = model::onSupportClick,
        onBackButtonClick = model::onBackButtonClick,
    )

    // These style calls sit in the composable body rather than in an effect, so they run again on
    // every recomposition of the route.
    applyStatusBarStyle(Color.Transparent, true)
    app.ui.base.previewNavBarTransparent()

    // Keyed on the lifecycle owner, so the effect restarts only if the owner changes.
    // repeatOnLifecycle cancels the observation when the screen drops below STARTED and starts it
    // again on return.
    LaunchedEffect(lifecycleOwner) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Reads the saved state handle of this route's own back stack entry, where another
            // destination can leave an ApiErrorNavigationResult. Passing this coroutine scope
            // limits the observer to the current STARTED period.
            model.navigator.getSavedStateHandleFromBackStackEntrySafely("endRideRoute/{argumentPlaceholder}")
                .observeNavigationResult<apierror.dialog.ApiErrorResponse>(NavigationResultKey.ApiErrorNavigationResult, this) { result ->
                    model.observeNavigationResultCoroutine(result)
                }
        }
    }
}

@Composable
fun EndRideContent(
    value: AppConfig,
    title: String,
    tutorialState: TutorialState,
    isEndRideEnabled: Boolean,
    onEndRideClick: () -> Unit,
    onSupportClick: () -> Unit,
    onBackButtonClick: () -> Unit,
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.White,
    ) {
        // Loading shows the header over a loading animation, and Success shows the tutorial. Any
        // other state leaves an empty white surface with no header or back button.
        when (tutorialState) {
            TutorialState.Loading -> {
                Column(
                    modifier = Modifier.fillMaxSize(),
                ) {
                    HeaderBar(
                        title = title,
                        onBack = onBackButtonClick,
                    )
                    LoadingAnimation()
                }
            }
            is TutorialState.Success -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                ) {
                    // isExpanded is remembered inside the Success branch, so it goes back to false
                    // whenever the state leaves Success and returns.
                    val collapsedHeight = 400.dp
                    val isExpanded = remember { mutableStateOf(false) }
                    // When isExpanded is true, the area is fixed at 400dp and scrolls vertically.
                    // When it is false, the area fills the whole screen with no scrolling.
                    BoxWithConstraints(
                        modifier = if (isExpanded.value) {
                            Modifier
                                .height(collapsedHeight)
                                .verticalScroll(rememberScrollState())
                        } else {
                            Modifier.fillMaxSize()
                        },
                    ) {
                        // The MutableState itself is passed, so the callee can toggle the layout.
                        // The returned lambda is invoked with the BoxWithConstraints scope, which
                        // gives it the measured constraints.
                        EndRideScreenContent(
                            isExpanded,
                            collapsedHeight,
                            tutorialState,
                            value,
                            onEndRideClick,
                            isEndRideEnabled,
                            onSupportClick,
                        )(this)
                    }
                    // The header is declared after the content inside the same Box, so it is drawn
                    // on top of the content instead of pushing it down.
                    HeaderBar(
                        title = title,
                        onBack = onBackButtonClick,
                    )
                }
            }
            else -> {}
        }
    }
}

@Composable
fun TutorialStepItem(tutorialStepItem: TutorialStep) {
    // Each row is a circular image with a step-number badge, followed by the step's subtitle.
    Row(
        modifier = Modifier
            .padding(start = 0.dp, top = 12.dp, end = 0.dp, bottom = 12.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier.padding(end = 24.dp),
        ) {
            // The image model is the step's title value, which Coil loads and clips to a 110dp
            // circle.
            AsyncImage(
                model = tutorialStepItem.title,
                contentDescription = null,
                modifier = Modifier
                    .size(110.dp)
                    .clip(CircleShape),
            )
            // With Box's default top-start alignment, the badge sits at the image's top-left
            // corner. The 29dp white circle behind the 25dp accent circle leaves a 2dp white ring
            // around the number.
            Box(
                modifier = Modifier
                    .size(29.dp)
                    .background(Color.White, CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                Box(
                    modifier = Modifier
                        .size(25.dp)
                        .background(LocalThemeColorScheme.current.accent, CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = tutorialStepItem.stepNr.toString(),
                        color = LocalThemeColorScheme.current.onSurface,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.ExtraBold,
                        textAlign = TextAlign.Center,
                        lineHeight = 19.sp,
                        style = MaterialTheme.typography.h5,
                    )
                }
            }
        }
        // A null subtitle renders as empty text, so the row keeps its image and badge.
        Text(
            text = tutorialStepItem.subtitle.orEmpty(),
            color = ColorPalette.paletteColor07,
            fontSize = 16.sp,
            fontWeight = FontWeight.ExtraBold,
            lineHeight = 21.sp,
            style = MaterialTheme.typography.h5,
        )
    }
}

@Composable
fun TutorialStepList(tutorialStepItems: List<TutorialStep>) {
    Column(
        modifier = Modifier.padding(top = 24.dp),
    ) {
        // The two equal weights share any extra height, which centres the steps vertically. With
        // an empty list, only the spacers remain.
        Spacer(modifier = Modifier.weight(1f))
        tutorialStepItems.forEach { tutorialStep ->
            TutorialStepItem(
                tutorialStepItem = tutorialStep,
            )
        }
        Spacer(modifier = Modifier.weight(1f))
    }
}

@Composable
fun ColumnScope.ImageWithCaption(description: String) {
    // The ColumnScope receiver allows weight(1f), so this block takes a share of the parent
    // column's remaining height instead of its content height.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .weight(1f)
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Matching spacers above the image and below the caption centre both vertically within
        // that share.
        Spacer(modifier = Modifier.weight(1f))
        Image(
            painter = painterResource(R.drawable.ic_tutorial_placeholder),
            contentDescription = null,
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit,
        )
        Text(
            text = description,
            color = ColorPalette.paletteColor05,
            fontSize = 18.sp,
            fontWeight = FontWeight.ExtraBold,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
            style = MaterialTheme.typography.h5,
        )
        Spacer(modifier = Modifier.weight(1f))
    }
}
