package app.encoders;

import java.lang.annotation.Annotation;

/**
 * A {@link FlowState} value built in code (the AtProtobuf builder's result): one field's tag and
 * integer encoding.
 */
public final class FieldTag implements FlowState {
    private final int tag;
    private final EncodingMode intEncoding;

    public FieldTag(int tag, EncodingMode intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public int tag() {
        return this.tag;
    }

    @Override
    public EncodingMode intEncoding() {
        return this.intEncoding;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return FlowState.class;
    }
}
