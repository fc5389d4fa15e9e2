package com.ixrevan.sns.core.presentation.base

import com.google.android.gms.internal.mlkit_vision_face_bundled.w
import com.ixrevan.log.Loggers
import com.ixrevan.log.logTag
import kotlinx.coroutines.CoroutineScope
import logging.logInfo

/**
 * Returns whatever w yields from the SDK state; a null state never passes the check.
 */
internal class PrepareStateWaiter(private val model: SNSViewModel<*>) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Logs each SDK state and checks it for being present.
        return model.commonRepository.getSdkState().w {
            Loggers.logInfo(scope.logTag, "sdkState: $it")
            it != null
        }
    }
}
