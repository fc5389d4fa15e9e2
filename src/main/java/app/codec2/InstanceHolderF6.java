/*
 * Protobuf ObjectEncoder for EmptyHolderD2, shared through INSTANCE. The static block nests the
 * deepest of the helper chains here. The innermost call builds an AtProtobuf annotation with tag
 * 1, and each enclosing pair of calls wraps it with Protobuf.class and the next number, 2 through
 * 10. The outermost helper call then receives the whole chain.
 */
package app.codec2;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.io.IOException;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

public final class InstanceHolderF6 implements ObjectEncoder {

	/**
	 * Assigned before the static block runs, because static initializers execute in textual order.
	 * The helper chain therefore runs on first use of this class.
	 */
	public static final InstanceHolderF6 INSTANCE = new InstanceHolderF6();
    
    static {
        // Descriptor chain for field tags 1 to 10.
        unnamed.g_2.d(unnamed.a_2.g(Protobuf.class,
                unnamed.f_2.e(unnamed.a_2.g(Protobuf.class,
                unnamed.f_2.e(unnamed.a_2.g(Protobuf.class,
                unnamed.f_2.e(unnamed.a_2.g(Protobuf.class,
                unnamed.f_2.e(unnamed.a_2.g(Protobuf.class,
                unnamed.f_2.e(unnamed.a_2.g(Protobuf.class,
                unnamed.f_2.e(unnamed.a_2.g(Protobuf.class,
                unnamed.f_2.e(unnamed.a_2.g(Protobuf.class,
                unnamed.f_2.e(unnamed.a_2.g(Protobuf.class,
                unnamed.f_2.e(unnamed.a_2.g(Protobuf.class, AtProtobuf.builder().tag(1).build()), 2)), 3)), 4)), 5)), 6)), 7)),
                8)), 9)), 10)));
    }
    
    @Override
    public final void encode(Object value, Object context) throws IOException {
        // An argument that is not an EmptyHolderD2 or an ObjectEncoderContext throws
        // ClassCastException.
        EmptyHolderD2 request = (EmptyHolderD2) value;
        ObjectEncoderContext writer = (ObjectEncoderContext) context;
        throw null;
    }
}
