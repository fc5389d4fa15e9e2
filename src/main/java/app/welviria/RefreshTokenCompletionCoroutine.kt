package app.welviria

import kotlinx.coroutines.CoroutineScope
import tormevan.app.ui.RiderAppViewModel

/**
 * After a successful token refresh: loads the user and navigates on (the same step the start takes
 * when the token needs no refresh).
 */
class RefreshTokenCompletionCoroutine(
    private val viewModel: RiderAppViewModel,
    private val scope: CoroutineScope,
) : suspend (Any?) -> Unit {

    override suspend fun invoke(result: Any?) {
        viewModel.launchNavigationJob(scope)
    }
}
