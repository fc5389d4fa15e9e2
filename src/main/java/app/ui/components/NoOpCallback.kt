/*
 * Shared do-nothing lambda, used as OptionItem's default onAction.
 */
package app.ui.components

object NoOpCallback : () -> Unit {
    override fun invoke() {}
}
