/*
 * Shared do-nothing lambda, used as OptionItem's default onSelected.
 */
package app.ui.components

object NoOpHandler : () -> Unit {
    override fun invoke() {}
}
