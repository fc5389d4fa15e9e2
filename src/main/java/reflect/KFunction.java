/*
 * Joins KCallable with Kotlin's Function and adds modifier flags for functions.
 */
package reflect;

import kotlin.Function;

public interface KFunction<R> extends KCallable<R>, Function<R> {
   boolean isExternal();

   boolean isInfix();

   boolean isInline();

   boolean isOperator();

   @Override
   boolean isSuspend();
}
