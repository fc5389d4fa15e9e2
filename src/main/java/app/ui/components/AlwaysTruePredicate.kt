/*
 * A predicate that returns true for every input, including null.
 */
package app.ui.components

object AlwaysTruePredicate : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean {
        return true
    }
}
