/*
 * Suspending step that fetches feature flags from the view model's data repository and returns
 * them untyped as Any?.
 */
package com.ixrevan.sns.core.presentation.base

import kotlinx.coroutines.CoroutineScope

internal class PrepareFeatureFlagsRequest(private val model: SNSViewModel<*>) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return model.dataRepository.getFeatureFlags()
    }
}
