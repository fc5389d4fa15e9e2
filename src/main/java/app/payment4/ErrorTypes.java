/*
 * Maps integer codes 1 to 7 to snake_case wire strings and to constant names, and back. It also
 * has a separate code check for 1 to 4, a two-way choice between connections strings, and a helper
 * that writes a list's size to a Parcel. Each mapping throws for codes it does not cover, except
 * toConstantNameOrNull.
 */
package app.payment4;

import android.os.Parcel;

import java.util.Iterator;
import java.util.List;

public final class ErrorTypes {
    /**
     * Any code outside 1 to 7 throws NullPointerException through throw null.
     */
    public static String toWireValue(int i) {
        switch (i) {
            default:
                throw null;

            case 1:
                return "api_connection_error";

            case 2:
                return "api_error";

            case 3:
                return "authentication_error";

            case 4:
                return "card_error";

            case 5:
                return "idempotency_error";

            case 6:
                return "invalid_request_error";

            case 7:
                return "rate_limit_error";
        }
    }

    /**
     * Returns the code itself for 1 to 4 (for example, 3 gives 3) and throws NullPointerException
     * for anything else, such as 5 or 0.
     */
    public static int toCodeIndex(int i) {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4)
                        throw null;
                    return 4;
                }
                i = 3;
            } else {
                i = 2;
            }
        } else {
            i = 1;
        }
        return i;
    }

    /**
     * Code 1 selects the consent combined logo string and code 2 the mobile native one; any other
     * code throws NullPointerException.
     */
    public static String getConnectionsTypeWire(int i) {
        if (i != 1) {
            if (i != 2)
                throw null;
            return "connections_mobile_native";
        }
        return "connections_consent_combined_logo";
    }

    /**
     * The size is written before any element, so whatever is written from the returned iterator
     * follows the count that a reader needs first.
     */
    public static Iterator writeListSize(List list, Parcel parcel) {
        parcel.writeInt(list.size());
        return list.iterator();
    }

    public static String toConstantName(int i) {
        switch (i) {
            default:
                throw null;

            case 1:
                return "ApiConnectionError";

            case 2:
                return "ApiError";

            case 3:
                return "AuthenticationError";

            case 4:
                return "CardError";

            case 5:
                return "IdempotencyError";

            case 6:
                return "InvalidRequestError";

            case 7:
                return "RateLimitError";
        }
    }

    /**
     * Falls through to the string "null" for any code outside 1 to 7.
     */
    public static String toConstantNameOrNull(int i) {
        switch (i) {
            case 1:
                return "ApiConnectionError";

            case 2:
                return "ApiError";

            case 3:
                return "AuthenticationError";

            case 4:
                return "CardError";

            case 5:
                return "IdempotencyError";

            case 6:
                return "InvalidRequestError";

            case 7:
                return "RateLimitError";
        }
        return "null";
    }

    /**
     * Reverses toConstantName exactly; wire strings such as "card_error" are not accepted and
     * raise IllegalArgumentException.
     */
    public static int fromConstantName(String string) {
        if (string == null) {
            throw new NullPointerException("Name is null");
        }
        if (string.equals("ApiConnectionError")) {
            return 1;
        }
        if (string.equals("ApiError")) {
            return 2;
        }
        if (string.equals("AuthenticationError")) {
            return 3;
        }
        if (string.equals("CardError")) {
            return 4;
        }
        if (string.equals("IdempotencyError")) {
            return 5;
        }
        if (string.equals("InvalidRequestError")) {
            return 6;
        }
        if (string.equals("RateLimitError")) {
            return 7;
        }
        throw new IllegalArgumentException("No enum constant com.stripe.android.model.SetupIntent.Error.Type." + string);
    }
}
