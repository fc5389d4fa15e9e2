package callbacks

/** Triggers the held state and returns a new callback. */
class ClearStateAction(private val stateHolder: y2.u_2) : (i2.g0_2) -> NoOpCallback {
    override fun invoke(clearResult: i2.g0_2): NoOpCallback {
        // Ignores clearResult; the state call runs before the callback is returned.
        stateHolder.a()
        return NoOpCallback()
    }
}
