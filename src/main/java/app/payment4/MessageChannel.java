/*
 * Two channels whose string value equals each constant's own name.
 */
package app.payment4;

public enum MessageChannel {
    EMAIL("EMAIL"),
    SMS("SMS");

    public final String value;

    MessageChannel(String value) {
        this.value = value;
    }
}
