/*
 * Suspending step that returns the strings from the view model's data repository, untyped, and
 * ignores its scope.
 */
package com.ixrevan.sns.core.presentation.base

import kotlinx.coroutines.CoroutineScope

internal class PrepareStringsRequest(private val model: SNSViewModel<*>) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return model.dataRepository.getStrings()
    }

}
