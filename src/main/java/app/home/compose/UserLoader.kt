/*
 * Suspends to fetch the user from the view model's user repository.
 */
package app.home.compose

import tormevan.app.ui.screens.home.HomeViewModel

class UserLoader(private val viewModel: HomeViewModel) {
    suspend fun run(): Any = viewModel.userRepository.getUser()
}
