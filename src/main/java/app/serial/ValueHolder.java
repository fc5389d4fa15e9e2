/*
 * Mutable holder of optional input settings. Each field is boxed or an object and starts null, so
 * a field that was never assigned reads as null.
 */
package app.serial;

public final class ValueHolder {

    public Config config = null;
    public Boolean enableInput = null;
    public Integer maxCharLimit = null;
    public Integer maxLines = null;
    public Prompt prompt = null;

    public ValueHolder() {
    }
}
