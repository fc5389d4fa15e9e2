package util.descriptor;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.internal.NullableSerializer;

public final class DescriptorExtensions {
    public static final <T> KSerializer<T> wrapIfNotEmpty(KSerializer<T> jsonDescriptor) {
        // Wraps descriptors that are not nullable in NullableSerializer and returns nullable ones
        // unchanged, so a descriptor is never wrapped twice.
        return !jsonDescriptor.getDescriptor().isNullable() ? new NullableSerializer<>(jsonDescriptor) : jsonDescriptor;
    }
}
