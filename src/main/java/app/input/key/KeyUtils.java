/*
 * Gathers static helpers for text building, creating key-event info, converting Compose keys and
 * extracting ASN.1 octets; none of them keeps state.
 */
package app.input.key;

import java.util.Collections;
import java.util.HashMap;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.util.Arrays;

import androidx.compose.ui.input.key.Key_androidKt;
import app.encoders.EncodingMode;
import app.encoders.KeyEventInfo;

public final class KeyUtils {
    public static StringBuilder appendToBuilder(String s) {
        StringBuilder sb = new StringBuilder();
        sb.append(s);
        return sb;
    }

    public static KeyEventInfo createKeyEventInfo(HashMap map, int i, EncodingMode encodingMode) {
        Collections.unmodifiableMap(new HashMap<>(map));
        return new KeyEventInfo(i, encodingMode);
    }

    /**
     * Converts five Android key codes in argument order and discards the results; KeyCode's
     * initializer calls it for runs of codes.
     */
    public static void defineKeyGroup(int keyUp, int keyDown, int keyLeft, int keyRight, int keyView) {
        Key_androidKt.Key(keyUp);
        Key_androidKt.Key(keyDown);
        Key_androidKt.Key(keyLeft);
        Key_androidKt.Key(keyRight);
        Key_androidKt.Key(keyView);
    }

    /**
     * Reads element i as an octet string and returns a copy, so changing the result leaves the
     * sequence's bytes intact; an out-of-range i or an element that is not an octet string throws.
     */
    public static byte[] getOctetsAt(ASN1Sequence aSN1Sequence, int i) {
        return Arrays.clone(ASN1OctetString.getInstance(aSN1Sequence.getObjectAt(i)).getOctets());
    }
}
