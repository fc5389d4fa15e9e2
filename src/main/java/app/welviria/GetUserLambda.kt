/*
 * Callable wrapper that fetches the current user through the view model's pushRepository.
 */
package app.welviria

import tormevan.app.ui.RiderAppViewModel

class GetUserLambda(
    private val viewModel: RiderAppViewModel
) {
    suspend operator fun invoke() =
         viewModel.pushRepository.getUser()

}
