/*
 * Builds the home screen: a side drawer wrapping a map-based view for the selected control flow, a
 * bottom bar for switching flows, and the permission prompts. HomeRoute holds the selected flow in
 * saveable state. A lifecycle-bound effect asks the view model to choose that flow from the rider
 * settings, and another effect resets the map state whenever the choice moves to a different type.
 * The location permission is handled once preferences load, and the notification prompt on Android
 * 13+ waits until that has happened. FlowList reports its measured height back so the flow views
 * get the bar's height, and ShowMessage shows a toast for non-empty text.
 */
package app.home.compose

import androidx.compose.ui.text.font.FontWeight
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple as rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.extensions.pointerInputModifier
import app.extensions.collectNavigationResult
import app.extensions.consumeAllPointerEvents
import app.extensions.dropShadow
import app.ui.sidebar.SidebarRoute
import app.ui.theme.ColorPalette
import app.ui.theme.LocalAppColors
import androidx.compose.material.Text
import app.ui.components.SideDrawer
import androidx.compose.material.DrawerValue as SideDrawerValue
import app.ui.components.rememberSideDrawerState
import app.ui.components.open
import app.promocode.permission.rememberPromoState
import core.data.app.Localization
import androidx.compose.ui.draw.shadow
import coil.compose.AsyncImage
import androidx.compose.foundation.layout.navigationBarsPadding
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.ui.navigation2.NavigationResultKey
import tormevan.app.data.app.ControlFlow
import tormevan.app.ui.screens.home.HomeViewModel
import tormevan.app.ui.screens.home.rental.RentalHomeView
import tormevan.app.ui.screens.home.sharing.SharingHomeView
import tormevan.app.ui.screens.home.taxi.TaxiHomeView
import tormevan.app.ui.screens.sidebar.SidebarViewModel

/**
 * Both models come from Hilt by default; the drawer content is the sidebar and the main content is
 * the map-based flow view plus the flow bar.
 */
