/*
 * Wraps the two steps of a forced log-out in one suspend call that every repository can share.
 */
package core.request

import app.ui.navigation.NavigationEvent
import app.ui.navigation.Navigator
import app.user.UserRepositoryImpl

/**
 * What the repositories run when the backend answers 401: the stored session is no longer valid,
 * so the user is logged out (session and in-memory user cleared) and the app is sent to the
 * logout destination. One instance per repository, all sharing the same user repository and
 * navigator.
 */
class RequestHandler(
    private val userRepository: UserRepositoryImpl,
    private val navigator: Navigator,
) {
    suspend fun clear() {
        // Logout runs before the event is sent, so the destination opens with the user already
        // cleared. If logout throws, no navigation is sent.
        userRepository.logout()
        navigator.sendEvent(NavigationEvent.Logout)
    }
}
