/*
 * Starts a request through the view model's data loader, in the captured scope, that sets the
 * user's marketing consent to enableFlag. It hands launchRequest four lambdas. The first waits and
 * then calls preProcess. The second makes the repository call. The last two react to an
 * UpdateUserResponse or to a Throwable, and both ignore the value they receive.
 */
package profile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import requests.launchRequest
import tormevan.app.data.user.UpdateUserResponse
import tormevan.app.ui.screens.profile.ProfileViewModel

class UpdateMarketingCoroutine(
    private val vm: ProfileViewModel,
    private val scope: CoroutineScope,
    private val preProcess: () -> Unit,
    private val enableFlag: Boolean,
    private val afterSuccess: () -> Unit,
    private val afterFailure: () -> Unit
) {
    operator fun invoke() {
        vm.dataLoader.launchRequest(
            scope,
            {
                // Waits 500 ms before preProcess runs.
                delay(500)
                preProcess()
            },
            {
                // The captured enableFlag is sent as the new consent value.
                vm.profileRepository.updateUserAgreeToMarketing(enableFlag)
            },
            { _: UpdateUserResponse ->
                afterSuccess()
            },
            { _: Throwable ->
                afterSuccess()
                // On error both callbacks run, afterSuccess first and then afterFailure.
                afterFailure()
                // The error handler gives false back to launchRequest.
                false
            }
        )
    }
}
