/*
 * Keeps an access code and, when invoked, sends it through the repository's remote
 * joinPrivateFleet call, returning that call's success response.
 */
package app.user

import tormevan.app.data.user.JoinPrivateFleetResponseSuccess

class JoinPrivateFleetStep2(
    private val repository: UserRepositoryImpl,
    private val accessCode: String
) {

    suspend operator fun invoke(): JoinPrivateFleetResponseSuccess =
        repository.remote.joinPrivateFleet(accessCode)
}