@Composable
fun HomeRoute(
    model: HomeViewModel = hiltViewModel(),
    sidebarModel: SidebarViewModel = hiltViewModel(),
) {
    val drawerState = rememberSideDrawerState()
    // Keyed on both anchor values, so it is rebuilt whenever either changes and reads true while
    // the drawer is open or animating toward open.
    val isDrawerVisible = remember(drawerState.anchorState.currentValue, drawerState.anchorState.targetValue) {
        mutableStateOf(
            drawerState.anchorState.currentValue == SideDrawerValue.Open ||
                drawerState.anchorState.targetValue == SideDrawerValue.Open
        )
    }
    val scope = rememberCoroutineScope()
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Stays null until the selection effect below picks a flow; while null no flow view and no
    // flow bar are composed.
    val selectedFlow = rememberSaveable { mutableStateOf<ControlFlowType?>(null) }

    LaunchedEffect(selectedFlow.value) {
        val value = selectedFlow.value
        if (value != null) {
            val mapState = model.mapState
            // switching to another control flow resets the map
            if (value != mapState.controlFlowType) {
                mapState.reset()
                mapState.controlFlowType = value
            }
        }
    }

    // Set true once the location request has been answered or was not needed, and gates the
    // notification prompt further down.
    val locationPermissionResolved = rememberSaveable { mutableStateOf(false) }

    // The sidebar receives the selected flow's string value, or an empty string before any flow is
    // chosen.
    SideDrawer(
        drawerContent = {
            SidebarRoute(
                sidebarModel,
                { scope.launch { drawerState.settle() } },
                selectedFlow.value?.value ?: "",
            )
        },
        drawerState = drawerState,
        scrimColor = ColorPalette.paletteColor02.copy(alpha = 0.8f),
        visible = isDrawerVisible.value,
    ) {
        val localization = model.localizationRepository.localizations.collectAsStateWithLifecycle()
        val showControlFlows = model.showControlFlows.collectAsStateWithLifecycle()
        val riderSettings = model.settingsRepository.currentSettings.collectAsStateWithLifecycle()
        // Null while settings are null, which keeps the selection effect idle until settings
        // arrive.
        val controlFlows = remember(riderSettings.value) { riderSettings.value?.filteredControlFlows }

        Box(modifier = Modifier.fillMaxSize()) {
            // Height of the flow bar in pixels, as reported by FlowList; forced back to 0 whenever
            // the bar is hidden.
            val flowBarHeight = remember { mutableIntStateOf(0) }
            val map = model.mapState.map.collectAsStateWithLifecycle()
            val centerOnLocation = remember { mutableStateOf(true) }
            // One-shot centering: location is collected only while centering is pending and a map
            // exists, and the first non-null location moves the camera and drops this branch,
            // ending the collection.
            if (centerOnLocation.value && map.value != null) {
                val location = model.locationTracker.lastLocation.collectAsStateWithLifecycle()
                LaunchedEffect(location.value) {
                    val currentMap = map.value
                    val currentLocation = location.value
                    if (currentMap != null && currentLocation != null) {
                        currentMap.moveCameraTo(currentLocation)
                        centerOnLocation.value = false
                    }
                }
            }

            // Becomes true on the first switch from the flow bar and stays true; only the taxi
            // view receives it.
            val flowSwitched = rememberSaveable { mutableStateOf(false) }
            // action to run once the location permission is granted
            val pendingLocationAction = remember(selectedFlow.value) { mutableStateOf<(Boolean) -> Unit>({}) }
            val onLocationPermissionHandled = remember {
                {
                    scope.launch { locationPermissionResolved.value = true }
                    // Without the explicit Unit the lambda would return the Job from launch
                    // instead of Unit.
                    Unit
                }
            }

            // On a grant the pending action runs with true; handled is marked for grants and
            // denials alike, so a denial still lets the notification prompt proceed.
            val locationPermission = rememberPromoState(
                "android.permission.ACCESS_FINE_LOCATION",
                model::setNeverAskAgainLocationPermission,
                model::resetNeverAskAgainLocationPermission,
                { granted: Boolean ->
                    if (granted) pendingLocationAction.value(granted)
                    onLocationPermissionHandled()
                },
            )

            val preferences = model.preferencesRepository.getPreferences().collectAsStateWithLifecycle(initialValue = null)
            // The effect starts only after the first non-null preferences emission and, keyed on
            // Unit, runs once while this branch stays composed. It requests the permission unless
            // it is already granted or the user chose never to be asked again; otherwise it marks
            // the request handled immediately.
            if (preferences.value != null) {
                LaunchedEffect(Unit) {
                    val current = preferences.value ?: return@LaunchedEffect
                    if (!locationPermission.isGranted && !current.neverAskAgainLocationPermission) {
                        locationPermission.launchPermissionRequest()
                    } else {
                        onLocationPermissionHandled()
                    }
                }
            }

            // Only one flow view is composed at a time; a null selection composes none. Sharing
            // and taxi can store a pending location action, while rental cannot, so a grant while
            // rental is shown runs the empty default, and any pending action is dropped when the
            // selection changes.
            when (selectedFlow.value) {
                ControlFlowType.SharingControlFlow -> SharingHomeView(
                    model::openSidebar,
                    flowBarHeight.intValue,
                    map.value,
                    model::onPrimaryAction,
                    locationPermission,
                    { action -> pendingLocationAction.value = action },
                )

                ControlFlowType.TaxiControlFlow -> TaxiHomeView(
                    model::openSidebar,
                    flowBarHeight.intValue,
                    map.value,
                    model::onPrimaryAction,
                    flowSwitched.value,
                    {},
                    locationPermission,
                    { action -> pendingLocationAction.value = action },
                )

                ControlFlowType.RentalControlFlow -> RentalHomeView(
                    model::openSidebar,
                    flowBarHeight.intValue,
                    map.value,
                    model::onPrimaryAction,
                    permissionState = locationPermission,
                )

                else -> Unit
            }

            // The bar needs the model's flag, a selected flow and at least two flows; with a
            // single flow in settings it is hidden and the height is set to 0.
            if (showControlFlows.value && selectedFlow.value != null &&
                (controlFlows != null && controlFlows.size > 1)
            ) {
                FlowList(
                    localization.value,
                    controlFlows,
                    selectedFlow.value,
                    { type ->
                        flowSwitched.value = true
                        selectedFlow.value = type
                    },
                    { height -> flowBarHeight.intValue = height },
                )
            } else {
                flowBarHeight.intValue = 0
            }
        }

        val isFirstLaunch = remember { mutableStateOf(true) }
        // Restarts when the flow list changes. On each return to STARTED the model picks the flow
        // from the list, the current choice and the first-launch flag. Because the flag is also a
        // key, clearing it restarts the effect, so the selection runs a second time with false
        // right after the first.
        LaunchedEffect(controlFlows, lifecycle, isFirstLaunch.value) {
            if (controlFlows == null) return@LaunchedEffect
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                selectedFlow.value = model.selectControlFlowType(controlFlows, selectedFlow.value, isFirstLaunch.value)
                isFirstLaunch.value = false
            }
        }
    }

    LaunchedEffect(Unit) {
        // Visibility is set before opening, and open runs in a child coroutine so the animation
        // does not hold up collecting the next event.
        model.openSidebarEvents.collect {
            isDrawerVisible.value = true
            launch { drawerState.open() }
        }
    }

    // Back closes the drawer only while its target is Open; otherwise back is left to the default
    // handling.
    if (drawerState.anchorState.targetValue == SideDrawerValue.Open) {
        BackHandler {
            scope.launch { drawerState.settle() }
        }
    }

    // POST_NOTIFICATIONS is a runtime permission only from Android 13; below that this is null and
    // the effect below returns at once. Its result callback ignores the outcome.
    val notificationPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        rememberPromoState(
            "android.permission.POST_NOTIFICATIONS",
            model::setNeverAskAgainPostNotificationPermission,
            model::resetNeverAskAgainPostNotificationPermission,
            { _: Boolean -> },
        )
    } else {
        null
    }
    // Saveable, so the notification prompt launches at most once even when the effect re-runs
    // after recreation.
    val notificationPermissionRequested = rememberSaveable { mutableStateOf(false) }

    // the notification permission is only asked after the location permission was handled
    LaunchedEffect(notificationPermission, locationPermissionResolved.value) {
        if (notificationPermission == null || !locationPermissionResolved.value) return@LaunchedEffect
        // Takes the preferences as they stand right now, with no further updates.
        val preferences = model.preferencesRepository.getPreferences().first()
        if (!notificationPermission.isGranted && !preferences.neverAskAgainPostNotificationPermission) {
            if (!notificationPermissionRequested.value) {
                notificationPermission.launchPermissionRequest()
                notificationPermissionRequested.value = true
            }
        }
    }

    // Both collections run only while the screen is at least STARTED and are cancelled and
    // restarted with it; card results arrive through the home route's back stack entry under the
    // given key.
    LaunchedEffect(lifecycle) {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collectNavigationResult(
                model.navigationResults.getBackStackEntry("homeRoute"),
                NavigationResultKey.GarviTecNavigationResult,
                this,
            ) { model.onPaymentCardAdded(it) }
            launch { model.observePaymentState(this@repeatOnLifecycle) }
        }
    }

    // The observers receive this effect's scope, which is cancelled when HomeRoute leaves
    // composition.
    LaunchedEffect(Unit) {
        model.launchObservers(this)
    }
}

