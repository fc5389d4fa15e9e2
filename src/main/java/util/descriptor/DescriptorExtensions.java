package util.descriptor;

import serializers.JsonDescriptor;

import encoding.SliceBase;

public final class DescriptorExtensions {
    public static final <T> JsonDescriptor<T> wrapIfNotEmpty(JsonDescriptor<T> jsonDescriptor) {
        // Wraps descriptors that are not nullable in SliceBase and returns nullable ones
        // unchanged, so a descriptor is never wrapped twice.
        return !jsonDescriptor.getDescriptor().isNullable() ? new SliceBase<>(jsonDescriptor) : jsonDescriptor;
    }
}
