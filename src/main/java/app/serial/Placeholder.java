/*
 * A field-less marker type that SerializerRegistry pairs with PlaceholderEncoder.
 */
package app.serial;

public final class Placeholder {

    public Placeholder() {
    }
}
