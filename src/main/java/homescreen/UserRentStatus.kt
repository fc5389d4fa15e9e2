/*
 * A closed set of two cases, so a when over it needs no else branch.
 */
package homescreen

/**
 * Why the rider cannot rent right now, as the rental home shows it: blocked, or restricted until
 * the pending amount is paid; null (no status) when renting is allowed.
 */
sealed class UserRentStatus {
    data object Blocked : UserRentStatus()

    /**
     * currency may be null even when an amount is pending.
     */
    data class Restricted(val pendingAmount: Long, val currency: String?) : UserRentStatus()
}
