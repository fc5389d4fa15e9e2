/*
 * Maps java.lang.reflect Type descriptions to JSON adapters by walking the type structure
 * recursively. createAdapter dispatches on the kind of Type. Generic and object arrays get an
 * ArrayAdapter around a component adapter. Parameterized set, collection, map, entry, pair and
 * triple types get the matching container adapter built from their argument adapters, and
 * everything else goes to resolveAdapter. resolveAdapter tries PlatformAdapters, then the
 * BuiltInAdapters table keyed by KClass, then the supplied factory. The topLevel flag decides
 * whether nested parts come from AdapterLookup or from recursive createAdapter calls, where a null
 * from a nested call makes the current call return null too.
 */
package app.json.types

import android.support.v4.media.a_2
import app.serialization.ArrayAdapter
import app.serialization.BuiltInAdapters
import app.serialization.ListAdapter
import app.serialization.MapAdapter
import app.serialization.MapEntryAdapter
import app.serialization.PairAdapter
import app.serialization.SetAdapter
import app.serialization.TripleAdapter
import app.serialization.lookup.AdapterLookup
import app.serialization.platform.PlatformAdapters
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import kotlin.reflect.KClass

object TypeAdapterResolver {

    /**
     * Returns the raw type of `type` or throws an exception if no raw class can be determined.
     */
    @JvmStatic
    fun rawClass(type: Type): Class<*> = when (type) {
        is Class<*> -> type
        is ParameterizedType -> rawClass(type.rawType)
        is WildcardType -> rawClass(type.upperBounds.first())
        is GenericArrayType -> rawClass(type.genericComponentType)
        else -> {
            // Any other Type, such as a TypeVariable like T, lands here. The branches above unwrap
            // List<String> to List and ? extends Number to Number, and a generic array like
            // List<String>[] yields List, the component's class rather than an array class.
            throw IllegalArgumentException(
                "type should be an instance of Class<?>, GenericArrayType, ParametrizedType " +
                        "or WildcardType, but actual argument $type has type ${type::class}",
            )
        }
    }

    /**
     * Returns a JsonAdapter for the given Class and type parameters, falling back to the
     * built-in adapters and then to the factory.
     */
    @JvmStatic
    fun <T : Any> resolveAdapter(
        factory: a_2,
        type: Class<T>,
        typeParams: List<JsonAdapter<Any>>,
    ): JsonAdapter<T> {
        // PlatformAdapters receive the argument adapters so parameterized platform types can be
        // built; the BuiltInAdapters lookup ignores typeParams and matches on type.kotlin alone.
        val adapter = PlatformAdapters.constructForTypeArgs(type, *typeParams.toTypedArray())
            ?: BuiltInAdapters.adapters[type.kotlin]
        // The factory's O is reached only when neither source has an adapter, and it gets the
        // KClass plus the argument adapters.
        return adapter ?: factory.O(type.kotlin, typeParams)
    }

    /**
     * Returns a JsonAdapter for the given type.
     *
     * Nested types are resolved with `topLevel` set to false; in that case null is returned
     * when a nested type can't be resolved.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun createAdapter(
        factory: a_2,
        type: Type,
        topLevel: Boolean,
    ): JsonAdapter<Any>? {
        when (type) {
            is GenericArrayType -> {
                val component = type.genericComponentType
                // A wildcard component is replaced by its first upper bound, so ? super Foo
                // becomes Object and ? extends Foo becomes Foo.
                val componentResolved = if (component is WildcardType) {
                    component.upperBounds.first()
                } else component
                // At top level the component adapter comes from AdapterLookup; nested calls
                // recurse instead and propagate a null result.
                val componentAdapter = if (topLevel) {
                    AdapterLookup.adapterFor(factory, componentResolved)
                } else {
                    createAdapter(factory, componentResolved, topLevel = false)
                        ?: return null
                }
                // For a parameterized component the element KClass handed to ArrayAdapter is its
                // raw class, e.g. List for List<String>[].
                val componentRawType = if (componentResolved is ParameterizedType) {
                    (componentResolved.rawType as Class<*>).kotlin
                } else {
                    componentResolved as? KClass<*>
                        ?: error("unsupported type in GenericArray: ${componentResolved::class}")
                }
                return ArrayAdapter(componentRawType, componentAdapter)
            }
            is Class<*> -> {
                // For arrays, create an adapter for the component type and wrap it
                if (type.isArray && !type.componentType.isPrimitive) {
                    val componentType = type.componentType
                    val componentAdapter = if (topLevel) {
                        AdapterLookup.adapterFor(factory, componentType)
                    } else {
                        createAdapter(factory, componentType, topLevel = false)
                            ?: return null
                    }
                    return ArrayAdapter(componentType.kotlin, componentAdapter)
                }
                // Primitive arrays such as int[] and all non-array classes are resolved with no
                // type arguments.
                return resolveAdapter(factory, type, emptyList()) as JsonAdapter<Any>
            }
            is ParameterizedType -> {
                val rawType = type.rawType as Class<*>
                val typeParams = type.actualTypeArguments
                // Arguments are resolved in declaration order, so typeArgs[i] matches
                // actualTypeArguments[i]; Map<String, Int> yields the String adapter at index 0
                // and the Int adapter at index 1.
                val typeArgs = typeParams.map { typeParam ->
                    if (topLevel) AdapterLookup.adapterFor(factory, typeParam) else {
                        createAdapter(factory, typeParam, topLevel = false) ?: return null
                    }
                }
                // Checks use isAssignableFrom on the raw class, so subtypes like HashSet match
                // too. Order matters: Set is tested before Collection, so a Set gets a SetAdapter
                // rather than a ListAdapter.
                if (Set::class.java.isAssignableFrom(rawType)) {
                    return SetAdapter(typeArgs[0])
                } else if (List::class.java.isAssignableFrom(rawType) || Collection::class.java.isAssignableFrom(rawType)) {
                    // Any other Collection, such as a Queue, is also handled by ListAdapter.
                    return ListAdapter(typeArgs[0])
                } else if (Map::class.java.isAssignableFrom(rawType)) {
                    return MapAdapter(typeArgs[0], typeArgs[1])
                } else if (Map.Entry::class.java.isAssignableFrom(rawType)) {
                    return MapEntryAdapter(typeArgs[0], typeArgs[1])
                } else if (Pair::class.java.isAssignableFrom(rawType)) {
                    return PairAdapter(typeArgs[0], typeArgs[1])
                } else if (Triple::class.java.isAssignableFrom(rawType)) {
                    return TripleAdapter(typeArgs[0], typeArgs[1], typeArgs[2])
                }
                // Parameterized types outside these families pass their argument adapters on to
                // resolveAdapter.
                return resolveAdapter(factory, rawType, typeArgs) as JsonAdapter<Any>
            }
            is WildcardType -> {
                // A bare wildcard resolves through its first upper bound, always with topLevel set
                // to true.
                return createAdapter(factory, type.upperBounds.first(), true)
            }
            else -> {
                throw IllegalArgumentException(
                    "type should be an instance of Class<?>, GenericArrayType, ParametrizedType " +
                            "or WildcardType, but actual argument $type has type ${type::class}",
                )
            }
        }
    }
}
