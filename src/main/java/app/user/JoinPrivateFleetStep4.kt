/*
 * When invoked, calls resetSession on the repository, taking no input and returning nothing.
 */
package app.user

class JoinPrivateFleetStep4(private val repository: UserRepositoryImpl) {

    suspend operator fun invoke() {
        repository.resetSession()
    }
}
