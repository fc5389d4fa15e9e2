/*
 * Logs the throwable given at construction as an error, only to the KIBANA logger type, tagged
 * with the running scope's tag.
 */
package com.ixrevan.sns.core.presentation.base

import com.ixrevan.log.LoggerType
import com.ixrevan.log.Loggers
import com.ixrevan.log.logTag
import kotlinx.coroutines.CoroutineScope

internal class ThrowErrorLogger(private val error: Throwable) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null message is logged as empty text.
        Loggers.forTypes(LoggerType.KIBANA).e(scope.logTag, error.message.orEmpty(), error)
    }
}
