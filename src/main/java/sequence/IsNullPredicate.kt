/*
 * Predicate returning true exactly when its argument is null, shared through one instance.
 */
package sequence

class sequence_IsNullPredicate : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = p1 == null

    companion object {
        @JvmField
        val instance: sequence_IsNullPredicate = sequence_IsNullPredicate()
    }
}
