/*
 * Interface with a single method that reports an int count.
 */
package app.encoders;

public interface CountedItem {
    int count();
}
