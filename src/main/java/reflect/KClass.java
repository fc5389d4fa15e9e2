/*
 * Declares a class handle joining Kotlin's container, annotation and classifier views, plus two
 * members.
 */
package reflect;

import kotlin.reflect.KAnnotatedElement;
import kotlin.reflect.KClassifier;
import kotlin.reflect.KDeclarationContainer;

public interface KClass<T> extends KDeclarationContainer, KAnnotatedElement, KClassifier {
   String b();

   boolean g(Object value);
}
