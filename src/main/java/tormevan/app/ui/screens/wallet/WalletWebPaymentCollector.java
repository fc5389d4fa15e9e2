/*
 * Handler for a PaymentRequestResponse in the wallet view model. When the response message is null
 * or empty, it opens a web payment and then remaps the UI state by its ordinal inside a nested
 * mutable Compose snapshot. The web payment uses the response's page URL, the redirect route given
 * at construction, an optional pop-up route and the external browser flag. A non-empty message is
 * passed to handleWebPaymentError instead, with no navigation and no state change.
 */
package tormevan.app.ui.screens.wallet;

import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.SnapshotKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import tormevan.app.data.payment.custombaseurl.PaymentRequestResponse;

import app.usecases.WebPaymentNavigator;

@DebugMetadata(c = "tormevan.app.ui.screens.wallet.WalletViewModel$requestWebPayment$2", f = "WalletViewModel.kt", l = {}, m = "invokeSuspend")
public final class WalletWebPaymentCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the PaymentRequestResponse passed to create; invokeSuspend casts it back.
    public Object L$0;
    public final WalletViewModel viewModel;
    // Set once in the constructor and copied into every instance that create builds.
    public final String $redirectRoute;

    public WalletWebPaymentCollector(WalletViewModel viewModel, String redirectRoute, Continuation<? super WalletWebPaymentCollector> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
        this.$redirectRoute = redirectRoute;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // Passes both the view model and the redirect route on, so a new run keeps the same
        // redirect target.
        final WalletWebPaymentCollector walletWebPaymentCollector = new WalletWebPaymentCollector(this.viewModel, this.$redirectRoute, (Continuation) completion);
        walletWebPaymentCollector.L$0 = obj;
        return (Continuation<Unit>) (Continuation) walletWebPaymentCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casts the argument to PaymentRequestResponse; other types throw ClassCastException.
        return ((WalletWebPaymentCollector) (Object) create((PaymentRequestResponse) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        ResultKt.throwOnFailure($result);
        PaymentRequestResponse paymentRequestResponse = (PaymentRequestResponse) this.L$0;
        // Both null and "" count as no message and take the payment branch.
        final String message = paymentRequestResponse.getMessage();
        WalletViewModel walletViewModel = this.viewModel;
        // A response without a message opens the payment page, otherwise the message is handled as an error
        if (message == null || message.length() == 0) {
            WebPaymentNavigator webPaymentNavigator = walletViewModel.webPaymentNavigator;
            // For example, when afterSuccessPopUp is true this is
            // "walletRoute/{argumentPlaceholder}", the same string the wallet uses for its back
            // stack entry; when it is false, null is passed.
            String popUpRoute = walletViewModel.args.getAfterSuccessPopUp() ? "walletRoute/{argumentPlaceholder}" : null;
            final String redirectRoute = this.$redirectRoute;
            final boolean externalBrowserFlow = paymentRequestResponse.getExternalBrowserFlow();
            // The page is opened before the state update, so a failure in the snapshot steps below
            // comes after navigation.
            webPaymentNavigator.openWebPayment(paymentRequestResponse.getPaymentPageUrl(), redirectRoute, popUpRoute, externalBrowserFlow);
            Snapshot current = SnapshotKt.currentSnapshot();
            MutableSnapshot parent;
            if (current instanceof MutableSnapshot) {
                parent = (MutableSnapshot) current;
            } else {
                parent = null;
            }
            MutableSnapshot snapshot;
            // Throws if there is no mutable parent or no nested snapshot could be taken.
            if (parent == null || (snapshot = parent.takeNestedMutableSnapshot(null, null)) == null) {
                throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot".toString());
            }
            try {
                Snapshot previous = snapshot.makeCurrent();
                try {
                    final WalletViewModel.UiState o;
                    // Ordinals are taken in pairs: 0 maps to None, 1 and 2 to Debt, 3 and 4 to
                    // AddEditCard, 5 and 6 to PromoAddCard, 7 and 8 to AutoTopUp, 9 and 10 to
                    // TopUp, and 11 to PayRequiredAmount. For example, a state at ordinal 4
                    // becomes AddEditCard. Any ordinal above 11 throws
                    // NoWhenBranchMatchedException, and reordering UiState changes every result.
                    switch (walletViewModel.getState().ordinal()) {
                        case 0:
                            o = WalletViewModel.UiState.None;
                            break;
                        case 1:
                        case 2:
                            o = WalletViewModel.UiState.Debt;
                            break;
                        case 3:
                        case 4:
                            o = WalletViewModel.UiState.AddEditCard;
                            break;
                        case 5:
                        case 6:
                            o = WalletViewModel.UiState.PromoAddCard;
                            break;
                        case 7:
                        case 8:
                            o = WalletViewModel.UiState.AutoTopUp;
                            break;
                        case 9:
                        case 10:
                            o = WalletViewModel.UiState.TopUp;
                            break;
                        case 11:
                            o = WalletViewModel.UiState.PayRequiredAmount;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    // The new state stays private to the nested snapshot until apply below.
                    walletViewModel.setState(o);
                    Unit unit = Unit.INSTANCE;
                } finally {
                    snapshot.restoreCurrent(previous);
                }
                // check throws if the apply fails. The snapshot is still disposed, but the web
                // page is already open.
                snapshot.apply().check();
            } finally {
                snapshot.dispose();
            }
        } else {
            // The message is read again from the response and handed over with the view model.
            WalletViewModel.handleWebPaymentError(paymentRequestResponse.getMessage(), walletViewModel);
        }
        return Unit.INSTANCE;
    }
}
