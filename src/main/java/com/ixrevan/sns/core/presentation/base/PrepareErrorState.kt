/*
 * Failure-path transform that copies the internal state with isPrepared set to true, so the
 * prepared predicate holds even after an error.
 */
package com.ixrevan.sns.core.presentation.base

internal object PrepareErrorState : Function1<SNSViewModel.SNSViewModelInternalState, SNSViewModel.SNSViewModelInternalState> {
    override fun invoke(p1: SNSViewModel.SNSViewModelInternalState): SNSViewModel.SNSViewModelInternalState {
        return p1.copy(isPrepared = true)
    }
}
