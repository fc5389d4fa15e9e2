/*
 * Builds a suspending block, run with a CoroutineScope receiver, that passes the given view model
 * to the static g call.
 */
package norsanor

import com.stripe.android.financialconnections.features.linkstepupverification.LinkStepUpVerificationViewModel
import kotlinx.coroutines.CoroutineScope

fun OnClickableTextClickCoroutine(
    viewModel: LinkStepUpVerificationViewModel
): suspend CoroutineScope.() -> Unit = {
    LinkStepUpVerificationViewModel.g(viewModel)
}
