/*
 * Completion callback object whose invoke does nothing.
 */
package app.usecases

object ResetAction : () -> Unit {
    override fun invoke() {}
}
