package norsanor

import com.stripe.android.financialconnections.features.linkstepupverification.LinkStepUpVerificationState

object StateFieldUpdater : (LinkStepUpVerificationState, d9.b_2) -> LinkStepUpVerificationState {

    /**
     * Returns a copy with only otpField replaced; the given state is not changed.
     */
    override fun invoke(state: LinkStepUpVerificationState, value: d9.b_2) =
        state.copy(otpField = value)
}
