/*
 * Takes a state and an Async<Unit> and returns a copy with confirmVerification replaced by that
 * value, so one shared object handles loading, success and failure alike.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE")
package norsanor

import com.stripe.android.financialconnections.features.linkstepupverification.LinkStepUpVerificationState
import com.airbnb.mvrx.Async

object StateFieldUpdater : (LinkStepUpVerificationState, Async<Unit>) -> LinkStepUpVerificationState {

    override fun invoke(state: LinkStepUpVerificationState, value: Async<Unit>) =
        state.copy(confirmVerification = value)
}
