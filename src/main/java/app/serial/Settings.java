/*
 * Mutable bag of optional display settings. Every field is boxed and starts null, so an unset
 * value can be told apart from a default one.
 */
package app.serial;

public final class Settings {

    public Boolean enabled = null;
    public Icon icon = null;
    public Layout layout = null;
    public Style style = null;
    public Theme theme = null;
    public Float scale = null;

    public Settings() {
    }
}
