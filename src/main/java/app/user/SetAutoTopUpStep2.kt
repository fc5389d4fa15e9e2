/*
 * Sends the stored enabled flag through the repository's remote setAutoTopUpEnabled call and
 * returns its UpdateUserResponse.
 */
package app.user

import tormevan.app.data.user.UpdateUserResponse

class SetAutoTopUpStep2(
    private val repository: UserRepositoryImpl,
    private val enabled: Boolean
) {

    suspend operator fun invoke(): UpdateUserResponse {
        return repository.remote.setAutoTopUpEnabled(enabled)
    }
}
