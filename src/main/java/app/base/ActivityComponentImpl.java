/*
 * Holds the wiring for one activity instance, built by ActivityComponentBuilder from the app-wide
 * and activity-retained components, which it keeps for every binding it hands out. It injects
 * SecondActivity's BranchObserver from the singleton preferences2 binding. It gives the default
 * ViewModel factory the set of ViewModel keys together with a fresh ViewModelComponentBuilder.
 * Fragments get their own component through fragmentComponentBuilder, which receives this
 * component as parent. Nothing is cached between calls: every builder and key map is made anew on
 * each request.
 */
package app.base;

import android.app.Activity;

import app.inject.SecondActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import java.util.Map;

import tormevan.app.features.BranchObserver;
import tormevan.app.features.SecondActivity;

/**
 * The activity component of SecondActivity: injects the activity, hands its ViewModel factories
 * the keys of the ViewModels the ViewModel component builds, and builds the fragment components.
 */
public final class ActivityComponentImpl extends ActivityInjectorBase implements SecondActivityInjector {
    /**
     * The app-wide component. It supplies singleton bindings such as preferences2 and is passed on
     * unchanged to every builder this component creates.
     */
    public final AppComponent singletonComponent;

    /**
     * The activity-retained component this activity belongs to. ViewModel component builders are
     * made with it, so ViewModels of this activity share its cached repositories.
     */
    public final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * Self reference under the name child builders expect, so fragmentComponentBuilder hands
     * fragments this very instance as their parent.
     */
    public final ActivityComponentImpl activityComponent = this;

    /**
     * The activity given to the builder. It is never null, because the builder checks it before
     * constructing this component.
     */
    public final Activity activity;

    /**
     * The ViewModels of the ViewModel component (ViewModelComponentImpl), by class name: their
     * default factory and hiltViewModel() build these through the ViewModel component.
     */
    public static final String[] VIEW_MODEL_KEYS = {
            "tormevan.app.ui.screens.paymentaddcard.GarviTecViewModel",
            "tormevan.app.ui.screens.addpromocode.AddPromoCodeViewModel",
            "tormevan.app.ui.screens.addoninfo.AddonInfoViewModel",
            "tormevan.core.ui.screens.apierror.ApiErrorViewModel",
            "tormevan.app.ui.screens.rentalcalendar.CalendarViewModel",
            "tormevan.camera.ui.permission.CameraPermissionRationaleViewModel",
            "tormevan.camera.ui.CameraViewModel",
            "tormevan.app.ui.screens.rentalcancelbooking.CancelBookingViewModel",
            "tormevan.app.ui.screens.reservationcancel.CancelReservationViewModel",
            "tormevan.app.ui.screens.subscriptioncancel.CancelSubscriptionViewModel",
            "tormevan.app.ui.screens.welvevia.CancelTaxiBookingViewModel",
            "tormevan.app.ui.screens.quasavio.CancelTaxiRideViewModel",
            "tormevan.app.ui.screens.rentalcarlist.CarListViewModel",
            "tormevan.app.ui.screens.changelanguage.ChangeLanguageViewModel",
            "tormevan.app.ui.screens.choosecountry.ChooseCountryViewModel",
            "tormevan.app.ui.screens.codeinput.CodeInputViewModel",
            "tormevan.app.ui.screens.renlalor.RenlaLorViewModel",
            "tormevan.app.ui.screens.dalletec.DalleTecViewModel",
            "tormevan.app.ui.screens.deleteacc.DeleteAccountViewModel",
            "tormevan.app.ui.screens.deletecard.DeleteCardViewModel",
            "tormevan.app.ui.screens.corporateaccountdelete.DeleteRenlaLorViewModel",
            "tormevan.app.ui.screens.cydezo.CydeZoViewModel",
            "tormevan.app.ui.screens.endride.EndRideViewModel",
            "tormevan.app.ui.screens.subscriptions.faq.FaqViewModel",
            "tormevan.core.ui.screens.generalerror.GeneralErrorViewModel",
            "tormevan.app.ui.screens.home.HomeViewModel",
            "tormevan.app.ui.screens.idverificationinprogress.IdVerificationInProgressViewModel",
            "tormevan.app.ui.screens.idverificationrequired.IdVerificationRequiredViewModel",
            "tormevan.app.ui.screens.insufficientfunds.InsufficientFundsViewModel",
            "tormevan.app.ui.screens.subscriptions.insufficientfunds.InsufficientFundsViewModel",
            "tormevan.app.ui.screens.fleetjoin.JoinFleetViewModel",
            "tormevan.app.ui.screens.gallenex.GalleNexViewModel",
            "tormevan.app.ui.screens.belmetra.BelmeTraViewModel",
            "tormevan.core.ui.screens.belmetra.BelmeTraViewModel",
            "tormevan.core.ui.screens.locationrationale.LocationRationaleViewModel",
            "tormevan.app.ui.screens.login.LoginViewModel",
            "tormevan.core.ui.screens.logout.LogoutViewModel",
            "tormevan.app.ui.screens.home.taxi.LookingForTaxiViewModel",
            "tormevan.app.ui.screens.loyalty.LoyaltyViewModel",
            "tormevan.core.ui.screens.mandatoryupdate.MandatoryUpdateViewModel",
            "tormevan.camera.ui.nocamera.NoCameraFoundViewModel",
            "tormevan.core.ui.screens.nointernet.NoInternetViewModel",
            "tormevan.app.ui.screens.paymentcardadded.PaymentCardAddedViewModel",
            "tormevan.app.ui.screens.paymenterror.PaymentErrorViewModel",
            "tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel",
            "tormevan.app.ui.screens.paymentsuccess.PaymentSuccessViewModel",
            "tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel",
            "tormevan.app.ui.screens.profile.ProfileViewModel",
            "tormevan.app.ui.screens.rateridegoogleplay.RateRideGooglePlayViewModel",
            "tormevan.app.ui.screens.rateride.RateRideViewModel",
            "tormevan.app.ui.screens.login.error.RegisterViewModel",
            "tormevan.app.ui.screens.registration.RegistrationViewModel",
            "tormevan.app.ui.screens.rentalselectlocation.RentSelectLocationViewModel",
            "tormevan.app.ui.screens.home.rental.RentalHomeViewModel",
            "tormevan.app.ui.screens.home.taxi.RequestTaxiRideViewModel",
            "tormevan.app.ui.screens.reservation.ReservationViewModel",
            "tormevan.app.ui.screens.ridehistorydetails.RideHistoryDetailsViewModel",
            "tormevan.app.ui.screens.ridehistorylist.RideHistoryListViewModel",
            "tormevan.app.ui.RiderAppViewModel",
            "tormevan.app.ui.screens.fenbetro.FenbeTroViewModel",
            "tormevan.app.ui.screens.codescan.ScanCodeViewModel",
            "tormevan.app.ui.screens.scanid.ScanIdViewModel",
            "tormevan.app.ui.screens.fleetselect.SelectFleetViewModel",
            "tormevan.app.ui.screens.selection.SelectionViewModel",
            "tormevan.app.ui.screens.sahrepromocode.SharePromoCodeViewModel",
            "tormevan.app.ui.screens.home.sharing.SharingHomeViewModel",
            "tormevan.app.ui.screens.sidebar.SidebarViewModel",
            "tormevan.app.ui.screens.startride.StartRideViewModel",
            "tormevan.app.ui.screens.subscriptions.purchasesuccess.SubscriptionPurchaseSuccessViewModel",
            "tormevan.app.ui.screens.subscriptions.SubscriptionViewModel",
            "tormevan.app.ui.screens.support.SupportViewModel",
            "tormevan.app.ui.screens.taxicalendar.TaxiCalendarViewModel",
            "tormevan.app.ui.screens.taxidriverinfo.TaxiDriverInfoViewModel",
            "tormevan.app.ui.screens.home.taxi.TaxiHomeViewModel",
            "tormevan.app.ui.screens.home.taxi.TaxiRideViewModel",
            "tormevan.app.ui.screens.taxibookings.TaxiElriRelViewModel",
            "tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel",
            "tormevan.app.ui.screens.tutorial.TutorialViewModel",
            "tormevan.app.ui.screens.registration.uploadid.UploadIdViewModel",
            "tormevan.app.ui.screens.subscriptions.validfor.ValidForViewModel",
            "tormevan.app.ui.screens.subscriptions.validin.ValidInViewModel",
            "tormevan.app.ui.screens.home.sharing.VehicleCardViewModel",
            "tormevan.app.ui.screens.vehiclepricing.VehiclePricingViewModel",
            "tormevan.app.ui.screens.wallet.WalletViewModel",
            "tormevan.app.ui.screens.webpayment.WebPaymentViewModel",
            "tormevan.app.ui.screens.webview.WebViewViewModel",
            "tormevan.app.ui.screens.wrongemail.WrongEmailViewModel",
            "tormevan.app.ui.screens.zoneinfo.ZoneInfoViewModel",
    };

