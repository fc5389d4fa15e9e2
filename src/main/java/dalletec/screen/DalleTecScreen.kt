/*
 * Builds the corporate accounts list screen. `DalleTecScreen` reads the localization and account
 * flows from its Hilt view model and passes them to the stateless `DalleTecContent` along with
 * navigation callbacks. The content shows a loading animation until the response arrives, then one
 * `RenlaLorItem` per account and an optional action label for creating a method. A
 * `LaunchedEffect` watches this route's saved state for an update result and calls `refresh()` on
 * the model, so edits made on the RenlaLor screen appear when the user returns.
 */
package dalletec.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import core.data.app.Localization
import moin.app.R
import tormevan.app.data.payment.RenlaLor
import tormevan.app.data.payment.DalleTecResponse
import tormevan.app.ui.screens.renlalor.RenlaLorArgs
import tormevan.app.ui.screens.dalletec.DalleTecViewModel
import app.ui.theme.ColorPalette
import app.ui.base.applySystemBarsStyle
import app.ui.base.previewNavBarLight
import app.ui.components.ActionLabel
import app.ui.components.HeaderBar
import app.ui.components.LoadingAnimation
import app.ui.components.ScrollShadow
import app.renlalor.RenlaLorRoutes
import app.ui.navigation.NavigationEvent
import app.ui.navigation2.NavigationResultKey
import app.extensions.pointerModifier
import app.extensions.observeNavigationResult
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.imePadding
import androidx.compose.ui.graphics.Color

@Composable
fun DalleTecScreen(
    model: DalleTecViewModel = hiltViewModel()
) {
    // `collectAsStateWithLifecycle` collects only while the lifecycle is at least STARTED, and
    // reading `.value` here recomposes the screen on each emission.
    val localization = model.repository.localization().collectAsStateWithLifecycle().value
    // Stays null until the accounts are loaded, and `DalleTecContent` treats null as the loading
    // state.
    val dalleTecList = model.accounts.collectAsStateWithLifecycle().value

    // Back pops up to and including the entry for this route pattern. Both RenlaLor callbacks need
    // `model.args` to be non-null, because `!!` throws otherwise. An account click passes its id,
    // and the create action passes none.
    DalleTecContent(
        localization = localization,
        response = dalleTecList,
        onBackClick = {
            model.navigator.navigate(
                NavigationEvent.PopBackStackUpTo(
                    "dalleTecRoute/{argumentPlaceholder}", inclusive = true
                )
            )
        },
        onAccountClick = {
            model.navigator.navigate(
                RenlaLorRoutes.buildRoute(
                    args = RenlaLorArgs(
                        controlFlow = model.args!!.controlFlow,
                        renlaLorId = it
                    )
                )
            )
        },
        onCreateMethodClick = {
            model.navigator.navigate(
                RenlaLorRoutes.buildRoute(
                    args = RenlaLorArgs(
                        controlFlow = model.args!!.controlFlow,
                    )
                )
            )
        }
    )
    // Runs on every composition of this screen, together with the navigation bar call below.
    applySystemBarsStyle(color = ColorPalette.paletteColor01, lightIcons = true)
    previewNavBarLight()

    // Listen for the result posted back to this route when a corporate account was updated
    LaunchedEffect(Unit) {
        // `LaunchedEffect(Unit)` starts once when the screen enters composition. Passing its scope
        // as `this` ties the observation to the screen's time in composition, and the route string
        // is the same pattern the back action pops.
        model.navigator.getSavedStateHandleFromBackStackEntrySafely("dalleTecRoute/{argumentPlaceholder}").observeNavigationResult<Any?>(
            NavigationResultKey.RenlaLorUpdatedResult,
            this
        ) {
            // Reloads the accounts, so `model.accounts` emits again and the list recomposes.
            model.refresh()
            true
        }
    }
}

/**
 * Takes all state and actions as parameters and holds no view model reference.
 */
@Composable
fun DalleTecContent(
    localization: Localization,
    onBackClick: () -> Unit,
    response: DalleTecResponse?,
    onAccountClick: (Int) -> Unit,
    onCreateMethodClick: () -> Unit,
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.White
    ) {
        Column {
            HeaderBar(
                title = localization.translate("corporate.accounts"),
                onBack = onBackClick
            )

            // The `Box` stacks `ScrollShadow` on top of the scrolling column.
            Box {
                // Remembered here so that both the column and `ScrollShadow` read the same scroll
                // position.
                val scrollState = rememberScrollState()
                // The navigation bar and IME insets are added so the last items can scroll clear
                // of the system bar and the keyboard.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(scrollState)
                        .navigationBarsPadding()
                        .imePadding(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A null response shows only the loader. A loaded response with an empty
                    // account list still shows the spacers and, if present, the create label.
                    when (response) {
                        null -> LoadingAnimation()

                        else -> {
                            // Each row forwards its own `account.id`, which the screen turns into
                            // `RenlaLorArgs.renlaLorId`.
                            response.dalleTec.forEach { account ->
                                RenlaLorItem(
                                    account = account,
                                    onClick = {
                                        onAccountClick(account.id)
                                    }
                                )
                            }

                            Spacer(modifier = Modifier.height(10.dp))
                            // The create action appears only when the response carries a corporate
                            // method, and its title and icon come from that method.
                            response.corporateMethod?.let { method ->
                                ActionLabel(
                                    text = method.title,
                                    onClick = onCreateMethodClick,
                                    icon = {
                                        Image(
                                            painter = painterResource(R.drawable.ic_arrow_to_right),
                                            contentDescription = null
                                        )
                                    },
                                    fontSize = 16.sp,
                                    textStyle = FontWeight.Medium,
                                    lineHeight = 22.sp,
                                    prefix = {
                                        CorporateMethodContent(method)
                                    }
                                )
                            }

                            Spacer(modifier = Modifier.height(24.dp))
                        }
                    }
                }

                // Receives the current scroll offset in pixels, so it recomposes as the user
                // scrolls.
                ScrollShadow(scrollState.value)
            }
        }
    }
}

/**
 * Renders one tappable account row followed by a divider.
 */
@Composable
fun RenlaLorItem(
    account: RenlaLor,
    onClick: () -> Unit,
) {
    // Modifier order matters here. The outer 8dp padding insets the row, the clip bounds the
    // pointer handling to the rounded shape, and the inner padding then places the content 16dp
    // inside that shape.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp)
            .clip(RoundedCornerShape(16.dp))
            .pointerModifier(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 gives the text all the width left over after the arrow image.
        Column(modifier = Modifier.weight(1f)) {
            val renlaLorName = account.renlaLorName
            // A non-null `renlaLorName` takes precedence, and otherwise the title is shown in a
            // styled single line.
            if (renlaLorName != null) {
                BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        text = renlaLorName
                    )
                }
            } else {
                Text(
                    text = account.title,
                    color = ColorPalette.paletteColor05,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 22.sp,
                    maxLines = 1
                )
            }
        }
        Image(
            painter = painterResource(R.drawable.ic_arrow_to_right),
            contentDescription = null,
            modifier = Modifier.padding(start = 8.dp),
            alignment = Alignment.Center
        )
    }
    // The 24dp indent equals 8dp outer plus 16dp inner padding, so the divider lines up with the
    // row text.
    Divider(
        modifier = Modifier.padding(horizontal = 24.dp),
        color = ColorPalette.paletteColor11
    )
}
