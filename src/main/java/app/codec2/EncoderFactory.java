package app.codec2;

import java.lang.annotation.Annotation;

/**
 * An {@link Annotated} value built in code: one field's wire tag. It is also a {@link ProtoOption},
 * so the shared descriptor helpers that take a ProtoOption accept it.
 */
public final class EncoderFactory extends ProtoOption implements Annotated {

    public EncoderFactory(int tag) {
        super(tag);
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return Annotated.class;
    }
}
