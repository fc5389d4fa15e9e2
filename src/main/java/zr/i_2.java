/*
 * A property that also acts as a function from receiver T to V.
 */
package zr;

import kotlin.jvm.functions.Function1;

import reflect.KProperty;

public interface i_2<T, V> extends KProperty<V>, Function1<T, V> {
   void d();

   V get(T receiver);
}
