/*
 * Lays out the tutorial screen as a full-size column holding TutorialBody, and as a side effect
 * flags from the available height whether the toolbar should show. Tab labels and placeholder text
 * come from the localization by key, and the tab and step callbacks are passed straight through.
 */
package tormevan.app.ui.screens.tutorial

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import core.data.app.Localization

import app.ui.base.rememberLocalized

import tormevan.app.data.tutorial.TutorialStep

@Composable
fun BoxWithConstraintsScope.TutorialContent(
    isToolbarVisible: MutableState<Boolean>,
    threshold: Float,
    labels: Localization,
    hasStartTutorial: Boolean,
    hasEndTutorial: Boolean,
    steps: List<TutorialStep>,
    currentTutorialStepIndex: Int,
    selectStep: (Int) -> Unit,
    tabIndex: Int,
    selectTab: (Int) -> Unit,
    showNext: Boolean,
) {
    // Written on every composition; with a threshold of 56, a maxHeight of 57 dp still shows the
    // toolbar and 57.5 dp hides it.
    isToolbarVisible.value = maxHeight.value <= threshold + 1
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Tabs show when a start tutorial exists and labels show when an end tutorial exists; when
        // neither exists, the not-available message shows instead.
        TutorialBody(
            tabLabel1 = rememberLocalized(labels, "how.to.ride"),
            tabLabel2 = rememberLocalized(labels, "how.to.park"),
            showTabs = hasStartTutorial,
            hasTabLabels = hasEndTutorial,
            steps = steps,
            placeholderText = rememberLocalized(labels, "tutorial.placeholder.text"),
            currentStepIndex = currentTutorialStepIndex,
                 onStepSelected = selectStep,
                 selectedTabIndex = tabIndex,
                 onTabSelected = selectTab,
                 showNotAvailable = !hasStartTutorial && !hasEndTutorial,
        )
    }
}
