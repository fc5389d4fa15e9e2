/*
 * A property with no receiver that is also a no-argument function, read through get.
 */
package reflect;

import kotlin.jvm.functions.Function0;

public interface KProperty0<V> extends KProperty<V>, Function0<V> {
   V get();
}
