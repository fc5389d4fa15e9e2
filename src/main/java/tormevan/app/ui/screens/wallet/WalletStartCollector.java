/*
 * Startup body for the wallet view model. While the wallet fetcher's state value is null, it sends
 * a "wallet" outcome through OneSignal. If the args ask to add a card and the stored addCard flag
 * is still false, it also sets the UI state to AddEditCard and the flag to true in one nested
 * snapshot, then navigates to a GarviTec route. Every run then calls loadInitialData and launches
 * ObserveWalletStateCoroutine. Finally it registers seven navigation result handlers on the wallet
 * route's back stack entry with the same scope.
 */
package tormevan.app.ui.screens.wallet;

import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.SnapshotKt;

import com.onesignal.OneSignal;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import androidx.lifecycle.SavedStateHandle;
import app.extensions.NavigationResultsKt;

import app.ui.navigation2.NavigationResultKey;

import garvitec.GarviTecRouteKt;

import app.ui.navigation.Navigator;

import walletactions.GarviTecResultCoroutine;
import walletactions.ObserveWalletStateCoroutine;
import walletactions.PaymentMethodUpdatedCoroutine;
import walletactions.PaymentSuccessCoroutine;
import walletactions.FenbeTroCoroutine;
import walletactions.WebPaymentCardAddedCoroutine;

import tormevan.app.ui.screens.paymentaddcard.GarviTecArgs;

@DebugMetadata(c = "tormevan.app.ui.screens.wallet.WalletViewModel$container$1$1", f = "WalletViewModel.kt", l = {}, m = "invokeSuspend")
public final class WalletStartCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the CoroutineScope passed to create; every step below uses it.
    public Object L$0;
    public final WalletViewModel viewModel;

    public WalletStartCollector(WalletViewModel viewModel, Continuation<? super WalletStartCollector> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // A fresh instance per call keeps each run's L$0 separate.
        final WalletStartCollector walletStartCollector = new WalletStartCollector(this.viewModel, (Continuation) completion);
        walletStartCollector.L$0 = obj;
        return (Continuation<Unit>) (Continuation) walletStartCollector;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Casts obj to CoroutineScope; other types throw ClassCastException.
        return ((WalletStartCollector) (Object) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows a failure in the result before OneSignal or navigation is touched.
        ResultKt.throwOnFailure($result);
        CoroutineScope receiver$0 = (CoroutineScope) this.L$0;
        WalletViewModel walletViewModel = this.viewModel;
        // Once the fetcher holds a value, the outcome, the card flag and the navigation are all
        // skipped. Loading and the handlers below still run.
        if (walletViewModel.walletFetcher.getState().getValue() == null) {
            OneSignal.sendOutcome("wallet");
            WalletArgs args = walletViewModel.args;
            if (args.isNeedAddCard()) {
                KProperty<Object>[] delegatedProperties = WalletViewModel.delegatedProperties;
                // Index 3 of delegatedProperties is the property used for addCardDelegate, both in
                // the read below and in the write inside the snapshot.
                KProperty<Object> property = delegatedProperties[3];
                ReadWriteProperty<Object, Boolean> addCardDelegate = walletViewModel.addCardDelegate;
                // The add card screen is opened only once
                if (!addCardDelegate.getValue(walletViewModel, property)) {
                    // Only a MutableSnapshot can take the nested snapshot needed for the two
                    // writes.
                    Snapshot current = SnapshotKt.currentSnapshot();
                    MutableSnapshot parent;
                    if (current instanceof MutableSnapshot) {
                        parent = (MutableSnapshot) current;
                    } else {
                        parent = null;
                    }
                    MutableSnapshot snapshot;
                    // Throws before any state is written if there is no mutable parent or the
                    // nested snapshot is null.
                    if (parent == null || (snapshot = parent.takeNestedMutableSnapshot(null, null)) == null) {
                        throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot"
                                .toString());
                    }
                    try {
                        // The state and the flag are written in the same snapshot, so they become
                        // visible together on apply.
                        Snapshot previous = snapshot.makeCurrent();
                        try {
                            walletViewModel.setState(WalletViewModel.UiState.AddEditCard);
                            addCardDelegate.setValue(walletViewModel, delegatedProperties[3], Boolean.TRUE);
                            Unit unit = Unit.INSTANCE;
                        } finally {
                            // Restores the previous snapshot even if a write throws.
                            snapshot.restoreCurrent(previous);
                        }
                        // check throws if the apply fails. In that case dispose still runs but the
                        // navigation below is skipped.
                        snapshot.apply().check();
                    } finally {
                        snapshot.dispose();
                    }
                    // Navigation comes after apply, so the state is already AddEditCard and the
                    // flag true when the route opens.
                    Navigator navigator = walletViewModel.navigator;
                    // The first GarviTecArgs value is the same route string used in
                    // getBackStackEntry below; changing one without the other breaks the link
                    // between them. The control flow value comes from the same args.
                    navigator.navigate(GarviTecRouteKt.createRoute(new GarviTecArgs("walletRoute/{argumentPlaceholder}", null, args.getControlFlow())));
                }
            }
        }
        // Runs on every start, whatever the branches above did, with the same scope.
        WalletViewModel.loadInitialData(walletViewModel, receiver$0);
        // EmptyCoroutineContext adds nothing to the scope's context; CoroutineStart.DEFAULT
        // schedules the child at once.
        BuildersKt.launch(receiver$0, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserveWalletStateCoroutine(walletViewModel, null));
        Navigator navigator = walletViewModel.navigator;
        // This handle is passed to each launchIn below, each time with one NavigationResultKey,
        // the scope and a handler object.
        SavedStateHandle walletRouteHandle = navigator.getBackStackEntry("walletRoute/{argumentPlaceholder}");
        NavigationResultsKt.launchIn(walletRouteHandle, NavigationResultKey.WebPaymentCardAddedNavigationResult, receiver$0, new WebPaymentCardAddedCoroutine(walletViewModel, null));
        NavigationResultsKt.launchIn(walletRouteHandle, NavigationResultKey.FenbeTroNavigationResult, receiver$0, new FenbeTroCoroutine(walletViewModel, null));
        // PaymentCardAddedNavigationResult goes to WalletNavigationResetCollector. That handler
        // may navigate to add a promo code and resets the state to None.
        NavigationResultsKt.launchIn(walletRouteHandle, NavigationResultKey.PaymentCardAddedNavigationResult, receiver$0, new WalletNavigationResetCollector(walletViewModel, null));
        NavigationResultsKt.launchIn(walletRouteHandle, NavigationResultKey.GarviTecNavigationResult, receiver$0, new GarviTecResultCoroutine(walletViewModel, null));
        NavigationResultsKt.launchIn(walletRouteHandle, NavigationResultKey.PaymentSuccessNavigationResult, receiver$0, new PaymentSuccessCoroutine(walletViewModel, null));
        // WebPaymentSuccessNavigationResult goes to WalletStateResetCollector. That handler calls
        // resetController.reset and sets the state to None.
        NavigationResultsKt.launchIn(walletRouteHandle, NavigationResultKey.WebPaymentSuccessNavigationResult, receiver$0, new WalletStateResetCollector(walletViewModel, null));
        NavigationResultsKt.launchIn(walletRouteHandle, NavigationResultKey.PaymentMethodUpdatedResult, receiver$0, new PaymentMethodUpdatedCoroutine(walletViewModel, null));
        return Unit.INSTANCE;
    }
}
