/*
 * Abstract Parcelable base whose JSON serialization is handled by SerializableParcelableSerializer
 * through the annotation. The static Companion returns that serializer's INSTANCE singleton, so
 * every caller gets the same shared serializer.
 */
package com.stripe.android.dordevik.model;

import android.os.Parcelable;

import dl.SerializableParcelableSerializer;
import app.json.types.KSerializer;
import app.json.types.Serializable;

@Serializable(with = SerializableParcelableSerializer.class)
public abstract class SerializableParcelable implements Parcelable {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final KSerializer<SerializableParcelable> serializer() {
            return SerializableParcelableSerializer.INSTANCE;
        }
    }
}
