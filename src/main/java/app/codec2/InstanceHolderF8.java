/*
 * Protobuf ObjectEncoder for PairedHolder, shared through INSTANCE. Class initialization builds an
 * AtProtobuf annotation with tag 1 and passes it, with the number 2, through nested helper calls.
 */
package app.codec2;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.io.IOException;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

public final class InstanceHolderF8 implements ObjectEncoder {

	/**
	 * Assigned before the static block executes, because static initializers run in textual order.
	 */
	public static final InstanceHolderF8 INSTANCE = new InstanceHolderF8();
    
    static {
        // Descriptor chain for field tags 1 to 2.
        unnamed.g_2.d(unnamed.a_2.g(Protobuf.class,
                unnamed.f_2.e(unnamed.a_2.g(Protobuf.class, AtProtobuf.builder().tag(1).build()), 2)));
    }
    
    @Override
    public final void encode(Object value, Object encoder) throws IOException {
        // Arguments of other types fail these casts with ClassCastException.
        PairedHolder request = (PairedHolder) value;
        ObjectEncoderContext writer = (ObjectEncoderContext) encoder;
        throw null;
    }
}
