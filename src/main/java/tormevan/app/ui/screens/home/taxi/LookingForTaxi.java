/*
 * Holds the state of an ongoing taxi search and exposes it as a flow of Searching UI states.
 * startSearch stores the route lists and pushes a start time and a driver count into two state
 * flows. uiState combines those flows through UiStateMapper, which yields null while either is
 * unset and otherwise a Searching state whose seconds are the given offset plus whole seconds
 * elapsed since the start time was taken. stopSearch sets both flows back to null, so uiState
 * yields null again. The route lists are plain fields the mapper reads, not flows, so changing
 * them alone triggers no emission.
 */
package tormevan.app.ui.screens.home.taxi;

import android.os.SystemClock;

import com.google.android.gms.maps.model.LatLng;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function3;

public final class LookingForTaxi {

    public final MutableStateFlow searchTimeState;
    public final MutableStateFlow driverCountState;
    /**
     * The seconds value is computed when an emission happens, so it does not tick on its own; a
     * new value appears only when one of the two source flows changes.
     */
    public final Flow<TaxiHomeUiState> uiState;
    public List<LatLng> routePoints;
    public List<LatLng> alternateRoutePoints;

    public static final class TaxiRideSearchTime {
        public final int secondsPassed;
        public final long elapsedMillisSinceBootWhenCreated;

        public TaxiRideSearchTime() {
            // Both flag bits set: secondsPassed becomes 0 and the creation time is read from
            // SystemClock.elapsedRealtime().
            this(0, 3);
        }

        public TaxiRideSearchTime(int secondsPassed, int i) {
            // Bit 2 of i selects reading the clock, otherwise the time is 0; bit 1 forces
            // secondsPassed to 0 and ignores the argument. Example: (7, 2) keeps 7 and reads the
            // clock, (7, 3) gives 0 and reads the clock.
            long elapsedRealtime = (i & 2) != 0 ? SystemClock.elapsedRealtime() : 0L;
            int secondsPassed2 = (i & 1) != 0 ? 0 : secondsPassed;
            this.secondsPassed = secondsPassed2;
            this.elapsedMillisSinceBootWhenCreated = elapsedRealtime;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TaxiRideSearchTime)) {
                return false;
            }
            TaxiRideSearchTime taxiRideSearchTime = (TaxiRideSearchTime) obj;
            if (this.secondsPassed != taxiRideSearchTime.secondsPassed) {
                return false;
            }
            return this.elapsedMillisSinceBootWhenCreated == taxiRideSearchTime.elapsedMillisSinceBootWhenCreated;
        }

        @Override
        public final int hashCode() {
            int i = this.secondsPassed;
            long j = this.elapsedMillisSinceBootWhenCreated;
            // Folds the long time into an int by XORing its high and low halves, then mixes in the
            // seconds, matching equals, which compares both fields.
            return (i * 31) + ((int) (j ^ (j >>> 32)));
        }

        @Override
        public final String toString() {
            return "TaxiRideSearchTime(secondsPassed=" + this.secondsPassed + ", elapsedMillisSinceBootWhenCreated=" + this.elapsedMillisSinceBootWhenCreated + ")";
        }
    }


    @DebugMetadata(c = "tormevan.app.ui.screens.home.taxi.LookingForTaxi$uiState$1", f = "LookingForTaxi.kt", l = {}, m = "invokeSuspend")
    final class UiStateMapper extends SuspendLambda implements Function3<Object, Object, Object, Object> {
        public Integer driverCount;
        public LookingForTaxi.TaxiRideSearchTime searchTime;

        public UiStateMapper(Continuation<? super UiStateMapper> continuation) {
            super(3, (Continuation) continuation);
        }

        @Override
        public final Object invoke(Object obj, Object obj2, Object obj3) {
            LookingForTaxi.TaxiRideSearchTime taxiRideSearchTime = (LookingForTaxi.TaxiRideSearchTime) obj;
            Integer num = (Integer) obj2;
            Continuation continuation = (Continuation) obj3;
            UiStateMapper uiStateMapper = new UiStateMapper(continuation);
            uiStateMapper.searchTime = taxiRideSearchTime;
            uiStateMapper.driverCount = num;
            return uiStateMapper.invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            ResultKt.throwOnFailure(obj);
            LookingForTaxi.TaxiRideSearchTime taxiRideSearchTime = searchTime;
            Integer num = driverCount;
            // Either flow still at its initial null, or cleared by stopSearch, yields a null UI
            // state.
            if (taxiRideSearchTime == null || num == null) {
                return null;
            }
            // Example: a start time of 10_000 ms, a current clock of 25_900 ms and secondsPassed
            // 30 give 15_900 / 1000 = 15, truncated, plus 30 = 45 seconds.
            return new TaxiHomeUiState.Searching(
                    (int) ((SystemClock.elapsedRealtime() - taxiRideSearchTime.elapsedMillisSinceBootWhenCreated) / 1000) + taxiRideSearchTime.secondsPassed,
                    num, LookingForTaxi.this.routePoints, LookingForTaxi.this.alternateRoutePoints
            );
        }
    }

    public LookingForTaxi() {
        MutableStateFlow searchTimeFlow = StateFlowKt.MutableStateFlow(null);
        this.searchTimeState = searchTimeFlow;
        MutableStateFlow driverCountFlow = StateFlowKt.MutableStateFlow(null);
        this.driverCountState = driverCountFlow;
        // Both flows start at null, so the combined flow first yields null.
        this.uiState = kotlinx.coroutines.flow.FlowKt.combine(searchTimeFlow, driverCountFlow, new UiStateMapper(null));
    }

    public final void startSearch(int driverCount, int secondsPassed, List<LatLng> routePoints, List<LatLng> alternateRoutePoints) {
        // The routes are set before the flows so that the emissions the two setValue calls trigger
        // already see the new lists.
        this.routePoints = routePoints;
        this.alternateRoutePoints = alternateRoutePoints;
        // Flag 2 keeps secondsPassed and stamps the clock now; the two setValue calls are
        // separate, so a collector may briefly see the new time paired with the previous driver
        // count.
        this.searchTimeState.setValue(new TaxiRideSearchTime(secondsPassed, 2));
        this.driverCountState.setValue(driverCount);
    }

    public final void stopSearch() {
        this.searchTimeState.setValue(null);
        this.driverCountState.setValue(null);
        // Only routePoints is cleared; alternateRoutePoints keeps its last list until the next
        // startSearch replaces it.
        routePoints = null;
    }
}
