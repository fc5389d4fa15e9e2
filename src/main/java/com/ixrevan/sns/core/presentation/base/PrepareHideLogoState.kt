/*
 * Copies the internal state with hideLogo set to the flag given at construction; PrepareClearState
 * is the fixed false case.
 */
package com.ixrevan.sns.core.presentation.base

internal class PrepareHideLogoState(private val hideLogo: Boolean) : Function1<SNSViewModel.SNSViewModelInternalState, SNSViewModel.SNSViewModelInternalState> {
    override fun invoke(p1: SNSViewModel.SNSViewModelInternalState): SNSViewModel.SNSViewModelInternalState {
        return p1.copy(hideLogo = hideLogo)
    }
}
