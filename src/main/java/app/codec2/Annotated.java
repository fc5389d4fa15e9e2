package app.codec2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * This package's copy of firebase-encoders-proto's {@code @Protobuf}: the wire tag of an encoder
 * field, stored in the field's properties under {@code Annotated.class}.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Annotated {
    int tag();
}
