/*
 * Maps a state to a copy whose resendOtp is Loading with no value, with the other fields
 * unchanged; it holds no state, so one object serves every call.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE")
package norsanor

import com.stripe.android.financialconnections.features.linkstepupverification.LinkStepUpVerificationState
import com.airbnb.mvrx.Loading

object ResetStateUpdater : (LinkStepUpVerificationState) -> LinkStepUpVerificationState {

    override fun invoke(payload: LinkStepUpVerificationState) =
        payload.copy(resendOtp = Loading(null))
}
