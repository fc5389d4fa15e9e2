/*
 * Two OTP email kinds, each carrying its own name as a string value.
 */
package app.payment4;

public enum OtpEmailType {
    LINK_OTP_EMAIL("LINK_OTP_EMAIL"), NETWORKED_CONNECTIONS_OTP_EMAIL("NETWORKED_CONNECTIONS_OTP_EMAIL");

    public final String value;

    OtpEmailType(String value) {
        this.value = value;
    }
}
