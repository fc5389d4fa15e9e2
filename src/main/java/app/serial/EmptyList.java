/*
 * Builds a ChatSupportState whose entries field is set to a freshly built EntryCollection, which
 * must be empty.
 */
package app.serial;

public final class EmptyList
        extends ChatSupportState {

    public EmptyList() {
        super();
        EntryCollection emptyEntries = new EntryCollection();
        // A new collection that already holds entries aborts construction with
        // IllegalArgumentException.
        if (!emptyEntries.isEmpty()) {
            throw new IllegalArgumentException();
        }
        entries = emptyEntries;
    }
}
