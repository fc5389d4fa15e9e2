/*
 * Drives the tutorial screen: it decodes the control flow from the navigation argument, reports an
 * outcome for it, loads the tutorials for that flow, and keeps the visible steps and Next button
 * in step with the selected tab. State lives in a Container whose initial-state callback starts
 * loading, while the tutorials and the tab index sit in two state flows that are combined into the
 * step list. Step and tab changes go through the updater classes as reducers, and the bottom
 * button chooses between the next step, the next tab and leaving.
 */
package tormevan.app.ui.screens.tutorial

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import app.ui.base.BaseViewModel
import app.ui.base.Container
import app.ui.navigation.NavigationEvent
import storage.DataLoader
import app.data.rider.LocalizationLoader
import bu.TutorialRepository

import com.onesignal.OneSignal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

import java.net.URLDecoder
import java.util.Locale

import tormevan.app.data.tutorial.TutorialStep
import tormevan.app.data.tutorial.Tutorials

class TutorialViewModel(
    val repository: LocalizationLoader,
    private val resources: TutorialRepository,
    private val analytics: DataLoader,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<TutorialViewModel.TutorialViewState>() {

    /**
     * The argument is URL-decoded before JSON parsing; a missing argument throws while the view
     * model is built.
     */
    private val tutorialArgs: TutorialArgs =
        (savedStateHandle.get<String>("argumentPlaceholder") ?: throw Throwable("argumentPlaceholder not set")).let {
            val decoded = URLDecoder.decode(it, "utf-8")
            Moshi.Builder().build().adapter(TutorialArgs::class.java).fromJson(decoded) as TutorialArgs
        }

    val state: Container<TutorialViewState>
    override fun container() = state

    /**
     * Feeds the combine in produceTutorialSteps; selectTab sets it after its own reduce.
     */
    private val selectedTabIndexFlow = MutableStateFlow(0)
    /**
     * Stays null until getTutorials runs, so filterNotNull holds the step list back until data
     * arrives.
     */
    private val tutorialsFlow = MutableStateFlow<Tutorials?>(null)

    init {
        // Loading starts from the container's initial-state callback, in a fresh scope built from
        // the context it supplies rather than in this init block.
        state =
            Container(scope = viewModelScope,
                      initialState = TutorialViewState(),
                      onInitialState = { CoroutineScope(it).launch { this@TutorialViewModel.trackStart() } })
        val flow = tutorialArgs.controlFlow
        // Three flows have fixed outcome names; any other flow is lowercased, so DELIVERY gives
        // delivery_tutorial.
        val eventKey = when (flow) {
            "RENTAL" -> "rent_tutorial"
            "SHARING" -> "share_tutorial"
            "TAXI" -> "ride_tutorial"
            else -> "${flow.lowercase(Locale.ROOT)}_tutorial"
        }
        OneSignal.sendOutcome(eventKey)
    }

    // True while the current tab has further steps, or on the first tab when the second tab can follow.
    fun hasNextStep(
        steps: List<TutorialStep>,
        index: Int,
        currentTab: Int,
        startTutorial: Boolean,
        endTutorial: Boolean
    ): Boolean {
        // With 3 steps, index 2 on tab 0 and both tutorials present, this gives true and Next goes
        // to tab 1; the same case on tab 1 gives false.
        return index < steps.size - 1 || (currentTab == 0 && startTutorial && endTutorial)
    }

    fun selectTab(index: Int) {
        // The reducer resets the step index first; the flow update then makes the combine swap in
        // the new tab's steps.
        reduce(null, TabSelectUpdater(index, this@TutorialViewModel))
        selectedTabIndexFlow.value = index
    }

    fun selectStep(index: Int) {
        reduce(null, StepIndexUpdater(index = index, viewModel = this@TutorialViewModel))
    }

    /**
     * The bottom button: Next moves to the following step, or from the last step of the first tab
     * to the second tab; Close (no next step) leaves the tutorial.
     */
    fun onBottomButtonClick() {
        val current = state.state.value
        when {
            // On tab 0 with 2 steps at index 1 and both tutorials present, Next shows and the last
            // branch switches to tab 1.
            !current.showNextButton -> onBackButtonClick()
            current.currentTutorialStepIndex < current.tutorialSteps.size - 1 -> nextStep()
            else -> selectTab(1)
        }
    }

    fun onBackButtonClick() {
        navigator.sendEvent(NavigationEvent.PopBackStackUpTo("tutorialRoute/{argumentPlaceholder}", true))
    }

    fun nextStep() {
        // NextStepUpdater captures this snapshot, so the increment is based on the value read
        // here.
        reduce(null, NextStepUpdater(state.state.value))
    }

    /**
     * The collector starts before tutorials are published, so the first non-null value is seen.
     * The tutorials load through the screen's request loader: a failed request goes to its error
     * handler (the API error dialog, or logout on 401) instead of ending the view model's scope.
     */
    private suspend fun trackStart() {
        produceTutorialSteps()
        DataLoader.load(analytics, viewModelScope, load = { resources.tutorials(tutorialArgs.controlFlow) }, onSuccess = { getTutorials(it) })
    }

    private fun produceTutorialSteps() {
        viewModelScope.launch {
            // Runs for the life of viewModelScope and rebuilds the steps whenever the tutorials or
            // the tab change.
            combine(tutorialsFlow.filterNotNull(), selectedTabIndexFlow) { tutorials, tabIndex ->
                reduce(null) {
                    val steps = when (tabIndex) {
                        // Tab 0 falls back to the end tutorial when the start tutorial is empty,
                        // so an end-only flow still shows steps on the first tab.
                        0 -> tutorials.startTutorial.let { it.ifEmpty { tutorials.endTutorial } }
                        else -> tutorials.endTutorial
                    }
                    // Uses the step index and tutorial flags of the state being reduced, which
                    // getTutorials also updates.
                    val hasNextStep = hasNextStep(steps,
                                                  currentTutorialStepIndex,
                                                  tabIndex,
                                                  hasStartTutorial,
                                                  hasEndTutorial)
                    copy(
                        selectedTabIndex = tabIndex, tutorialSteps = steps,
                        showNextButton = hasNextStep
                    )
                }
            }
                .collect()
        }
    }

    private suspend fun getTutorials(tutorials: Tutorials) {
        tutorialsFlow.value = tutorials
        // The availability flags come from list emptiness; when both lists are empty, the
        // not-available message is turned on.
        val endTutorial = tutorials.endTutorial.isNotEmpty()
        val startTutorial = tutorials.startTutorial.isNotEmpty()
        // Computes showNextButton from whatever tutorialSteps the state holds at this point, while
        // the combine also recomputes it from the new list.
        reduce(null) {
            val showNotAvailable = !startTutorial && !endTutorial
            val hasNextStep =
                hasNextStep(tutorialSteps, currentTutorialStepIndex, selectedTabIndex, startTutorial, endTutorial)
            copy(
                isLoading = false, hasStartTutorial = startTutorial,
                hasEndTutorial = endTutorial, showNotAvailable = showNotAvailable,
                showNextButton = hasNextStep,
            )
        }
    }

    /**
     * Starts loading with an empty step list and no tutorials; getTutorials clears isLoading.
     */
    data class TutorialViewState(
        val isLoading: Boolean = true,
        val selectedTabIndex: Int = 0,
        val tutorialSteps: List<TutorialStep> = emptyList(),
        val currentTutorialStepIndex: Int = 0,
        val hasStartTutorial: Boolean = false,
        val hasEndTutorial: Boolean = false,
        val showNotAvailable: Boolean = false,
        val showNextButton: Boolean = false,
        val dialog: Nothing? = null,
    ) : Container.ContainerState
}
