/*
 * Returns a copy of the view model's internal state with hideLogo set to false, keeping every
 * other field.
 */
package com.ixrevan.sns.core.presentation.base

internal object PrepareClearState : Function1<SNSViewModel.SNSViewModelInternalState, SNSViewModel.SNSViewModelInternalState> {
    override fun invoke(p1: SNSViewModel.SNSViewModelInternalState): SNSViewModel.SNSViewModelInternalState {
        return p1.copy(hideLogo = false)
    }
}
