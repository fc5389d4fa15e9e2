/*
 * Drives the code countdown. Once per second it publishes a copy of the given state with a
 * decreasing secondsLeft and keeps the step on VERIFY_CODE.
 */
package com.ixrevan.sns.core.presentation.screen.verification

import com.ixrevan.sns.core.presentation.screen.verification.SNSVerificationStepViewModel.State
import com.ixrevan.sns.core.presentation.screen.verification.SNSVerificationStepViewModel.Step
import kotlinx.coroutines.delay

internal class CountdownTimerCoroutine(private val label: State, private val viewModel: SNSVerificationStepViewModel) {

    suspend operator fun invoke() {
        // Starting from 3, this publishes 3, 2, 1 and 0, which is four states over about four
        // seconds. A negative start publishes nothing.
        var secondsLeft = label.secondsLeft
        // Counts down once per second, including the final zero tick.
        while (secondsLeft > -1) {
            val newState = label.copy(secondsLeft = secondsLeft)
            viewModel.setState(newState)
            viewModel.setStep(Step.VERIFY_CODE)
            delay(1000L)
            secondsLeft--
        }
    }
}
