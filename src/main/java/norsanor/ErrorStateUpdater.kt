package norsanor

import com.stripe.android.financialconnections.features.linkstepupverification.LinkStepUpVerificationState

class ErrorStateUpdater(val error: Throwable) : (LinkStepUpVerificationState) -> LinkStepUpVerificationState {

    /**
     * Replaces only payload with a value built from error; the other fields are copied.
     */
    override fun invoke(state: LinkStepUpVerificationState) =
        state.copy(payload = d9.h_2(error, null))
}
