/*
 * Runs the given action on each argument, then returns that argument unchanged.
 */
package sequence

class sequence_OnEachFunction(
    private val action: (Any?) -> Unit
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = p1.also { action(p1) }
}
