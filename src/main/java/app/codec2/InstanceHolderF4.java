/*
 * Protobuf ObjectEncoder for EmptyValueD, shared through INSTANCE. The static block starts from an
 * AtProtobuf annotation with tag 1 innermost. Enclosing helper calls then add the numbers 2 and 3,
 * working outward.
 */
package app.codec2;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.io.IOException;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

public final class InstanceHolderF4 implements ObjectEncoder {

	/**
	 * Assigned before the static block runs, because static initializers follow textual order.
	 */
	public static final InstanceHolderF4 INSTANCE = new InstanceHolderF4();
    
    static {
        // Descriptor chain for field tags 1 to 3.
        unnamed.g_2.d(unnamed.a_2.g(Protobuf.class,
                unnamed.f_2.e(unnamed.a_2.g(Protobuf.class,
                unnamed.f_2.e(unnamed.a_2.g(Protobuf.class, AtProtobuf.builder().tag(1).build()), 2)), 3)));
    }
    
    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Passing anything but an EmptyValueD or an ObjectEncoderContext throws
        // ClassCastException.
        EmptyValueD request = (EmptyValueD) value;
        ObjectEncoderContext writer = (ObjectEncoderContext) context;
        throw null;
    }
}
