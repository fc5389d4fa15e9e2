/*
 * Returns a suspending block that ignores its argument and passes ResetLoadingUpdater to the view
 * model's d.
 */
package norsanor

import com.stripe.android.financialconnections.features.linkstepupverification.LinkStepUpVerificationViewModel

fun OnResendOtpCoroutine(
    viewModel: LinkStepUpVerificationViewModel
): suspend (cm.p_2) -> Unit = {
    viewModel.d(ResetLoadingUpdater)
}
