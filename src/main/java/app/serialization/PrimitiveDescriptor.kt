/*
 * Describes a primitive value of a given kind to kotlinx.serialization. It is never nullable or
 * inline, and it has no annotations and no elements. Every per-element query throws
 * IllegalStateException, so callers must check elementsCount, which is zero, before asking about
 * elements.
 */
package app.serialization

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.PrimitiveKind

internal class PrimitiveDescriptor(
    override val serialName: String,
    override val kind: PrimitiveKind
) : SerialDescriptor {
    override val isInline: Boolean
        get() = false

    override val annotations: List<Annotation>
        get() = emptyList()

    override val elementsCount: Int
        get() = 0

    override val isNullable: Boolean get() {
        return false
    }

    /**
     * Any index fails here, including 0, because this descriptor has no elements.
     */
    override fun getElementDescriptor(index: Int): SerialDescriptor {
        throw IllegalStateException("Primitive descriptor does not have elements")
    }

    override fun getElementIndex(s: String): Int {
        throw IllegalStateException("Primitive descriptor does not have elements")
    }

    override fun isElementOptional(i: Int): Boolean {
        throw IllegalStateException("Primitive descriptor does not have elements")
    }

    override fun getElementName(i: Int): String {
        throw IllegalStateException("Primitive descriptor does not have elements")
    }

    override fun getElementAnnotations(i: Int): List<Annotation> {
        throw IllegalStateException("Primitive descriptor does not have elements")
    }

    /**
     * Two descriptors are equal only when both serialName and kind match. No other property is
     * compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrimitiveDescriptor) return false
        if (serialName != other.serialName) return false
        if (kind != other.kind) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash combines the same two fields that equals compares, so equal descriptors share a
        // hash. For example, a kind hash of 3 and a name hash of 5 give 31*3+5 = 98.
        var result = kind.hashCode()
        result = 31 * result + serialName.hashCode()
        return result
    }

    override fun toString(): String {
        return "PrimitiveDescriptor($serialName)"
    }
}
