/*
 * Coroutine body run with an AvailableCarsResponse. It bundles the response with the captured
 * start and end zone ids, the captured rental dates and the view model's current addon ids into
 * CarListArgs. It then serializes that to JSON with Moshi, embeds the escaped JSON in the car-list
 * route, stores the resulting navigation event on the view model and sends it to the navigator.
 * create copies the captured search and selection into each new instance along with the response.
 */
package app.rental.ui;

import java.net.URLEncoder;

import com.squareup.moshi.Moshi;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.taxi.ui.SetFlagTrue;
import app.ui.navigation.NavigationEvent;
import androidx.navigation.NavOptionsBuilderKt;
import tormevan.app.data.rent.AvailableCarsResponse;
import tormevan.app.ui.screens.home.rental.RentalHomeViewModel;
import tormevan.app.ui.screens.rentalcarlist.CarListArgs;

@DebugMetadata(c = "tormevan.app.ui.screens.home.rental.RentalHomeViewModel$onShowAvailableCarsClick$4", f = "RentalHomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class AvailableCarsListAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Incoming AvailableCarsResponse, set by create and read by invokeSuspend.
    public Object response;
    public final RentalHomeViewModel this$0;
    public final RentalZones $carSearch;
    public final RentalDates $selection;

    public AvailableCarsListAction(RentalHomeViewModel rentalHomeViewModel, RentalZones rentalZones, RentalDates rentalDates, Continuation<? super AvailableCarsListAction> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = rentalHomeViewModel;
        this.$carSearch = rentalZones;
        this.$selection = rentalDates;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        RentalZones rentalZones = this.$carSearch;
        RentalDates rentalDates = this.$selection;
        AvailableCarsListAction availableCarsListAction = new AvailableCarsListAction(this.this$0, rentalZones, rentalDates, (Continuation) continuation);
        availableCarsListAction.response = obj;
        return (Continuation<Unit>) (Continuation) availableCarsListAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AvailableCarsListAction) (Object) create((AvailableCarsResponse) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            ResultKt.throwOnFailure(obj);
            AvailableCarsResponse availableCarsResponse = (AvailableCarsResponse) this.response;
            int startZoneId = this.$carSearch.getStartZoneId();
            int endZoneId = this.$carSearch.getEndZoneId();
            RentalDates rentalDates = this.$selection;
            RentalHomeViewModel rentalHomeViewModel = this.this$0;
            // Addon ids are read when the body runs, not captured earlier, so toggles made before
            // this point are included; the set is copied into a list.
            CarListArgs carListArgs = new CarListArgs(availableCarsResponse, startZoneId, endZoneId, rentalDates.getStartDate(), rentalDates.getEndDate(), CollectionsKt.toList((Iterable) rentalHomeViewModel.availableAddons.getValue()));
            Moshi.Builder builder = new Moshi.Builder();
            // Escaping runs in order: the JSON first has % turned into %25, then + into %2B, and
            // only then is URLEncoder applied, which encodes % and + again. The % pass must come
            // first, or the % of each new %2B would itself be rewritten. Example: a JSON fragment
            // a+b%c becomes a%2Bb%25c, then a%252Bb%2525c after URL encoding.
            String replace = "carListRoute/{argumentPlaceholder}".replace("{argumentPlaceholder}", URLEncoder.encode(builder.build().adapter(CarListArgs.class).toJson(carListArgs).replace("%", "%25").replace("+", "%2B"), "utf-8"));
            NavigationEvent.NavigateTo navigateTo = new NavigationEvent.NavigateTo(replace, NavOptionsBuilderKt.navOptions((kotlin.jvm.functions.Function1) SetFlagTrue.INSTANCE), null);
            // The same event object is both kept in pendingNavigationEvent and passed to navigate,
            // in that order.
            rentalHomeViewModel.pendingNavigationEvent = navigateTo;
            rentalHomeViewModel.navigator.navigate(navigateTo);
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as from URLEncoder) without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable leaves as it is; the method never
        // returns, and its RuntimeException return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
