package app.codec2;

import java.lang.annotation.Annotation;

/**
 * A {@link ProtoType} value built in code (the AtProtobuf builder's result): one field's wire tag.
 */
public class ProtoOption implements ProtoType {
    public final int tag;

    public ProtoOption(int tag) {
        this.tag = tag;
    }

    @Override
    public int tag() {
        return this.tag;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return ProtoType.class;
    }
}
