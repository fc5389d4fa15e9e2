package app.serial;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * This package's copy of firebase-encoders-proto's {@code @Protobuf}: the wire tag of an encoder
 * field, stored in the field's properties under {@code ProtobufAnnotation.class}.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ProtobufAnnotation {
    int tag();
}
