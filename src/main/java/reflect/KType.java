/*
 * A type view exposing its type projections, a classifier and a boolean query.
 */
package reflect;

import kotlin.reflect.KAnnotatedElement;
import kotlin.reflect.KClassifier;
import kotlin.reflect.KTypeProjection;
import java.util.List;

public interface KType extends KAnnotatedElement {
   List<KTypeProjection> c();

   KClassifier e();

   boolean a();
}
