/*
 * A coroutine body that clears the change-language model's loading flag and yields false; invoke
 * builds a fresh copy for the given Throwable and runs it with Unit.
 */
package changelanguage;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import tormevan.app.ui.screens.changelanguage.ChangeLanguageViewModel;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(
   c = "tormevan.app.ui.screens.changelanguage.ChangeLanguageViewModel$onButtonClick$3",
   f = "ChangeLanguageViewModel.kt",
   l = {},
   m = "invokeSuspend"
)
public final class OnButtonClickContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public final ChangeLanguageViewModel model;

   public OnButtonClickContinuation(ChangeLanguageViewModel model, Continuation<? super OnButtonClickContinuation> completion) {
      super(2, (Continuation)completion);
      this.model = model;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation)(new OnButtonClickContinuation(this.model, (Continuation)completion));
   }

   @Override
   public final Object invoke(Object throwable, Object completion) {
      // A first argument that is not a Throwable fails the cast with ClassCastException; the value
      // is otherwise ignored.
      return ((OnButtonClickContinuation)(Object)this.create((Throwable)throwable, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      // Writes false whatever throwable arrived, so the loading flag is cleared in every case.
      this.model.isLoading.setValue(Boolean.FALSE);
      return Boolean.FALSE;
   }
}
