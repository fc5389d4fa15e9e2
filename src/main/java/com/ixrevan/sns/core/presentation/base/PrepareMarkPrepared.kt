/*
 * Success-path transform that copies the internal state with isPrepared set to true, the same copy
 * that PrepareErrorState makes.
 */
package com.ixrevan.sns.core.presentation.base

internal object PrepareMarkPrepared : Function1<SNSViewModel.SNSViewModelInternalState, SNSViewModel.SNSViewModelInternalState> {
    override fun invoke(p1: SNSViewModel.SNSViewModelInternalState): SNSViewModel.SNSViewModelInternalState {
        return p1.copy(isPrepared = true)
    }
}
