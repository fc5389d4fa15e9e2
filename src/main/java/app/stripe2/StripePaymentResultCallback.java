/*
 * Turns a Stripe PaymentLauncher result into callbacks. A completed payment with a client secret
 * starts a DataLoader load that requests the charge by its id, with onClientSecret and onCanceled
 * wired into the result and handled stages. A blank secret reports null to onClientSecret instead.
 * Failed and canceled results go straight to onFailed and onCanceled.
 */
package app.stripe2;

import kotlin.text.StringsKt;

import storage.DataLoader;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.internal.MainDispatcherLoader;
import com.stripe.android.payments.paymentlauncher.PaymentLauncher;
import com.stripe.android.payments.paymentlauncher.PaymentResult;

/**
 * Handles the result of a Stripe payment launch.
 */
public final class StripePaymentResultCallback implements PaymentLauncher.PaymentResultCallback {
   public final StripeManager viewModel;
   public final Function1 onClientSecret;
   public final Function0 onCanceled;
   public final Function0 onFailed;
   public final MutableState clientSecretState;

   public StripePaymentResultCallback(StripeManager viewModel, Function1 onClientSecret, Function0 onCanceled, Function0 onFailed, MutableState clientSecretState) {
      this.viewModel = viewModel;
      this.onClientSecret = onClientSecret;
      this.onCanceled = onCanceled;
      this.onFailed = onFailed;
      this.clientSecretState = clientSecretState;
   }

   @Override
   public final void onPaymentResult(PaymentResult result) {
      // The secret is read from the state when the result arrives, not when the callback is built.
      final String clientSecret = (String)this.clientSecretState.getValue();
      if (result instanceof PaymentResult.Completed) {
         if (StringsKt.isBlank(clientSecret)) {
            this.onClientSecret.invoke((Object)null);
         } else {
            // The part of the client secret before "_secret" identifies the charge
            String chargeId = (String)CollectionsKt.first(StringsKt.split(clientSecret, new String[]{"_secret"}, false, 0));
            DataLoader loader = this.viewModel.config;
            kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            // The load's scope runs on the immediate main dispatcher, and the last continuation
            // calls onCanceled.
            DataLoader.load(loader, CoroutineScopeKt.CoroutineScope(MainDispatcherLoader.dispatcher.getImmediate()), null, new StripeChargeRequestContinuation(this.viewModel, chargeId), new StripeChargeResultContinuation(null, this.onCanceled, this.onClientSecret), new StripeChargeHandledContinuation(this.onCanceled, null), null);
         }
      } else if (result instanceof PaymentResult.Failed) {
         this.onFailed.invoke();
      } else if (result instanceof PaymentResult.Canceled) {
         this.onCanceled.invoke();
      }

   }
}
