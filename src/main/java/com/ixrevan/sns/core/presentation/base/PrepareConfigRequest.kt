/*
 * Suspending step that fetches the config from the view model's data repository; the scope
 * argument goes unused.
 */
package com.ixrevan.sns.core.presentation.base

import kotlinx.coroutines.CoroutineScope

internal class PrepareConfigRequest(private val model: SNSViewModel<*>) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return model.dataRepository.getConfig()
    }
}
