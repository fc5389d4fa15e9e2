package norsanor

import com.stripe.android.financialconnections.features.linkstepupverification.LinkStepUpVerificationState

object ResetStateUpdater : (LinkStepUpVerificationState) -> LinkStepUpVerificationState {

    /**
     * Resets resendOtp only; despite its name, the parameter holds the whole state.
     */
    override fun invoke(payload: LinkStepUpVerificationState) =
        payload.copy(resendOtp = d9.k_2(null))
}
