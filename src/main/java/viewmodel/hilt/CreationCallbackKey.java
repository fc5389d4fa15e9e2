/*
 * Typed CreationExtras key for the function that builds an assisted view model from its factory.
 */
package viewmodel.hilt;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function1;

public final class CreationCallbackKey implements CreationExtras.Key<Function1<Object, ViewModel>> {}
