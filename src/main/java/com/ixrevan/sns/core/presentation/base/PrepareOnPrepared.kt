/*
 * Suspending step that calls the view model's onPrepared hook and ignores the scope it is given.
 */
package com.ixrevan.sns.core.presentation.base

import kotlinx.coroutines.CoroutineScope

internal class PrepareOnPrepared(private val model: SNSViewModel<*>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.onPrepared()
    }
}
