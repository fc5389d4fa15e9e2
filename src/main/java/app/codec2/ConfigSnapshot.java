/*
 * Takes eleven values from a ConfigBuilder at construction time and keeps them in final fields. If
 * a builder field is reassigned later, a snapshot that already exists keeps the value it copied.
 */
package app.codec2;

/**
 * Immutable snapshot assembled from a ConfigBuilder.
 * All fields are final; the constructor copies builder state.
 */
public final class ConfigSnapshot {
    public final String  title;
    public final String  subtitle;
    public final String  description;
    public final String  link;
    public final ValueType payload;
    public final String  locale;
    /**
     * These boxed fields hold whatever the builder held, including null, so unboxing them can
     * throw NullPointerException.
     */
    public final Boolean enabled;
    public final Boolean visible;
    public final Boolean trusted;
    public final Integer priority;
    public final Integer maxCount;

    public ConfigSnapshot(ConfigBuilder builder) {
        this.title       = builder.title;
        this.subtitle    = builder.subtitle;
        this.description = builder.description;
        this.link        = builder.link;
        this.payload     = builder.payload;
        this.locale      = builder.locale;
        this.enabled     = builder.enabled;
        this.visible     = builder.visible;
        this.trusted     = builder.trusted;
        this.priority    = builder.priority;
        this.maxCount    = builder.maxCount;
    }
}
