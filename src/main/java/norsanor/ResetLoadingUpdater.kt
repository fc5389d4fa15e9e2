/*
 * Maps a state to a copy whose resendOtp is Success(Unit), with the other fields unchanged; it
 * holds no state, so one shared object serves every call.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE")
package norsanor

import com.stripe.android.financialconnections.features.linkstepupverification.LinkStepUpVerificationState
import com.airbnb.mvrx.Success

object ResetLoadingUpdater : (LinkStepUpVerificationState) -> LinkStepUpVerificationState {

    override fun invoke(state: LinkStepUpVerificationState) =
        state.copy(resendOtp = Success(Unit))
}
