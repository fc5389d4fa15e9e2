package app.codec2;

import bg.d_2;
import bg.e_2;
import java.io.IOException;

public final class InstanceHolderF5 implements d_2 {

	public static final InstanceHolderF5 INSTANCE = new InstanceHolderF5();
    
    static {
        // Descriptor for field tag 1.
        unnamed.g_2.d(unnamed.a_2.g(Annotated.class, new EncoderFactory(1)));
    }
    
    @Override
    public final void a(Object value, Object context) throws IOException {
        // A value that is not an EmptyT3, or a context that is not an e_2, fails here.
        EmptyT3 request = (EmptyT3) value;
        e_2 writer = (e_2) context;
        throw null;
    }
}
