package reflect;

import java.util.List;

public interface KType extends KAnnotatedElement {
   List<KTypeProjection> c();

   KClassifier e();

   boolean a();
}
