/*
 * Returns a SessionHandle for the owner's cached session id, bound to the record's token, when the
 * record's status is 5, and otherwise returns null.
 */
package app.ui.fragment

internal class CachedSessionFactory(private val owner: SessionOwner) : Function0<SessionHandle?> {
    override fun invoke(): SessionHandle? {
        if (owner.sessionRecord!!.status != 5) {
            return null
        }
        val cached = owner.cachedSession.value
        val sessionRecord = owner.sessionRecord!!
        return SessionHandle(cached.sessionId).apply { bind(sessionRecord.token) }
    }
}
