/*
 * Writes timestamp under rentalZoneUpdateTimestampKey and zoneId under rentalZoneLanguageCodeKey
 * in a preferences store, as a suspend block over MutablePreferences. The constructor captures
 * both values; invoke has create copy them into a fresh instance bound to the preferences, then
 * runs invokeSuspend, which sets the two keys and returns Unit without suspending.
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
   c = "tormevan.app.data.apppreferences.RiderAppPreferencesRepository$saveRentalZoneUpdateTimestamp$2",
   f = "RiderAppPreferencesRepository.kt",
   l = {},
   m = "invokeSuspend"
)
public final class SaveRentalZoneUpdateTimestamp extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object receiver;
   // Both captured values are final and reused by every copy create makes, so each run writes the
   // same pair.
   public final long timestamp;
   public final String zoneId;

   public SaveRentalZoneUpdateTimestamp(long timestamp, String zoneId, Continuation<? super SaveRentalZoneUpdateTimestamp> completion) {
      super(2, (Continuation)completion);
      this.timestamp = timestamp;
      this.zoneId = zoneId;
   }

   // A new instance per call gives each run its own receiver while the captured values carry over.
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      SaveRentalZoneUpdateTimestamp lambda = new SaveRentalZoneUpdateTimestamp(this.timestamp, this.zoneId, (Continuation)completion);
      lambda.receiver = value;
      return (Continuation)lambda;
   }

   public final Object invoke(Object value, Object completion) {
      SaveRentalZoneUpdateTimestamp lambda = (SaveRentalZoneUpdateTimestamp)(Object)this.create((MutablePreferences)value, (Continuation)completion);
      return lambda.invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      MutablePreferences preferences = (MutablePreferences)this.receiver;
      // Boxed because set takes an object value; both keys are set on the same MutablePreferences
      // before the block returns.
      preferences.set(RiderAppPreferencesRepository.PreferenceKeys.rentalZoneUpdateTimestampKey, new Long(this.timestamp));
      preferences.set(RiderAppPreferencesRepository.PreferenceKeys.rentalZoneLanguageCodeKey, this.zoneId);
      return Unit.INSTANCE;
   }
}
