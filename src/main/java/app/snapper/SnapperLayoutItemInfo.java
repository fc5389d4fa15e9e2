/*
 * Base for per-item layout data exposing index, offset and size. A final toString builds one text
 * form from these three getters through the StringConcat and StringFormatter helpers, so every
 * subclass prints alike.
 */
package app.snapper;

import strings.StringConcat;

import dordevik.analytics.StringFormatter;

public abstract class SnapperLayoutItemInfo {

    // overridden methods --------------------------------------------------------------------------

    @Override
    public final String toString() {
        // Each getter is read once before formatting, so the values shown come from a single
        // moment.
        int index = getIndex();
        int offset = getOffset();
        int size = getSize();
        return StringFormatter.finish(StringConcat.start("SnapperLayoutItemInfo(index=", index, ", offset=", offset, ", size="), size, ")");
    }

    // getters/setters -----------------------------------------------------------------------------

    public abstract int getIndex();

    public abstract int getOffset();

    public abstract int getSize();
}