/**
 * Bottom-aligned bar of equal-width flow tabs, drawn over the map inside the parent Box.
 */
@Composable
fun BoxScope.FlowList(
    localization: Localization,
    list: List<ControlFlow>,
    mode: ControlFlowType?,
    onModeChange: (ControlFlowType) -> Unit,
    onHeightChange: (Int) -> Unit,
) {
    // The shadow comes before the clip so it is drawn outside the rounded shape. Below API 28 the
    // built-in elevation shadow is used, and from API 28 on the dropShadow extension. The padding
    // modifiers come after onGloballyPositioned, so the reported height includes the navigation
    // bar inset and the side padding.
    Row(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .then(
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
                    Modifier.shadow(10.dp, RoundedCornerShape(topStart = 18.dp, topEnd = 18.dp))
                else dropShadow(14f)
            )
            .clip(RoundedCornerShape(topStart = 18.dp, topEnd = 18.dp))
            .consumeAllPointerEvents()
            .background(ColorPalette.paletteColor24)
            .fillMaxWidth()
            .onGloballyPositioned { onHeightChange(it.size.height) }
            .navigationBarsPadding()
            .padding(start = 18.dp, end = 18.dp)
    ) {
        for (flow in list) {
            // flows without a known type are not shown
            val type = ControlFlowType.values().firstOrNull { it.value == flow.type }
            if (type != null) {
                val label = localization.translate(flow.localizationKey)
                // The selected tab gets the accent tint and no click handler, so tapping the
                // current flow does nothing.
                val selected = mode == type
                val color = if (selected) LocalAppColors.current.accent else ColorPalette.paletteColor07

                Column(
                    modifier = Modifier
                        .weight(1f)
                        .then(
                            if (!selected) {
                                // The ripple color is the accent at 20% alpha composited over the
                                // bar background, giving an opaque tint.
                                Modifier.pointerInputModifier(
                                    indication = rememberRipple(
                                        bounded = false,
                                        radius = 50.dp,
                                        color = LocalAppColors.current.accent.copy(alpha = 0.2f)
                                            .compositeOver(ColorPalette.paletteColor24),
                                    ),
                                    onClick = { onModeChange(type) },
                                )
                            } else {
                                Modifier
                            }
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The icon is loaded from the flow's URL, has no content description and is
                    // tinted with the same color as the label.
                    AsyncImage(
                        flow.iconUrl,
                        null,
                        Modifier
                            .padding(top = 19.dp)
                            .size(30.dp),
                        colorFilter = ColorFilter.tint(color),
                    )
                    // Clipped to one line, so long translations do not change the bar height.
                    Text(
                        text = label,
                        modifier = Modifier.padding(top = 6.dp, bottom = 4.dp),
                        color = color,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 16.sp,
                        maxLines = 1,
                    )
                }
            }
        }
    }
}

/**
 * Composes no UI of its own; a long toast shows each time the text changes to a non-empty value,
 * and null or empty text shows nothing.
 */
@Composable
fun ShowMessage(
    text: String?,
) {
    val context = LocalContext.current
    // Keyed on the text, so recomposing with the same string does not show the toast again.
    LaunchedEffect(text) {
        if (!text.isNullOrEmpty()) {
            android.widget.Toast.makeText(
                context,
                text,
                android.widget.Toast.LENGTH_LONG
            ).show()
        }
    }
}
