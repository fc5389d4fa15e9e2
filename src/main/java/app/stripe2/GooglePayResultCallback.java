/*
 * Forwards Google Pay readiness to onResult and latches resultState to true once readiness is
 * reported.
 */
package app.stripe2;

import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

public final class GooglePayResultCallback implements GooglePayPaymentMethodLauncher.ReadyCallback {
   public final Function1 onResult;
   public final MutableState resultState;

   public GooglePayResultCallback(Function1 onResult, MutableState resultState) {
      this.onResult = onResult;
      this.resultState = resultState;
   }

   @Override
   public final void onReady(boolean result) {
      // Only a true result writes the state, so a later false leaves an earlier true in place.
      if (result) {
         this.resultState.setValue(Boolean.TRUE);
      }

      ((Function1)this.onResult).invoke(result ? Boolean.TRUE : Boolean.FALSE);
   }
}
