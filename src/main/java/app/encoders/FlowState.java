package app.encoders;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * This package's copy of firebase-encoders-proto's {@code @Protobuf}: the wire tag of a field and
 * how its integers are written. The encoders key their field properties by {@code FlowState.class}.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface FlowState {
    int tag();

    EncodingMode intEncoding();
}
