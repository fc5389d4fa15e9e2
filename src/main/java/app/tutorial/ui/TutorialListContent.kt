/*
 * Renders TutorialPager with the held steps, current page and page-change callback, so the later
 * composable call needs no arguments.
 */
package app.tutorial.ui

import androidx.compose.runtime.Composable
import tormevan.app.data.tutorial.TutorialStep
import tormevan.app.ui.screens.tutorial.TutorialPager

internal class TutorialListContent(
    private val currentPage: Int,
    private val steps: List<TutorialStep>,
    private val onPageChanged: Function1<Int, Unit>,
) {




    @Composable
    operator fun invoke() {

        TutorialPager(steps, currentPage, onPageChanged)

    }
}
