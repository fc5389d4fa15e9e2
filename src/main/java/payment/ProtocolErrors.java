/*
 * Maps a 1-based int onto ProtocolError.values(): errorType 1 reads values()[0], and 2 reads
 * values()[1].
 */
package payment;

import com.stripe.android.stripe3ds2.transactions.ProtocolError;

/**
 * The 3DS2 protocol errors as R8 unboxed them: an error is its ProtocolError's ordinal + 1 (0 is
 * null); code and description come from the served enum.
 */
public final class ProtocolErrors {
    public static int getCode(int errorType) {
        // 0, negative values and values past the enum's size throw ArrayIndexOutOfBoundsException.
        return ProtocolError.values()[errorType - 1].getCode();
    }

    public static String getDescription(int errorType) {
        return ProtocolError.values()[errorType - 1].getDescription();
    }
}
