/*
 * Removes one payment method id from the list held in the view model's refresh trigger state flow,
 * then yields false. It reads the current list, copies it, removes the id from the copy and sets
 * the copy as the new value. The id is captured per instance, and create passes it on to each
 * fresh instance.
 */
package paymentmethod;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;
import tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel;

@DebugMetadata(c = "tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel$onSwipeToDelete$3", f = "PaymentMethodViewModel.kt", l = {}, m = "invokeSuspend")
public final class SwipeDeleteContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Id to remove; create copies it so every invocation targets the same entry.
    public final String $id;

    public final PaymentMethodViewModel this$0;

    public SwipeDeleteContinuation(PaymentMethodViewModel paymentMethodViewModel, String str, Continuation<? super SwipeDeleteContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = paymentMethodViewModel;
        this.$id = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SwipeDeleteContinuation(this.this$0, this.$id, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SwipeDeleteContinuation) (Object) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MutableStateFlow refreshTrigger = this.this$0.refreshTrigger;
        // Publishes a copy of the current list without this id.
        Collection current = (Collection) refreshTrigger.getValue();
        // The extra slot in the capacity is never needed for a removal; the copy only has to hold
        // the current elements.
        ArrayList<Object> updated = new ArrayList<>(current.size() + 1);
        updated.addAll(current);
        // Removes only the first matching entry; with a list like [a, b, a], removing a leaves [b,
        // a].
        updated.remove(this.$id);
        // Setting a new list rather than mutating the old one lets the state flow see a change; if
        // the id was absent the copy equals the old value, and a state flow conflates equal
        // values, so collectors get no new emission.
        refreshTrigger.setValue(updated);
        return Boolean.FALSE;
    }
}
