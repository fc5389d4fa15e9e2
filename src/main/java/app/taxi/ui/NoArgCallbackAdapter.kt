/*
 * Each time it is invoked, it runs the stored no-argument callback once.
 */
package app.taxi.ui

class NoArgCallbackAdapter(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
