/*
 * Requests a verification code for a contact and starts the countdown when the request succeeds.
 * It clears the error and shows progress, then rejects an invalid email locally before any request
 * is sent. Otherwise it calls the request-code use case with the identifier type's type value. On
 * success the handled response goes to startCountdownTimer. On failure the error is mapped to a
 * message and the step returns to INIT.
 */
package com.ixrevan.sns.core.presentation.screen.verification

import com.ixrevan.log.Logger
import com.ixrevan.log.snsLoggingTag
import com.ixrevan.sns.core.common.ErrorMapper
import com.ixrevan.sns.core.presentation.base.SNSViewModel
import com.ixrevan.sns.core.presentation.screen.base.FieldValidator
import com.ixrevan.sns.core.presentation.screen.verification.SNSVerificationStepViewModel.Step
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import com.ixrevan.log.d

internal class RequestCodeCoroutine(
    private val base: SNSViewModel<*>,
    private val tag: String,
    private val viewModel: SNSVerificationStepViewModel,
    private val contact: String,
) {

    suspend fun invoke(scope: CoroutineScope) {
        try {
            viewModel.setErrorMessage(null)
            viewModel.showProgress(true)
            // Only EMAIL identifiers are format-checked here, and other types reach the use case
            // unchecked.
            if (viewModel.identifierType() == ValidationIdentifierType.EMAIL && !FieldValidator.isValidEmail(contact)) {
                viewModel.setErrorMessage(viewModel.getLocalizedError("sns_confirmation_contact_email_isNotValid"))
                viewModel.setStep(Step.INIT)
                viewModel.showProgress(false)
                // This path hides progress itself because the shared showProgress(false) further
                // down is skipped.
                return
            }

            val result = viewModel.requestCodeUseCase().requestCode(viewModel.identifierType().type, contact)
            result.onSuccess {
                // handleCodeResponse's result becomes the countdown's input.
                viewModel.startCountdownTimer(viewModel.handleCodeResponse(it))
            }.onFailure {
                viewModel.handleThrowable(it)
                val dynamicConfig = viewModel.loadDynamicConfig()
                viewModel.setErrorMessage(ErrorMapper.map(it, dynamicConfig))
                viewModel.setStep(Step.INIT)
            }
            viewModel.showProgress(false)
        } catch (ignore: CancellationException) {
            // Cancellation is only logged, so progress and step keep whatever values they had when
            // it occurred.
            Logger.d(scope.snsLoggingTag(), "CancellationException happened")
        } catch (e: Exception) {
            base.throwError(e, tag)
        }
    }
}
