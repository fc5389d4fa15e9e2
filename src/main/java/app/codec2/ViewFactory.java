/*
 * KeyValueStore that can also return a SubListView through asList.
 */
package app.codec2;

public interface ViewFactory extends KeyValueStore {
    public SubListView asList(Object cells);
}
