/*
 * Coroutine exception handler for the preparation work. On failure it logs the exception, makes
 * sure strings exist, marks the state prepared through PrepareErrorState, and then passes the
 * error and the document type to throwError.
 */
package com.ixrevan.sns.core.presentation.base

import com.ixrevan.log.Loggers
import com.ixrevan.log.logTag
import com.ixrevan.sns.core.common.updateWith
import com.ixrevan.sns.core.data.source.dynamic.DynamicConfigRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import com.ixrevan.log.logDebug
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class PrepareExceptionHandler(private val model: SNSViewModel<*>) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Loggers.logDebug(model.logTag, "Prepare error: $exception")
        // Default strings are created only when none were loaded, so any strings that already
        // arrived are kept.
        if (model._strings == null) {
            model._strings = DynamicConfigRepository.Strings()
        }

        // The state is updated before throwError runs, so isPrepared is already true when the
        // error is raised.
        model._viewModelInternalState.updateWith(PrepareErrorState)
        model.throwError(exception, model.documentType)
    }
}
