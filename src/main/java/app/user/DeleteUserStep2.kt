/*
 * Suspending function object that asks the repository's remote source to delete the user.
 */
package app.user

class DeleteUserStep2(private val repository: UserRepositoryImpl) : suspend () -> Unit {

    override suspend operator fun invoke() {
        return repository.remote.deleteUser()
    }
}
