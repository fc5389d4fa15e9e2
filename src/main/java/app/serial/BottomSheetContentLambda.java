package app.serial;

import java.lang.annotation.Annotation;

/**
 * A {@link ProtobufAnnotation} value built in code (the AtProtobuf builder's result): one field's
 * wire tag.
 */
public final class BottomSheetContentLambda implements ProtobufAnnotation {
    public final int tag;

    public BottomSheetContentLambda(int tag) {
        this.tag = tag;
    }

    @Override
    public int tag() {
        return this.tag;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return ProtobufAnnotation.class;
    }
}
