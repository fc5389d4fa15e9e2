package norsanor

import com.stripe.android.financialconnections.features.linkstepupverification.LinkStepUpVerificationState

class SetErrorUpdater(val error: Throwable) : (LinkStepUpVerificationState) -> LinkStepUpVerificationState {

    /**
     * Sets resendOtp, not payload, from the error; ErrorStateUpdater sets payload instead.
     */
    override fun invoke(state: LinkStepUpVerificationState) =
        state.copy(resendOtp = d9.h_2(error, null))
}