    /**
     * Only stores its parents and the activity; no binding is built at construction.
     */
    public ActivityComponentImpl(AppComponent singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent, Activity activity) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activity = activity;
    }

    /**
     * Members injection for SecondActivity. It creates a new BranchObserver for that activity with
     * the current singleton preferences2 value and overwrites whatever the field held before.
     */
    @Override
    public final void injectSecondActivity(SecondActivity activity) {
        activity.branchObserver = new BranchObserver(activity, singletonComponent.preferences2.get());
    }

    /**
     * Gives the default ViewModel factory the keys of the ViewModels that are built through the
     * ViewModel component, together with a builder for that component.
     */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Both arguments are created fresh here: getViewModelKeys rebuilds its map on each call,
        // and the ViewModel component builder is new. Each factory therefore gets its own copies.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilder(singletonComponent, activityRetainedComponent));
    }

    /**
     * Turns the class-name array into a map whose values are all true. LazyClassKeyMap wraps the
     * string-keyed map so it can be read as a map keyed by Class, matching each class by its name.
     */
    @Override
    public final Map<Class<?>, Boolean> getViewModelKeys() {
        // The builder is sized to the array up front. Keys are full class names, so the two
        // InsufficientFundsViewModel classes and the two BelmeTraViewModel classes, which live in
        // different packages, still get separate entries. A repeated name would only set the same
        // key to true again.
        MapBuilder<String, Boolean> keys = MapBuilder.newMapBuilder(VIEW_MODEL_KEYS.length);
        for (String key : VIEW_MODEL_KEYS) {
            keys.put(key, true);
        }
        return LazyClassKeyMap.of(keys.build());
    }

    /**
     * Returns a new, unbuilt builder on every call. Builders share nothing except the singleton
     * and activity-retained components they are given.
     */
    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelComponentBuilder(singletonComponent, activityRetainedComponent);
    }

    /**
     * Returns a new builder per request. It receives this activity component rather than the
     * retained one, so every fragment component built from it sits under this activity.
     */
    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilder(singletonComponent, activityComponent);
    }
}
