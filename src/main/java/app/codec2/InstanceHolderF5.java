/*
 * Protobuf ObjectEncoder for EmptyT3, shared through INSTANCE. Its static block passes a single
 * AtProtobuf annotation with tag 1 through two helper calls, with no further numbers nested around
 * it.
 */
package app.codec2;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.io.IOException;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

public final class InstanceHolderF5 implements ObjectEncoder {

	/**
	 * Assigned before the static block runs, because static initializers follow textual order.
	 */
	public static final InstanceHolderF5 INSTANCE = new InstanceHolderF5();
    
    static {
        // Descriptor for field tag 1.
        unnamed.g_2.d(unnamed.a_2.g(Protobuf.class, AtProtobuf.builder().tag(1).build()));
    }
    
    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Other argument types fail these casts with ClassCastException.
        EmptyT3 request = (EmptyT3) value;
        ObjectEncoderContext writer = (ObjectEncoderContext) context;
        throw null;
    }
}
