package reflect;

/**
 * Combines the declaration container, annotated element and classifier roles in one type.
 */
public interface KClass<T> extends KDeclarationContainer, KAnnotatedElement, KClassifier {
   String b();

   boolean g(Object value);
}
