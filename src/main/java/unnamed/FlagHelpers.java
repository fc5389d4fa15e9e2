/*
 * Static helpers: range checks over the values 1 to 4, a string hash mix and composer state
 * creation. It also issues a fixed sequence of composer calls, registers a provider algorithm from
 * built-up parts and has an unconditional failure.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

public final class FlagHelpers {
    public static boolean isOneOrTwo(int value) {
        boolean result = false;
        // 1 and 2 give true and 3 and 4 give false; any other value throws a NullPointerException.
        switch (value) {
            case 1:
            case 2:
                result = true;
                break;
            case 3:
            case 4:
                result = false;
                break;
            default:
                throw null;
        }
        return result;
    }

    public static boolean isOneOrThree(int value) {
        boolean result = true;
        // 1 and 3 give true and 2 and 4 give false; any other value throws a NullPointerException.
        switch (value) {
            case 1:
            case 3:
                break;
            case 2:
            case 4:
                result = false;
                break;
            default:
                throw null;
        }
        return result;
    }

    public static int hashWithString(String str, int i, int i2) {
        // For ("a", 1, 31) this gives (97 + 1) * 31 = 3038; larger results wrap in int arithmetic.
        return (str.hashCode() + i) * i2;
    }

    public static p1.m_2 createState(androidx.compose.runtime.a_2 composer) {
        // The new state is handed to composer.F before being returned.
        p1.m_2 state = new p1.m_2();
        composer.F(state);
        return state;
    }

    public static void fail() {
        // Always throws a NullPointerException.
        throw null;
    }

    public static void endGroups(Composer composer) {
        composer.J();
        composer.K();
        composer.J();
        composer.J();
    }

    public static void addAlgorithmFromParts(StringBuilder prefix, String middle, String suffix, ConfigurableProvider provider, String key) {
        // Mutates prefix; the joined text becomes the algorithm name registered under key.
        prefix.append(middle);
        prefix.append(suffix);
        provider.addAlgorithm(key, prefix.toString());
    }
}
