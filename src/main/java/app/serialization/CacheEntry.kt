/*
 * Successes and failures are both stored, keyed by argument list; ConcurrentHashMap allows lookups
 * from several threads.
 */
package app.serialization

import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.KSerializer

/**
 * Per-class bucket of a serializer cache: one result for each list of type arguments.
 */
class CacheEntry<T> {
    val buckets: ConcurrentHashMap<List<TypeWrapper>, Result<KSerializer<T>>> = ConcurrentHashMap()
}
