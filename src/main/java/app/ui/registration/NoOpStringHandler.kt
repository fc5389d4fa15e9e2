/*
 * Callback that accepts a string and does nothing with it.
 */
package app.ui.registration

private object NoOpStringHandler : (String) -> Unit {
    override operator fun invoke(value: String) = Unit
}
