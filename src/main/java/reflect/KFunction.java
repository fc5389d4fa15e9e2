package reflect;

import stdlib.Function;

public interface KFunction<R> extends KCallable<R>, Function<R> {
   boolean isExternal();

   boolean isInfix();

   boolean isInline();

   boolean isOperator();

   /**
    * Redeclared here with the same contract as KCallable.isSuspend.
    */
   @Override
   boolean isSuspend();
}
