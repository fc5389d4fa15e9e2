/*
 * Suspends until the common repository's SDK state flow emits a non-null value, then returns that
 * value and stops collecting the flow.
 */
package com.ixrevan.sns.core.presentation.base

import kotlinx.coroutines.flow.first
import com.ixrevan.log.Loggers
import com.ixrevan.log.logTag
import kotlinx.coroutines.CoroutineScope
import com.ixrevan.log.logInfo

internal class PrepareStateWaiter(private val model: SNSViewModel<*>) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Logs each SDK state and checks it for being present.
        return model.commonRepository.getSdkState().first {
            Loggers.logInfo(scope.logTag, "sdkState: $it")
            // If the flow completes having emitted only nulls, first throws NoSuchElementException
            // instead of returning.
            it != null
        }
    }
}
