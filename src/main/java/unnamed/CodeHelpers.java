/*
 * Small static helpers: a flag-based value adjustment, a code-to-letter lookup, provider algorithm
 * registration followed by string joining, and a fixed sequence of composer calls.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

import values.FlaggedValue;

public final class CodeHelpers {
    public static float adjustedValue(FlaggedValue data) {
        // Flagged values gain 100, so 2.5 flagged gives 102.5 and unflagged stays 2.5.
        float value = data.isFlagged() ? data.getValue() + 100 : data.getValue();
        return value;
    }

    public static String codeToLetter(int code) {
        // Codes 1 to 8 each map to one letter; any other code throws a NullPointerException.
        switch (code) {
            case 1:
                return "Y";
            case 2:
                return "N";
            case 3:
                return "U";
            case 4:
                return "A";
            case 5:
                return "C";
            case 6:
                return "D";
            case 7:
                return "R";
            case 8:
                return "I";
            default:
                throw null;
        }
    }

    public static String addAlgorithmAndConcat(ConfigurableProvider provider, String key, String suffix, String first, String second) {
        // Registration happens before the joined string is built; the key and suffix do not appear
        // in the result.
        provider.addAlgorithm(key, suffix);
        return new StringBuilder().append(first).append(second).toString();
    }

    public static void endAllGroups(Composer composer) {
        // Issues five calls in fixed order with K in the middle.
        composer.J();
        composer.J();
        composer.K();
        composer.J();
        composer.J();
    }
}
