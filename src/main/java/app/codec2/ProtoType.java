package app.codec2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Protobuf field-tag annotation type under which the log-event encoders key their field
 * properties.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ProtoType {
    int tag();
}
