/*
 * Writes joinId under loyaltyJoinIdKey in a preferences store as a suspend block over
 * MutablePreferences. invoke calls create, which copies joinId into a new instance and binds the
 * preferences as receiver, and then runs that instance's invokeSuspend, which sets one Integer key
 * and returns Unit without suspending.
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
   c = "tormevan.app.data.apppreferences.RiderAppPreferencesRepository$setLoyaltyJoinIdForLevelFinishedDialog$2",
   f = "RiderAppPreferencesRepository.kt",
   l = {},
   m = "invokeSuspend"
)
public final class SetLoyaltyJoinIdForLevelFinishedDialog extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object receiver;
   public final int joinId;

   // The 2 passed to super is the arity: one preferences argument plus the continuation.
   public SetLoyaltyJoinIdForLevelFinishedDialog(int joinId, Continuation<? super SetLoyaltyJoinIdForLevelFinishedDialog> completion) {
      super(2, (Continuation)completion);
      this.joinId = joinId;
   }

   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      SetLoyaltyJoinIdForLevelFinishedDialog lambda = new SetLoyaltyJoinIdForLevelFinishedDialog(this.joinId, (Continuation)completion);
      lambda.receiver = value;
      return (Continuation)lambda;
   }

   public final Object invoke(Object value, Object completion) {
      SetLoyaltyJoinIdForLevelFinishedDialog lambda = (SetLoyaltyJoinIdForLevelFinishedDialog)(Object)this.create((MutablePreferences)value, (Continuation)completion);
      return lambda.invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      // Rethrows a failure in the resume value before the write.
      ResultKt.throwOnFailure(result);
      MutablePreferences preferences = (MutablePreferences)this.receiver;
      // joinId is boxed for the generic set, replacing any id stored under the key.
      preferences.set(RiderAppPreferencesRepository.PreferenceKeys.loyaltyJoinIdKey, new Integer(this.joinId));
      return Unit.INSTANCE;
   }
}
