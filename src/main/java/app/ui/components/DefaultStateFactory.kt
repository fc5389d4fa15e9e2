/*
 * Ignores both arguments and returns a new FixedThreshold(56f) on every call.
 */
package app.ui.components

object DefaultStateFactory : (Any?, Any?) -> FixedThreshold {
    override fun invoke(p1: Any?, p2: Any?): FixedThreshold {
        return FixedThreshold(56f)
    }
}
