package app.codec2;

import bg.d_2;
import bg.e_2;
import java.io.IOException;

public final class InstanceHolderFA implements d_2 {

	public static final InstanceHolderFA INSTANCE = new InstanceHolderFA();
    
    static {
        // Descriptor chain for field tags 1 to 2.
        unnamed.g_2.d(unnamed.a_2.g(Annotated.class,
                unnamed.f_2.e(unnamed.a_2.g(Annotated.class, new EncoderFactory(1)), 2)));
    }
    
    @Override
    public final void a(Object value, Object encoded) throws IOException {
        // A value that is not a RequestLf, or an argument that is not an e_2, fails here.
        RequestLf request = (RequestLf) value;
        e_2 writer = (e_2) encoded;
        throw null;
    }
}
