/*
 * Handler for a failed load that never inspects the error it receives. It suspends, then restarts
 * the view model's full load in the captured scope and returns true.
 */
package profile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import tormevan.app.ui.screens.profile.ProfileViewModel

class FetchUserDelayCoroutine(
    private val vm: ProfileViewModel,
    private val scope: CoroutineScope
) {
    // On failure, waits five seconds and loads again.
    suspend operator fun invoke(error: Throwable): Boolean {
        delay(5000)
        ProfileViewModel.loadAll(vm, scope)
        return true
    }
}
