package norsanor

import com.stripe.android.financialconnections.features.linkstepupverification.LinkStepUpVerificationState

object ResetPayloadUpdater : (LinkStepUpVerificationState) -> LinkStepUpVerificationState {

    /**
     * Resets payload to a value built from null; the other fields are unchanged.
     */
    override fun invoke(state: LinkStepUpVerificationState) =
        state.copy(payload = d9.k_2(null))
}
