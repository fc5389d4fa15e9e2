/*
 * Coroutine body that moves the map camera to a known location when the map is still zoomed out,
 * and then clears the centering flag. Each call to invoke builds a fresh instance through create
 * with the same three captured states and runs it at once. The states are therefore read when the
 * body runs, not when it is built.
 */
package app.home.compose;

import android.location.Location;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import com.google.android.gms.maps.GoogleMap;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "tormevan.app.ui.screens.home.HomeScreenKt$HomeRoute$3$1$1$1", f = "HomeScreen.kt", l = {}, m = "invokeSuspend")
public final class CenterOnLocationAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // This state is read on each run. Null means there is no location yet, and the run then ends
    // without touching isCentering.
    public final State<Location> location;
    public final State<GoogleMap> mapController;
    public final MutableState<Boolean> isCentering;

    public CenterOnLocationAction(State<? extends Location> location, State<? extends GoogleMap> mapController, MutableState<Boolean> isCentering, Continuation completion) {
        super(2, completion);
        // The casts only narrow the wildcard types and keep the same State objects.
        this.location = (State<Location>) location;
        this.mapController = (State<GoogleMap>) mapController;
        this.isCentering = isCentering;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        Location loc = (Location) this.location.getValue();

        if (loc == null) {
            return Unit.INSTANCE;
        }

        // Only zoom in when the map is still zoomed far out
        if (this.mapController.getValue().getCameraPosition().zoom <= 3.0F) {
            // moveCamera changes the view at once with no animation, to the fixed zoom shown. For
            // example, at zoom 2.5 the camera jumps to the location, while at zoom 10 it is left
            // alone, and the flag is cleared in both cases.
            this.mapController.getValue().moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(app.map.LocationLatLngKt.toLatLng(this.location.getValue()), 14.999987F));
        }

        this.isCentering.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CenterOnLocationAction(location, mapController, isCentering, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((CenterOnLocationAction) this.create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

}
