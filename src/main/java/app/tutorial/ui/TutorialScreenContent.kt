/*
 * Holds every argument for the tutorial body and renders it when invoked as a composable, calling
 * TutorialBody as an extension on the stored ColumnScope. The arguments are passed by position, so
 * their order here must match TutorialBody's parameters.
 */
package app.tutorial.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope
import tormevan.app.data.tutorial.TutorialStep
import tormevan.app.ui.screens.tutorial.TutorialBody

internal class TutorialScreenContent(
    private val contentPadding: ColumnScope,
    private val title: String,
    private val subtitle: String,
    private val isLoading: Boolean,
    private val hasError: Boolean,
    private val steps: List<TutorialStep>,
    private val buttonText: String,
    private val currentPage: Int,
    private val onPageChanged: Function1<Int, Unit>,
    private val stepIndex: Int,
    private val onStepSelected: Function1<Int, Unit>,
    private val isCompleted: Boolean,
) {

    @Composable
    operator fun invoke() {

        // The stored ColumnScope is the receiver, so TutorialBody runs in the scope of the Column
        // that created this object.
        contentPadding.TutorialBody(
            title,
            subtitle,
            isLoading,
            hasError,
            steps,
            buttonText,
            currentPage,
            onPageChanged,
            stepIndex,
            onStepSelected,
            isCompleted,
        )


    }
}
