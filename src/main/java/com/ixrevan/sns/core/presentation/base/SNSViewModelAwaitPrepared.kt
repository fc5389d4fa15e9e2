/*
 * Suspending predicate over the internal state, true once PrepareMarkPrepared or PrepareErrorState
 * has set isPrepared.
 */
package com.ixrevan.sns.core.presentation.base

internal class SNSViewModelAwaitPrepared : suspend (SNSViewModel.SNSViewModelInternalState) -> Boolean {
    override suspend fun invoke(p1: SNSViewModel.SNSViewModelInternalState): Boolean = p1.isPrepared
}
