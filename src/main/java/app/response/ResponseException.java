/*
 * Defines a checked exception that carries a numeric protocol error code, a fixed description and
 * a caller-supplied detail. Instances are built directly, from an error type looked up in
 * ProtocolErrors, or through ErrorFactory for two preset errors.
 */
package app.response;

import payment.ProtocolErrors;

public final class ResponseException extends Exception {
    public static final int DEFAULT_CODE;
    public final int code;
    public final String description;
    public final String detail;

    static {
        DEFAULT_CODE = 0;
    }

    public ResponseException(int code, String description, String detail) {
        // The message joins all three parts, so (203, "Bad", "amount") gives "203 - Bad (amount)".
        super(code + " - " + description + " (" + detail + ")");
        this.code = code;
        this.description = description;
        this.detail = detail;
    }

    /**
     * Code and description both come from ProtocolErrors for the same errorType; only the detail
     * comes from the caller.
     */
    public ResponseException(int errorType, String detail) {
        this(ProtocolErrors.getCode(errorType), ProtocolErrors.getDescription(errorType), detail);
    }

    /**
     * Each factory method fixes the code and its description text and passes the caller's string
     * through as the detail.
     */
    public static final class ErrorFactory {
        public static ResponseException invalidDataFormat(String description) {
            return new ResponseException(203, "Data element not in the required format or value is invalid as defined in Table A.1", description);
        }

        public static ResponseException missingElement(String description) {
            return new ResponseException(201, "A message element required as defined in Table A.1 is missing from the message.", description);
        }
    }
}
