package app.renlalor

import java.io.Serializable

/**
 * The navigation result a corporate-account screen leaves on the account list
 * ("RenlaLorUpdatedResult") after an account was saved or deleted: the list reloads.
 */
object RenlaLorUpdatedResult : Serializable {
    private fun readResolve(): Any = RenlaLorUpdatedResult
}
