/*
 * Reports the number of tutorial steps, reading the list's size again on each call.
 */
package app.tutorial.ui

import tormevan.app.data.tutorial.TutorialStep

internal class StepCountProvider(
    private val steps: List<TutorialStep>,
) : Function0<Int> {




    override operator fun invoke(): Int {



        return steps.size


    }
}
