/*
 * Allows a retry only while attempt is below maxRetries, then defers to predicate.
 */
package app.flow

internal class RetryConditionCoroutine(private val maxRetries: Long, private val predicate: suspend (Throwable) -> Boolean) {

    suspend operator fun invoke(cause: Throwable, attempt: Long): Boolean {
        if (attempt >= maxRetries) {
            return false
        }
        return predicate(cause)
    }
}
