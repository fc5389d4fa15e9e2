/*
 * Maps a state to a copy whose resendOtp is a Fail holding the captured error and no value, with
 * the other fields unchanged; each error needs its own instance.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE")
package norsanor

import com.stripe.android.financialconnections.features.linkstepupverification.LinkStepUpVerificationState
import com.airbnb.mvrx.Fail

class SetErrorUpdater(val error: Throwable) : (LinkStepUpVerificationState) -> LinkStepUpVerificationState {

    override fun invoke(state: LinkStepUpVerificationState) =
        state.copy(resendOtp = Fail(error, null))
}
