/*
 * Suspends until the sharing view model's parking repository returns the user.
 */
package app.sharing.coroutines

import tormevan.app.ui.screens.home.sharing.SharingHomeViewModel

suspend fun getUserCoroutine(model: SharingHomeViewModel) = model.parkingRepository.getUser()
