package norsanor

import com.stripe.android.financialconnections.features.linkstepupverification.LinkStepUpVerificationState

object ResetLoadingUpdater : (LinkStepUpVerificationState) -> LinkStepUpVerificationState {

    /**
     * Sets resendOtp from Unit; payload and otpField are left as they are.
     */
    override fun invoke(state: LinkStepUpVerificationState) =
        state.copy(resendOtp = d9.a1_2(Unit))
}
