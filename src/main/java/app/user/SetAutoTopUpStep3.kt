/*
 * Invoking it calls the repository's resetSession and returns nothing else.
 */
package app.user

class SetAutoTopUpStep3(private val repository: UserRepositoryImpl) {

    suspend operator fun invoke() {
        repository.resetSession()
    }
}
