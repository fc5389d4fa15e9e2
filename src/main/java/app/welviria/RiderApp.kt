/*
 * Root composable that wires theme colors, navigation, a modal bottom-sheet host and the startup
 * overlay together. Colors and readiness come from the view model as lifecycle-aware state. The
 * nav controller receives a sheet navigator bound to the sheet state. The overlay stays until
 * readiness is reported and the navigator observer has fired its callback. It also observes toast
 * events and posts a bottom offset built from the navigation bar inset.
 */
package app.welviria

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import app.ui.navigation.ObserveNavigator
import app.ui.navigation.ObserveToastEvents
import designsystem.BottomSheetHost
import events.BottomOffsetEvent
import events.UiEvents
import app.ui.navigation2.RootNavGraph
import app.ui.registration.registrationRoute
import tormevan.app.ui.RiderAppViewModel
import sheetnavigation.SheetNavigator
import xw.showSplash
import app.ui.atom.AtomTheme

@Composable
fun RiderApp(viewModel: RiderAppViewModel = viewModel()) {
    val appSettings by viewModel.appColors.collectAsStateWithLifecycle()
    val settings by viewModel.readyState.collectAsStateWithLifecycle()
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    // Keyed on sheetState, so a new state object produces a new navigator.
    val sheetNavigator = remember(sheetState) { SheetNavigator(sheetState) }
    val navController = rememberNavController(sheetNavigator)
    // This flag starts false and is set to true only by the ObserveNavigator callback, and the
    // overlay's visibility depends on it.
    val loading = remember { mutableStateOf(false) }

    ObserveNavigator(
        navController,
        viewModel.sessionRepository,
        registrationRoute
    ) {
        loading.value = true
    }

    AtomTheme(appSettings.first, appSettings.second, content = {
        Box {
            BottomSheetHost(sheetNavigator) {
                RootNavGraph(navController = navController)
            }
            // Startup overlay stays until the app is ready and the first navigation happened
            AnimatedVisibility(
                visible = !settings || !loading.value,
                enter = fadeIn(tween(durationMillis = 0)),
                exit = fadeOut(tween(durationMillis = 1, delayMillis = 300))
            ) {
                // The progress flag is true while the view model reports progress or before the
                // callback has fired. For example, once the callback has fired and progress is
                // false, it passes false.
                showSplash(viewModel.showProgress.collectAsStateWithLifecycle().value || !loading.value)
            }
        }
    })
    ObserveToastEvents(viewModel.navigationRepository)
    val navigationBarsBottom = WindowInsets.navigationBars.getBottom(LocalDensity.current)
    // toastDismissDelay holds 10 dp in pixels, for example 30 px at density 3, and is added to the
    // inset.
    val toastDismissDelay = LocalDensity.current.run { 10.dp.roundToPx() }
    // The offset is posted again whenever the inset or this margin changes. For example, a 63 px
    // inset plus 30 px posts 93.
    LaunchedEffect(navigationBarsBottom, toastDismissDelay) {
        UiEvents.post(BottomOffsetEvent(navigationBarsBottom + toastDismissDelay))
    }
}
