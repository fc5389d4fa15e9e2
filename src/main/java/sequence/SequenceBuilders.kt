/*
 * asSequence wraps an existing iterator in a sequence that constrainOnce lets be iterated only
 * once. generateSequence returns an empty sequence for a null seed.
 */
package sequence

public object SequenceBuilders {
    @JvmStatic
    public fun <T> asSequence(iterator: Iterator<T>): Sequence<T> = object :
        Sequence<T> {
        override fun iterator(): Iterator<T> = iterator
    }.constrainOnce()


    @JvmStatic
    public fun <T : Any> generateSequence(seed: T?, nextFunction: (T) -> T?): Sequence<T> =
        if (seed == null) emptySequence() else kotlin.sequences.generateSequence(seed, nextFunction)
}
