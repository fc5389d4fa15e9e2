/*
 * Joins i_2 with KProperty and adds no members of its own.
 */
package zr;

import reflect.KProperty;

public interface g_2<T, V> extends i_2<T, V>, KProperty<V> {
}
