/*
 * Sends the entered code and its check id to the check-code use case and routes the outcome into
 * the verification step view model. Before the call it clears any earlier error and shows
 * progress. On success the response goes to handleCheckCodeResponse. On failure the error goes to
 * handleThrowable and is then mapped to a message using the loaded dynamic config. Progress is
 * hidden after either outcome.
 */
package com.ixrevan.sns.core.presentation.screen.verification

import com.ixrevan.log.Logger
import com.ixrevan.log.snsLoggingTag
import com.ixrevan.sns.core.common.ErrorMapper
import com.ixrevan.sns.core.presentation.base.SNSViewModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import com.ixrevan.log.d

internal class CheckCodeCoroutine(
    private val base: SNSViewModel<*>,
    private val tag: String,
    private val viewModel: SNSVerificationStepViewModel,
    private val code: String,
    private val checkId: String,
) {

    suspend fun invoke(scope: CoroutineScope) {
        try {
            viewModel.setErrorMessage(null)
            viewModel.showProgress(true)
            val result = viewModel.checkCodeUseCase().checkCode(code = code, checkId = checkId)
            result.onSuccess { viewModel.handleCheckCodeResponse(it) }.onFailure {
                viewModel.handleThrowable(it)
                // The config is loaded only on the failure path, just before mapping the error.
                val dynamicConfig = viewModel.loadDynamicConfig()
                viewModel.setErrorMessage(ErrorMapper.map(error = it, dynamicConfig))
            }
            viewModel.showProgress(false)
        } catch (ignore: CancellationException) {
            Logger.d(scope.snsLoggingTag(), "CancellationException happened")
        } catch (e: Exception) {
            base.throwError(e, tag)
        }
    }
}
