/*
 * Suspends while the view model's profile repository fetches the user, then returns that result
 * untyped.
 */
package profile

import tormevan.app.ui.screens.profile.ProfileViewModel

class FetchUserCoroutine(
    private val vm: ProfileViewModel
) {
    suspend operator fun invoke(): Any? {
        return vm.profileRepository.getUser()
    }
}
