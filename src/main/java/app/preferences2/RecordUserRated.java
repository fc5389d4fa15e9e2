/*
 * Sets userRatedUsKey to true in a preferences store, as a suspend block over MutablePreferences.
 * invoke builds a bound copy through create and runs its invokeSuspend, which writes that one
 * Boolean key and returns Unit without suspending.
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
   c = "tormevan.app.data.apppreferences.RiderAppPreferencesRepository$userRatedUs$2",
   f = "RiderAppPreferencesRepository.kt",
   l = {},
   m = "invokeSuspend"
)
public final class RecordUserRated extends SuspendLambda implements Function2<Object, Object, Object> {
   // Holds the MutablePreferences handed to create; invokeSuspend casts it back before writing.
   public Object receiver;

   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      RecordUserRated lambda = new RecordUserRated(2, completion);
      lambda.receiver = value;
      return (Continuation)lambda;
   }

   public final Object invoke(Object value, Object completion) {
      RecordUserRated lambda = (RecordUserRated)(Object)this.create((MutablePreferences)value, (Continuation)completion);
      return lambda.invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      // Rethrows a failure carried in the resume value, so no write happens after a failed resume.
      ResultKt.throwOnFailure(result);
      MutablePreferences preferences = (MutablePreferences)this.receiver;
      // Setting TRUE again leaves the stored flag unchanged, so repeated calls have the same
      // effect as one.
      preferences.set(RiderAppPreferencesRepository.PreferenceKeys.userRatedUsKey, Boolean.TRUE);
      return Unit.INSTANCE;
   }

   // Unusable stub constructor, always throws
   public RecordUserRated() {
      super(0);
      throw null;
   }

   // An arity of 2 covers the preferences argument plus the continuation.
   public RecordUserRated(int arity, Continuation completion) {
      super(arity, completion);
   }
}
