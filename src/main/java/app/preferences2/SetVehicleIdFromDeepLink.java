/*
 * Writes vehicleId under vehicleIdFromDeepLinkKey in a preferences store, as a suspend block over
 * MutablePreferences. invoke has create copy vehicleId into a fresh instance with the preferences
 * as receiver, then runs invokeSuspend, which sets one String key and returns Unit.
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
   c = "tormevan.app.data.apppreferences.RiderAppPreferencesRepository$setVehicleIdFromDeepLink$2",
   f = "RiderAppPreferencesRepository.kt",
   l = {},
   m = "invokeSuspend"
)
public final class SetVehicleIdFromDeepLink extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object receiver;
   // Captured once and shared by each copy that create produces.
   public final String vehicleId;

   public SetVehicleIdFromDeepLink(String vehicleId, Continuation<? super SetVehicleIdFromDeepLink> completion) {
      super(2, (Continuation)completion);
      this.vehicleId = vehicleId;
   }

   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      SetVehicleIdFromDeepLink lambda = new SetVehicleIdFromDeepLink(this.vehicleId, (Continuation)completion);
      lambda.receiver = value;
      return (Continuation)lambda;
   }

   public final Object invoke(Object value, Object completion) {
      SetVehicleIdFromDeepLink lambda = (SetVehicleIdFromDeepLink)(Object)this.create((MutablePreferences)value, (Continuation)completion);
      return lambda.invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      // A failure in the resume value is rethrown here, so the key stays unwritten.
      ResultKt.throwOnFailure(result);
      MutablePreferences preferences = (MutablePreferences)this.receiver;
      // Overwrites any value already stored under the key.
      preferences.set(RiderAppPreferencesRepository.PreferenceKeys.vehicleIdFromDeepLinkKey, this.vehicleId);
      return Unit.INSTANCE;
   }
}
