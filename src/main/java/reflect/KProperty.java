/*
 * Marks a KCallable that models a property; it adds no members.
 */
package reflect;

public interface KProperty<V> extends KCallable<V> {
}
