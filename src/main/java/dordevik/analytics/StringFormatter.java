/*
 * Appends an int and a suffix to a builder the caller supplies, and returns the finished string.
 */
package dordevik.analytics;

/**
 * The second half of an R8-outlined string template: appends the last value and the closing text
 * to a builder started by strings.StringConcat, and returns the whole string.
 */
public final class StringFormatter {

    /**
     * Changes the builder passed in: a builder holding "Level ", 3 and " done" gives "Level 3
     * done".
     */
    public static String finish(StringBuilder sb, int value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }
}
