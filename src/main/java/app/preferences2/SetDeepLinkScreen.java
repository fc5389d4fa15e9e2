/*
 * Writes screen under deepLinkScreenKey in a preferences store, as a suspend block over
 * MutablePreferences. The constructor captures screen; invoke clones it through create with the
 * preferences bound as receiver and runs invokeSuspend, which sets one String key and returns
 * Unit.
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
   c = "tormevan.app.data.apppreferences.RiderAppPreferencesRepository$setDeepLinkScreen$2",
   f = "RiderAppPreferencesRepository.kt",
   l = {},
   m = "invokeSuspend"
)
public final class SetDeepLinkScreen extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object receiver;
   public final String screen;

   public SetDeepLinkScreen(String screen, Continuation<? super SetDeepLinkScreen> completion) {
      super(2, (Continuation)completion);
      this.screen = screen;
   }

   // The copy shares screen but gets its own receiver, so a run does not modify this instance.
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      SetDeepLinkScreen lambda = new SetDeepLinkScreen(this.screen, (Continuation)completion);
      lambda.receiver = value;
      return (Continuation)lambda;
   }

   public final Object invoke(Object value, Object completion) {
      SetDeepLinkScreen lambda = (SetDeepLinkScreen)(Object)this.create((MutablePreferences)value, (Continuation)completion);
      return lambda.invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      MutablePreferences preferences = (MutablePreferences)this.receiver;
      // The string is stored as given, with no trimming or checks, replacing any earlier value.
      preferences.set(RiderAppPreferencesRepository.PreferenceKeys.deepLinkScreenKey, this.screen);
      return Unit.INSTANCE;
   }
}
