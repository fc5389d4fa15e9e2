/*
 * Adds one throwable to another's suppressed list through reflection. Throwable's one-argument
 * addSuppressed method is looked up once, when the holder object is first used, and the call does
 * nothing if no such method is found.
 */
package exceptions

internal open class SuppressedExceptions {
    open fun addSuppressedSafely(
        thrown: Throwable,
        suppressed: Throwable
    ) {
        SuppressMethodHolder.addSuppressedMethod?.invoke(thrown, suppressed)
    }

    private object SuppressMethodHolder {
        val addSuppressedMethod =
            Throwable::class.java.methods.find {
                it.name == "addSuppressed" &&
                        it.parameterTypes.singleOrNull() == Throwable::class.java
            }
        val getSuppressedMethod =
            Throwable::class.java.methods.find { it.name == "getSuppressed" }
    }
}
