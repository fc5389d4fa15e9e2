/*
 * Starts a string builder with two ints framed by three text pieces and returns it unfinished, so
 * the caller can append more. Example: ("Size(w=", 3, ", h=", 4, ", d=") holds "Size(w=3, h=4,
 * d=".
 */
package strings;

/**
 * The first half of an R8-outlined string template: a builder holding the text up to the last
 * value. StringFormatter.finish appends that value and the closing text.
 */
public final class StringConcat {

    public static StringBuilder start(String prefix, int first, String middle, int second, String suffix) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(first);
        sb.append(middle);
        sb.append(second);
        sb.append(suffix);
        return sb;
    }
}
