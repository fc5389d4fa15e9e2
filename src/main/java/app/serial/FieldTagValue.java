package app.serial;

import java.lang.annotation.Annotation;

/**
 * A {@link FieldTag} value built in code: one field's wire tag.
 */
public final class FieldTagValue implements FieldTag {
    public final int tag;

    public FieldTagValue(int tag) {
        this.tag = tag;
    }

    @Override
    public int tag() {
        return this.tag;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return FieldTag.class;
    }
}
