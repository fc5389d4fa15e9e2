/*
 * Called like a function with a class and its ordered type arguments; the answer always arrives
 * wrapped in a Result.
 */
package app.serialization

import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer

/**
 * Looks up the serializer for a class with the given type arguments. A failed lookup comes back
 * as a failed Result instead of throwing.
 */
interface KSerializerCache<T> {
    operator fun invoke(kClass: KClass<Any>, types: ArrayList<KType>): Result<KSerializer<T>>
}
