/*
 * Maps a state to a copy whose payload is a Fail holding the captured error and no value, with the
 * other fields left as they were.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE")
package norsanor

import com.stripe.android.financialconnections.features.linkstepupverification.LinkStepUpVerificationState
import com.airbnb.mvrx.Fail

class ErrorStateUpdater(val error: Throwable) : (LinkStepUpVerificationState) -> LinkStepUpVerificationState {

    override fun invoke(state: LinkStepUpVerificationState) =
        state.copy(payload = Fail(error, null))
}
