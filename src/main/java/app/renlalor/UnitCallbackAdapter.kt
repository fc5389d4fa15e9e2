/*
 * Exposes a stored no-argument callback as a Function0, calling it on invoke.
 */
package app.renlalor

class UnitCallbackAdapter(
    private val callback: () -> Unit
) : Function0<Unit> {
    override operator fun invoke() {
        return callback()
    }
}
