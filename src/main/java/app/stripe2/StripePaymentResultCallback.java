package app.stripe2;

import bs.o_2;
import bs.s_2;

import data.DataLoader;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import i2.i1_2;

import kotlinx.coroutines.internal.MainDispatcherLoader;

/**
 * Handles the result of a Stripe payment launch.
 */
public final class StripePaymentResultCallback implements rm.a_2.a_3 {
   public final StripeManager viewModel;
   public final Function1 onClientSecret;
   public final Function0 onCanceled;
   public final Function0 onFailed;
   public final i1_2 clientSecretState;

   public StripePaymentResultCallback(StripeManager viewModel, Function1 onClientSecret, Function0 onCanceled, Function0 onFailed, i1_2 clientSecretState) {
      this.viewModel = viewModel;
      this.onClientSecret = onClientSecret;
      this.onCanceled = onCanceled;
      this.onFailed = onFailed;
      this.clientSecretState = clientSecretState;
   }

   @Override
   public final void a(com.stripe.android.payments.paymentlauncher.f_2 result) {
      // The secret is read from state when the result arrives, not when the launch starts.
      final String clientSecret = (String)this.clientSecretState.getValue();
      if (result instanceof com.stripe.android.payments.paymentlauncher.f_2.b_2) {
         if (o_2.q(clientSecret)) {
            // In this branch no charge request starts and the callback receives null.
            this.onClientSecret.invoke((Object)null);
         } else {
            // The part of the client secret before "_secret" identifies the charge
            String chargeId = (String)CollectionsKt.first(s_2.R(clientSecret, new String[]{"_secret"}, 0, 6));
            DataLoader loader = this.viewModel.config;
            kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            // onCanceled serves both as the result step's callback and as the handled step.
            DataLoader.load(loader, CoroutineScopeKt.CoroutineScope(MainDispatcherLoader.dispatcher.getImmediate()), null, new StripeChargeRequestContinuation(this.viewModel, chargeId, null), new StripeChargeResultContinuation(null, this.onCanceled, this.onClientSecret), new StripeChargeHandledContinuation(this.onCanceled, null), null, 34);
         }
      } else if (result instanceof com.stripe.android.payments.paymentlauncher.f_2.a_2) {
         this.onFailed.invoke();
      } else if (result instanceof com.stripe.android.payments.paymentlauncher.f_2.c_2) {
         this.onCanceled.invoke();
      }

   }
}
