/*
 * The link is nullable, so a required update may arrive without one.
 */
package core.data.app

/** The open-app answer: whether this app version must be updated, and where to. */
interface UpdateInfo {
    val updateRequired: Boolean
    val updateLink: String?
}
