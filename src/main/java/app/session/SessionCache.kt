/*
 * One shared instance sits in the companion, null until assigned; @JvmStatic lets Java read and
 * set it statically.
 */
package app.session

import java.io.Closeable

/**
 * Data kept for the running session only ([entries]), with the resource that holds it
 * ([handle]); logging out clears the entries and closes the handle.
 */
class SessionCache(val handle: Closeable) {
    val entries: MutableMap<String, Any?> = mutableMapOf()

    companion object {
        @JvmStatic
        var instance: SessionCache? = null
    }
}
