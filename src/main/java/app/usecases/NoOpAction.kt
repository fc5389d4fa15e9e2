/*
 * Shared function value that does nothing, for places that require a callback.
 */
package app.usecases

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
