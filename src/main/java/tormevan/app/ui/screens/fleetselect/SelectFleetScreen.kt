/*
 * Shows the fleet picker. SelectFleetScreen reads the view model's state and localizations as
 * lifecycle-aware state, then hands plain values and callbacks to SelectFleetContent, which keeps
 * no state of its own beyond a scroll position. A fleet tap launches onFleetClickedCoroutine in
 * the view model's scope. Back and join taps go straight to view model methods. The content lists
 * one row per fleet, marks the row whose id equals userFleetId, and places a join-with-code button
 * after the rows.
 */
package tormevan.app.ui.screens.fleetselect

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import app.ui.base.previewNavBarDark
import app.ui.base.applySystemBarsStyle
import app.ui.components.ActionLabel
import app.ui.components.FadingVisibility
import app.ui.components.HeaderBar
import app.ui.components.IconTextButton
import app.ui.components.checkIndicator
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.systemBarsPadding
import app.ui.navigation.bottomContentPadding
import core.data.app.Localization
import kotlinx.coroutines.launch
import lv.onFleetClickedCoroutine
import tormevan.app.data.user.Fleet

@Composable
fun SelectFleetScreen(
    model: SelectFleetViewModel = hiltViewModel()
) {
    // Both flows are collected only while the lifecycle is at least started, and each new state or
    // localization value recomposes the screen.
    val state by model.container().state.collectAsStateWithLifecycle()
    val localization by model.localizationLoader.localizations.collectAsStateWithLifecycle()
    SelectFleetContent(
        localization = localization,
        fleets = state.fleets,
        userFleetId = state.userFleetId,
        onBackClick = model::onBackButtonClick,
        onFleetClick = {
            model.viewModelScope.launch {
                onFleetClickedCoroutine(it, model)
            }
        },
        onJoinWithCodeClick = model::onJoinWithCodeClick,
    )
    applySystemBarsStyle(Color.Transparent, lightIcons = true)
    previewNavBarDark()
}

@Composable
fun SelectFleetContent(
    localization: Localization,
    fleets: List<Fleet>,
    userFleetId : Int,
    onBackClick: () -> Unit,
    onFleetClick: (Int) -> Unit,
    onJoinWithCodeClick: () -> Unit,
) {
    Surface(
        modifier = Modifier.fillMaxSize().systemBarsPadding(),
        color = Color.White
    ) {
        Column {
            HeaderBar(title = localization.translate("menu.fleet"), onBack = onBackClick)
            Box {
                // The scroll state is remembered here so the list and the overlay below read the
                // same state. canScrollBackward turns true once the list has moved off its top.
                val scrollState = rememberScrollState()
                Column(modifier = Modifier.fillMaxSize().verticalScroll(scrollState).imePadding()) {
                    Spacer(Modifier.height(30.dp))
                    // Rows keep the list order. With fleets 3 and 7 and userFleetId 7, only the
                    // second row gets a check. The default of -1 checks no row unless a fleet has
                    // id -1.
                    fleets.forEach { fleet ->
                        ActionLabel(
                            text = fleet.title,
                            onClick = { onFleetClick(fleet.id) },
                            trailing = {
                                if(fleet.id == userFleetId)
                                    checkIndicator(checked = true)
                            }
                        )
                    }
                    Spacer(Modifier.weight(1f))
                    IconTextButton(
                        text = localization.translate("fleet.join.with.code"),
                        onClick = onJoinWithCodeClick,
                        modifier = Modifier.fillMaxWidth()
                            .padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = bottomContentPadding)
                    )
                }
                // Overlay driven by the scroll position of the list
                FadingVisibility(scrollState.canScrollBackward)
            }
        }
    }
}
