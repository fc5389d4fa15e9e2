/*
 * A callable that does nothing, for callers that need a no-argument callback.
 */
package app.home.compose

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
