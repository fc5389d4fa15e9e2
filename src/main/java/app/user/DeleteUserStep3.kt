/*
 * Suspending function object that calls resetSession on the shared repository and returns nothing.
 */
package app.user

class DeleteUserStep3(private val repository: UserRepositoryImpl) : suspend () -> Unit {

    override suspend operator fun invoke() {
        repository.resetSession()
    }
}
