/*
 * Shared do-nothing lambda, used as OptionItem's default onClick.
 */
package app.ui.components

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
