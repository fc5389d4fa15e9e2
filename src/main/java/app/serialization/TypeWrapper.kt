/*
 * Every KType member forwards to origin; only equals, hashCode and toString belong to the wrapper
 * itself.
 */
package app.serialization

import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection

/**
 * Cache key for a type argument. Two wrappers are equal when they wrap equal types whose classes
 * are the same Java class, so platform type variants of one class share a cache slot.
 */
class TypeWrapper(private val origin: KType) : KType {
    override val annotations: List<Annotation>
        get() = origin.annotations

    override val arguments: List<KTypeProjection>
        get() = origin.arguments

    override val classifier: KClassifier?
        get() = origin.classifier

    override val isMarkedNullable: Boolean
        get() = origin.isMarkedNullable

    override fun equals(other: Any?): Boolean {
        if (other !is TypeWrapper) return false
        if (origin != other.origin) return false
        val ownClass = classifier as? KClass<*> ?: return false
        val otherClass = other.classifier as? KClass<*> ?: return false
        // Equal origins alone are not enough: both classifiers must be classes that map to one
        // Java class.
        return ownClass.java == otherClass.java
    }

    /**
     * Hashing origin alone keeps equal wrappers in the same bucket, since equals already requires
     * equal origins.
     */
    override fun hashCode(): Int = origin.hashCode()

    override fun toString(): String = "TypeWrapper(origin=$origin)"
}
