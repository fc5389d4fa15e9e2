/*
 * Loader step that returns the push repository's token refresh result, untyped.
 */
package app.welviria

import tormevan.app.ui.RiderAppViewModel

class RefreshTokenCoroutine(
    private val viewModel: RiderAppViewModel,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        return viewModel.pushRepository.refreshToken()
    }
}
