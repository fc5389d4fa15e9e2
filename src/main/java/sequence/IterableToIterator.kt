/*
 * Casts its argument to Iterable and returns its iterator; a non-Iterable argument throws
 * ClassCastException.
 */
package sequence

class sequence_IterableToIterator : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = (p1 as Iterable<*>).iterator()

    companion object {
        @JvmField
        val instance: sequence_IterableToIterator = sequence_IterableToIterator()
    }
}
