/*
 * Declares a callable's reflective view: calls by positional or mapped arguments, plus its name,
 * parameters, return and type parameters, visibility and modifier flags.
 */
package reflect;

import kotlin.reflect.KAnnotatedElement;
import kotlin.reflect.KVisibility;
import java.util.List;
import java.util.Map;

public interface KCallable<R> extends KAnnotatedElement {
   R call(Object... args);

   R callBy(Map<Object, ? extends Object> args);

   String getName();

   List<Object> getParameters();

   KType getReturnType();

   List<Object> getTypeParameters();

   KVisibility getVisibility();

   boolean isAbstract();

   boolean isFinal();

   boolean isOpen();

   boolean isSuspend();
}
