package app.domain

/** The signed-in user's account (UserRepositoryImpl); what the session handling needs of it. */
interface UserRepository {
    /** Forgets the session: the stored token and the user kept in memory. */
    suspend fun logout()
}
