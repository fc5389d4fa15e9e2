/*
 * Writes fleetId under userFleetIdKey in a preferences store through a suspend block over
 * MutablePreferences. invoke lets create clone the captured fleetId into a new instance with the
 * preferences as receiver, then runs invokeSuspend, which sets one Integer key and returns Unit.
 */
package app.preferences2;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import androidx.datastore.preferences.core.MutablePreferences;

@DebugMetadata(
   c = "tormevan.app.data.apppreferences.RiderAppPreferencesRepository$saveUserFleetId$2",
   f = "RiderAppPreferencesRepository.kt",
   l = {},
   m = "invokeSuspend"
)
public final class SaveUserFleetId extends SuspendLambda implements Function2<Object, Object, Object> {
   // Per-run target, assigned only in create and read by invokeSuspend.
   public Object receiver;
   public final int fleetId;

   public SaveUserFleetId(int fleetId, Continuation<? super SaveUserFleetId> completion) {
      super(2, (Continuation)completion);
      this.fleetId = fleetId;
   }

   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      SaveUserFleetId lambda = new SaveUserFleetId(this.fleetId, (Continuation)completion);
      lambda.receiver = value;
      return (Continuation)lambda;
   }

   public final Object invoke(Object value, Object completion) {
      SaveUserFleetId lambda = (SaveUserFleetId)(Object)this.create((MutablePreferences)value, (Continuation)completion);
      return lambda.invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      MutablePreferences preferences = (MutablePreferences)this.receiver;
      // The int is boxed for the generic set; any value already under the key is replaced.
      preferences.set(RiderAppPreferencesRepository.PreferenceKeys.userFleetIdKey, new Integer(this.fleetId));
      return Unit.INSTANCE;
   }
}
