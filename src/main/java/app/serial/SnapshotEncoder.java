/*
 * Protobuf value encoder for Snapshot, registered as a singleton in SerializerRegistry. The static
 * initializer passes Protobuf annotation data to unnamed.Descriptors.create when the class loads.
 * encode casts its arguments to Snapshot and ValueEncoderContext.
 */
package app.serial;

import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.ValueEncoder;

import java.io.IOException;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

public final class SnapshotEncoder
        implements ValueEncoder {

    /**
     * Shared instance that SerializerRegistry registers under Snapshot.class.
     */
    public static final SnapshotEncoder INSTANCE = new SnapshotEncoder();

    static {
        // AtProtobuf.builder().tag(1).build() creates a Protobuf annotation carrying tag 1.
        Class<Protobuf> tagClass = Protobuf.class;
        Class<Protobuf> otherTagClass = Protobuf.class;
        unnamed.Descriptors.create(org.bouncycastle.asn1.a_2.b(Protobuf.class,
                org.bouncycastle.asn1.pkcs.a_2.b(org.bouncycastle.asn1.a_2.b(otherTagClass,
                org.bouncycastle.asn1.pkcs.a_2.b(org.bouncycastle.asn1.a_2.b(tagClass, AtProtobuf.builder().tag(1).build()), 2)), 3)));
    }

    @Override
    public final void encode(Object value, Object context)
            throws IOException {
        // A value that is not a Snapshot throws ClassCastException here.
        Snapshot snapshot = (Snapshot) value;
        ValueEncoderContext encodingContext = (ValueEncoderContext) context;
        throw null;
    }
}
