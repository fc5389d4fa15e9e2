/*
 * Caches the results of serializer creation, keyed by Java class and then by the list of type
 * arguments, so repeated lookups reuse an earlier result.
 */
package app.serialization

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer

class SerializerCache<T>(private val factory: (KClass<Any>, List<KType>) -> KSerializer<T>) :
    KSerializerCache<T> {

    override operator fun invoke(kClass: KClass<Any>, types: ArrayList<KType>): Result<KSerializer<T>> {

        val javaClass = kClass.java

        // Failures are cached too. A factory that threw gives back the same failed Result for that
        // class and type list.
        val cache =
            cache.getOrPut(javaClass) { CacheEntry<T>() }.buckets.getOrPut(
                types.map(::TypeWrapper),
            ) { runCatching { factory(kClass, types) } }

        return cache
    }

    private val cache: ConcurrentHashMap<Class<*>, CacheEntry<T>> = ConcurrentHashMap()
}
