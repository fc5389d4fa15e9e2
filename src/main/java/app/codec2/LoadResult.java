/*
 * Mutable holder for a load source and an integer code, both null until set.
 */
package app.codec2;

public final class LoadResult {
    public LoadSource source;
    public Integer code;
}
