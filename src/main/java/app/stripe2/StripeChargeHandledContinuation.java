/*
 * A coroutine body that runs a no-argument callback and then yields false;
 * StripePaymentResultCallback passes its onCanceled callback here as the final handler of the
 * charge load.
 */
package app.stripe2;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(
   c = "tormevan.app.ui.screens.stripe.StripeManager$stripeChargeHandledIntent$3",
   f = "StripeManager.kt",
   l = {},
   m = "invokeSuspend"
)
public final class StripeChargeHandledContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Function0<Unit> onHandled;

   public StripeChargeHandledContinuation(Function0<Unit> handled, Continuation<? super StripeChargeHandledContinuation> completion) {
      super(2, (Continuation)completion);
      this.onHandled = handled;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation)(new StripeChargeHandledContinuation(this.onHandled, (Continuation)completion));
   }

   @Override
   public final Object invoke(Object throwable, Object completion) {
      // The first argument is cast to Throwable, so any other type fails with ClassCastException;
      // the throwable itself is not used.
      return ((StripeChargeHandledContinuation)(Object)this.create((Throwable)throwable, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      this.onHandled.invoke();
      // The Boolean false is the body's result, returned only after the callback has run.
      return Boolean.FALSE;
   }
}
