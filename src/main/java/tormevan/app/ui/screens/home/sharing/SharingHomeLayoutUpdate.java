/*
 * Computes a horizontal offset from measured widths and writes it into offsetState. It takes the
 * space left after startWidth inside containerWidth, averages that with endWidth, and, only when a
 * vehicle is present, pushes the offset past the end of a badge plus padding if the average would
 * fall short of it. create copies every captured value into a fresh instance, so each run reads
 * the int states as they are at that moment.
 */
package tormevan.app.ui.screens.home.sharing;

import kotlin.ResultKt;
import kotlin.Unit;

import i2.MutableIntState;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import tormevan.app.data.vehicle.Vehicle;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "tormevan.app.ui.screens.home.sharing.SharingHomeViewKt$SharingHomeView$27$5$6$1", f = "SharingHomeView.kt", l = {}, m = "invokeSuspend")
public final class SharingHomeLayoutUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableIntState badgeOffset;
    public final MutableIntState badgeWidth;
    public final int containerWidth;
    public final MutableIntState endWidth;
    public final int padding;
    public final MutableIntState startWidth;
    public final MutableIntState offsetState;
    public final Vehicle vehicle;

    public SharingHomeLayoutUpdate(int i, Vehicle vehicle, int i2, MutableIntState mutableIntState,
                            MutableIntState mutableIntState2, MutableIntState mutableIntState3,
                            MutableIntState mutableIntState4,
                            MutableIntState mutableIntState5,
                            Continuation<? super SharingHomeLayoutUpdate> continuation) {
        super(2, (Continuation) continuation);
        containerWidth = i;
        this.vehicle = vehicle;
        this.padding = i2;
        this.startWidth = mutableIntState;
        this.endWidth = mutableIntState2;
        this.badgeWidth = mutableIntState3;
        this.badgeOffset = mutableIntState4;
        this.offsetState = mutableIntState5;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SharingHomeLayoutUpdate(containerWidth, vehicle, padding, startWidth, endWidth, badgeWidth, badgeOffset, offsetState, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SharingHomeLayoutUpdate) (Object) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        int startWidth2 = startWidth.getIntValue();
        int i = containerWidth - startWidth2;
        // Example: containerWidth 400, startWidth 100 and endWidth 60 give i = 300 and i2 = (300 +
        // 60) / 2 = 180; integer division drops any half.
        int i2 = (i + endWidth.getIntValue()) / 2;
        // A null vehicle skips the badge check, and the averaged value is written as is.
        if (vehicle != null) {
            int badgeEnd = badgeWidth.getIntValue() + badgeOffset.getIntValue();
            // Example: badgeWidth 150 and badgeOffset 50 give badgeEnd 200; since 180 < 200 the
            // offset becomes 200 + padding, 216 with padding 16. An average exactly equal to
            // badgeEnd is kept, with no padding added.
            if (i2 < badgeEnd) {
                i2 = badgeEnd + padding;
            }
        }
        // Writing this state is the body's only output.
        offsetState.setIntValue(i2);
        return Unit.INSTANCE;
    }
}
