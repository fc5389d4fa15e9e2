package app.codec2;

import bg.d_2;
import bg.e_2;
import java.io.IOException;

public final class InstanceHolderF7 implements d_2 {

	public static final InstanceHolderF7 INSTANCE = new InstanceHolderF7();
    
    static {
        // Descriptor chain for field tags 1 to 2.
        unnamed.g_2.d(unnamed.a_2.g(Annotated.class,
                unnamed.f_2.e(unnamed.a_2.g(Annotated.class, new EncoderFactory(1)), 2)));
    }
    
    @Override
    public final void a(Object value, Object context) throws IOException {
        // A value that is not a ReservedHolderE, or a context that is not an e_2, fails here.
        ReservedHolderE request = (ReservedHolderE) value;
        e_2 writer = (e_2) context;
        throw null;
    }
}
