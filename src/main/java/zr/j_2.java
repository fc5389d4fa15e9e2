/*
 * A property that also acts as a function of D and E.
 */
package zr;

import kotlin.jvm.functions.Function2;

import reflect.KProperty;

public interface j_2<D, E, V> extends KProperty<V>, Function2<D, E, V> {
   void i();
}
