/*
 * Builds every ViewModel of the app on demand, plus three helper objects shared by the taxi home
 * screen, from dependencies held by the app-wide AppComponent, an ActivityRetainedComponentImpl
 * and one SavedStateHandle. The constructor creates one SwitchingProvider per binding, each
 * holding a numeric id, and SwitchingProvider.get() switches on that id to call the right
 * constructor or factory with its dependencies. getHiltViewModelMap exposes 88 of those providers,
 * keyed by fully qualified ViewModel class name. Ids 74 to 76 stay internal and are wrapped in
 * DoubleCheck, so each is created once per component and shared. The static helpers assemble
 * request and payment objects that several cases need, and the inject methods set a navigator
 * field after some ViewModels are constructed.
 */
package app.base;

import androidx.lifecycle.SavedStateHandle;

import app.data.rider.LocalizationLoader;
import app.payment2.PaymentRepository;
import app.ui.navigation.Navigator;



import app.stripe2.StripeManager;

import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import java.util.Collections;
import java.util.Map;

import androidx.lifecycle.ViewModel;












import phoneconfirmation.SmsRetrieverReceiver;

import app.viewmodel.factory.AddPromoCodeViewModelFactory;
import app.viewmodel.factory.BelmeTraViewModelFactory;
import app.viewmodel.factory.CydeZoAndLoginFactory;
import app.viewmodel.factory.PhoneConfirmationViewModelFactory;
import app.viewmodel.factory.ProfileViewModelFactory;


import javax.inject.Provider;


import tormevan.app.ui.RiderAppViewModel;
import tormevan.app.ui.screens.addoninfo.AddonInfoViewModel;
import tormevan.app.ui.screens.addpromocode.AddPromoCodeViewModel;
import tormevan.app.ui.screens.changelanguage.ChangeLanguageViewModel;
import tormevan.app.ui.screens.choosecountry.ChooseCountryViewModel;
import tormevan.app.ui.screens.codeinput.CodeInputViewModel;
import tormevan.app.ui.screens.codescan.ScanCodeViewModel;
import tormevan.app.ui.screens.renlalor.RenlaLorViewModel;
import tormevan.app.ui.screens.corporateaccountdelete.DeleteRenlaLorViewModel;
import tormevan.app.ui.screens.dalletec.DalleTecViewModel;
import tormevan.app.ui.screens.deleteacc.DeleteAccountViewModel;
import tormevan.app.ui.screens.deletecard.DeleteCardViewModel;
import tormevan.app.ui.screens.endride.EndRideViewModel;
import tormevan.app.ui.screens.cydezo.CydeZoViewModel;
import tormevan.app.ui.screens.fleetjoin.JoinFleetViewModel;
import tormevan.app.ui.screens.fleetselect.SelectFleetViewModel;
import tormevan.app.ui.screens.home.HomeViewModel;
import tormevan.app.ui.screens.home.rental.RentalHomeViewModel;
import tormevan.app.ui.screens.home.sharing.SharingHomeViewModel;
import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel;
import tormevan.app.ui.screens.home.taxi.ChoosePlaceOnMapController;
import tormevan.app.ui.screens.home.taxi.LookingForTaxi;
import tormevan.app.ui.screens.home.taxi.LookingForTaxiViewModel;
import tormevan.app.ui.screens.home.taxi.RequestTaxiRide;
import tormevan.app.ui.screens.home.taxi.RequestTaxiRideViewModel;
import tormevan.app.ui.screens.home.taxi.TaxiHomeViewModel;
import tormevan.app.ui.screens.home.taxi.TaxiRideViewModel;
import tormevan.app.ui.screens.idverificationinprogress.IdVerificationInProgressViewModel;
import tormevan.app.ui.screens.idverificationrequired.IdVerificationRequiredViewModel;
import tormevan.app.ui.screens.insufficientfunds.InsufficientFundsViewModel;
import tormevan.app.ui.screens.gallenex.GalleNexViewModel;
import tormevan.app.ui.screens.login.LoginViewModel;
import tormevan.app.ui.screens.login.error.RegisterViewModel;
import tormevan.app.ui.screens.loyalty.LoyaltyViewModel;
import tormevan.app.ui.screens.paymentaddcard.GarviTecViewModel;
import tormevan.app.ui.screens.paymentcardadded.PaymentCardAddedViewModel;
import tormevan.app.ui.screens.paymenterror.PaymentErrorViewModel;
import tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel;
import tormevan.app.ui.screens.paymentsuccess.PaymentSuccessViewModel;
import tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel;
import tormevan.app.ui.screens.profile.ProfileViewModel;
import tormevan.app.ui.screens.rateride.RateRideViewModel;
import tormevan.app.ui.screens.rateridegoogleplay.RateRideGooglePlayViewModel;
import tormevan.app.ui.screens.registration.RegistrationViewModel;
import tormevan.app.ui.screens.registration.uploadid.UploadIdViewModel;
import tormevan.app.ui.screens.rentalcalendar.CalendarViewModel;
import tormevan.app.ui.screens.rentalcancelbooking.CancelBookingViewModel;
import tormevan.app.ui.screens.rentalcarlist.CarListViewModel;
import tormevan.app.ui.screens.rentalselectlocation.RentSelectLocationViewModel;
import tormevan.app.ui.screens.reservation.ReservationViewModel;
import tormevan.app.ui.screens.reservationcancel.CancelReservationViewModel;
import tormevan.app.ui.screens.ridehistorydetails.RideHistoryDetailsViewModel;
import tormevan.app.ui.screens.ridehistorylist.RideHistoryListViewModel;
import tormevan.app.ui.screens.sahrepromocode.SharePromoCodeViewModel;
import tormevan.app.ui.screens.fenbetro.FenbeTroViewModel;
import tormevan.app.ui.screens.scanid.ScanIdViewModel;
import tormevan.app.ui.screens.selection.SelectionViewModel;
import tormevan.app.ui.screens.sidebar.SidebarViewModel;
import tormevan.app.ui.screens.startride.StartRideViewModel;
import tormevan.app.ui.screens.subscriptioncancel.CancelSubscriptionViewModel;
import tormevan.app.ui.screens.subscriptions.SubscriptionViewModel;
import tormevan.app.ui.screens.subscriptions.faq.FaqViewModel;
import tormevan.app.ui.screens.subscriptions.purchasesuccess.SubscriptionPurchaseSuccessViewModel;
import tormevan.app.ui.screens.subscriptions.validfor.ValidForViewModel;
import tormevan.app.ui.screens.subscriptions.validin.ValidInViewModel;
import tormevan.app.ui.screens.support.SupportViewModel;
import tormevan.app.ui.screens.taxibookings.TaxiElriRelViewModel;
import tormevan.app.ui.screens.taxicalendar.TaxiCalendarViewModel;
import tormevan.app.ui.screens.welvevia.CancelTaxiBookingViewModel;
import tormevan.app.ui.screens.quasavio.CancelTaxiRideViewModel;
import tormevan.app.ui.screens.taxidriverinfo.TaxiDriverInfoViewModel;
import tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel;
import tormevan.app.ui.screens.tutorial.TutorialViewModel;
import tormevan.app.ui.screens.vehiclepricing.VehiclePricingViewModel;
import tormevan.app.ui.screens.wallet.WalletViewModel;
import tormevan.app.ui.screens.webpayment.WebPaymentViewModel;
import tormevan.app.ui.screens.webview.WebViewViewModel;
import tormevan.app.ui.screens.wrongemail.WrongEmailViewModel;
import tormevan.app.ui.screens.zoneinfo.ZoneInfoViewModel;
import tormevan.camera.ui.CameraViewModel;
import tormevan.camera.ui.nocamera.NoCameraFoundViewModel;
import tormevan.camera.ui.permission.CameraPermissionRationaleViewModel;
import tormevan.core.ui.screens.apierror.ApiErrorViewModel;
import tormevan.core.ui.screens.generalerror.GeneralErrorViewModel;
import tormevan.core.ui.screens.belmetra.BelmeTraViewModel;
import tormevan.core.ui.screens.locationrationale.LocationRationaleViewModel;
import tormevan.core.ui.screens.logout.LogoutViewModel;
import tormevan.core.ui.screens.mandatoryupdate.MandatoryUpdateViewModel;
import tormevan.core.ui.screens.nointernet.NoInternetViewModel;

import storage.DataLoader;
import storage.StorageHandler;




import app.usecases.ErrorDialogNavigator;
import app.usecases.IdVerificationGuard;
import usecases.IdVerificationHelper;
import app.usecases.PaymentNavigator;
import app.usecases.PaymentUseCases;
import app.usecases.ReservationStateHandler;
import app.usecases.StripeBancontactUseCase;
import app.usecases.StripeIdealUseCase;
import app.usecases.VehicleStatusHandler;
import app.usecases.WebPaymentNavigator;


/**
 * One instance holds the bindings for a single SavedStateHandle and overrides BaseViewModelHost's
 * map accessors, so a caller can turn a ViewModel class into a provider. Every provider field is
 * final and set in the constructor, so the object is fully wired before any get() can run.
 */
public final class ViewModelComponentImpl
        extends BaseViewModelHost
        {
  /**
   * Read directly by each case that takes a SavedStateHandle, so every object built through this
   * component's providers receives this same instance; it is never replaced after construction.
   */
  public final SavedStateHandle savedStateHandle;

  /**
   * App-wide component whose provider fields, such as timeSource, backgroundSyncRepository and
   * sessionRepository, are read with get() on each build; the same reference is also handed to
   * every SwitchingProvider.
   */
  public final AppComponent singletonCImpl;

  /**
   * Wraps id 74 in DoubleCheck, so the first get() creates a LookingForTaxi and every later get()
   * on this component returns that same object; RequestTaxiRide and TaxiHomeViewModel both read it
   * here, which is how they share it.
   */
  public final Provider<LookingForTaxi> taxiMapStateProvider;

  /**
   * Memoized provider for id 75; the RequestTaxiRide it caches is read both by
   * ChoosePlaceOnMapController (id 76) and by each TaxiHomeViewModel, so they hold the same
   * instance.
   */
  public final Provider<RequestTaxiRide> taxiRideStateProvider;

  /**
   * Memoized provider for id 76, read only by case 73; declared as a plain Provider because
   * DoubleCheck.provider returns a wrapper rather than a SwitchingProvider.
   */
  public final Provider<ChoosePlaceOnMapController> taxiRequestStateProvider;

  /**
   * Each SwitchingProvider field from here on is bound in the constructor to one id, and get()
   * casts its result to the field's type argument with no runtime check; if the id and the type
   * disagree, the ClassCastException appears later, where the value is used as that type, not
   * inside get().
   */
  public final SwitchingProvider<GarviTecViewModel> garviTecProvider;

  public final SwitchingProvider<AddPromoCodeViewModel> addPromoCodeProvider;

  public final SwitchingProvider<AddonInfoViewModel> addonInfoProvider;

  public final SwitchingProvider<ApiErrorViewModel> apiErrorProvider;

  public final SwitchingProvider<CalendarViewModel> calendarProvider;

  public final SwitchingProvider<CameraPermissionRationaleViewModel> cameraPermissionRationaleProvider;

  public final SwitchingProvider<CameraViewModel> cameraProvider;

  public final SwitchingProvider<CancelBookingViewModel> cancelBookingProvider;

  public final SwitchingProvider<CancelReservationViewModel> cancelReservationProvider;

  public final SwitchingProvider<CancelSubscriptionViewModel> cancelSubscriptionProvider;

  public final SwitchingProvider<CancelTaxiBookingViewModel> cancelTaxiBookingProvider;

  public final SwitchingProvider<CancelTaxiRideViewModel> cancelTaxiRideProvider;

  public final SwitchingProvider<CarListViewModel> carListProvider;

  public final SwitchingProvider<ChangeLanguageViewModel> changeLanguageProvider;

  public final SwitchingProvider<ChooseCountryViewModel> chooseCountryProvider;

  public final SwitchingProvider<CodeInputViewModel> codeInputProvider;

  public final SwitchingProvider<RenlaLorViewModel> renlaLorProvider;

  public final SwitchingProvider<DalleTecViewModel> dalleTecProvider;

  public final SwitchingProvider<DeleteAccountViewModel> deleteAccountProvider;

  public final SwitchingProvider<DeleteCardViewModel> deleteCardProvider;

  public final SwitchingProvider<DeleteRenlaLorViewModel> deleteRenlaLorProvider;

  public final SwitchingProvider<CydeZoViewModel> cydeZoProvider;

  public final SwitchingProvider<EndRideViewModel> endRideProvider;

  public final SwitchingProvider<FaqViewModel> faqProvider;

  public final SwitchingProvider<GeneralErrorViewModel> generalErrorProvider;

  public final SwitchingProvider<HomeViewModel> homeProvider;

  public final SwitchingProvider<IdVerificationInProgressViewModel> idVerificationInProgressProvider;

  public final SwitchingProvider<IdVerificationRequiredViewModel> idVerificationRequiredProvider;

  public final SwitchingProvider<InsufficientFundsViewModel> insufficientFundsProvider;

  /**
   * Names the subscriptions-package InsufficientFundsViewModel in full, because the simple name
   * imported at the top refers to the other InsufficientFundsViewModel, held by
   * insufficientFundsProvider.
   */
  public final SwitchingProvider<tormevan.app.ui.screens.subscriptions.insufficientfunds.InsufficientFundsViewModel> subscriptionInsufficientFundsProvider;

  public final SwitchingProvider<JoinFleetViewModel> joinFleetProvider;

  public final SwitchingProvider<GalleNexViewModel> galleNexProvider;

  /**
   * Written fully qualified because the imported simple name BelmeTraViewModel refers to the
   * core-package class, which coreBelmeTraProvider below holds.
   */
  public final SwitchingProvider<tormevan.app.ui.screens.belmetra.BelmeTraViewModel> belmeTraProvider;

  public final SwitchingProvider<BelmeTraViewModel> coreBelmeTraProvider;

  public final SwitchingProvider<LocationRationaleViewModel> locationRationaleProvider;

  public final SwitchingProvider<LoginViewModel> loginProvider;

  public final SwitchingProvider<LogoutViewModel> logoutProvider;

  /**
   * Builds LookingForTaxiViewModel (id 37), a ViewModel in the map; unlike taxiMapStateProvider,
   * which builds the LookingForTaxi helper, it is not memoized.
   */
  public final SwitchingProvider<LookingForTaxiViewModel> lookingForTaxiProvider;

  public final SwitchingProvider<LoyaltyViewModel> loyaltyProvider;

  public final SwitchingProvider<MandatoryUpdateViewModel> mandatoryUpdateProvider;

  public final SwitchingProvider<NoCameraFoundViewModel> noCameraFoundProvider;

  public final SwitchingProvider<NoInternetViewModel> noInternetProvider;

  public final SwitchingProvider<PaymentCardAddedViewModel> paymentCardAddedProvider;

  public final SwitchingProvider<PaymentErrorViewModel> paymentErrorProvider;

  public final SwitchingProvider<PaymentMethodViewModel> paymentMethodProvider;

  public final SwitchingProvider<PaymentSuccessViewModel> paymentSuccessProvider;

  public final SwitchingProvider<PhoneConfirmationViewModel> phoneConfirmationProvider;

  public final SwitchingProvider<ProfileViewModel> profileProvider;

  public final SwitchingProvider<RateRideGooglePlayViewModel> rateRideGooglePlayProvider;

  public final SwitchingProvider<RateRideViewModel> rateRideProvider;

  public final SwitchingProvider<RegisterViewModel> registerProvider;

  public final SwitchingProvider<RegistrationViewModel> registrationProvider;

  public final SwitchingProvider<RentSelectLocationViewModel> rentSelectLocationProvider;

  public final SwitchingProvider<RentalHomeViewModel> rentalHomeProvider;

  /**
   * Builds RequestTaxiRideViewModel (id 54) for the map; distinct from taxiRideStateProvider,
   * which caches the RequestTaxiRide helper that cases 73 and 76 consume.
   */
  public final SwitchingProvider<RequestTaxiRideViewModel> requestTaxiRideProvider;

  public final SwitchingProvider<ReservationViewModel> reservationProvider;

  public final SwitchingProvider<RideHistoryDetailsViewModel> rideHistoryDetailsProvider;

  public final SwitchingProvider<RideHistoryListViewModel> rideHistoryListProvider;

  /**
   * Id 58; its map key is tormevan.app.ui.RiderAppViewModel, the only entry under tormevan.app.ui
   * that does not sit in a screens subpackage.
   */
  public final SwitchingProvider<RiderAppViewModel> riderAppProvider;

  public final SwitchingProvider<FenbeTroViewModel> fenbeTroProvider;

  public final SwitchingProvider<ScanCodeViewModel> scanCodeProvider;

  public final SwitchingProvider<ScanIdViewModel> scanIdProvider;

  public final SwitchingProvider<SelectFleetViewModel> selectFleetProvider;

  public final SwitchingProvider<SelectionViewModel> selectionProvider;

  public final SwitchingProvider<SharePromoCodeViewModel> sharePromoCodeProvider;

  public final SwitchingProvider<SharingHomeViewModel> sharingHomeProvider;

  public final SwitchingProvider<SidebarViewModel> sidebarProvider;

  public final SwitchingProvider<StartRideViewModel> startRideProvider;

  public final SwitchingProvider<SubscriptionPurchaseSuccessViewModel> subscriptionPurchaseSuccessProvider;

  public final SwitchingProvider<SubscriptionViewModel> subscriptionProvider;

  public final SwitchingProvider<SupportViewModel> supportProvider;

  public final SwitchingProvider<TaxiCalendarViewModel> taxiCalendarProvider;

  public final SwitchingProvider<TaxiDriverInfoViewModel> taxiDriverInfoProvider;

  /**
   * Plain provider for id 73: each get() builds a new TaxiHomeViewModel, yet every one of them
   * receives the three memoized helpers above, so they share one set of taxi state objects.
   */
  public final SwitchingProvider<TaxiHomeViewModel> taxiHomeProvider;

  /**
   * Builds TaxiRideViewModel (id 77); the numbering skips 74 to 76 because those ids belong to the
   * memoized helpers.
   */
  public final SwitchingProvider<TaxiRideViewModel> taxiRideProvider;

  public final SwitchingProvider<TaxiElriRelViewModel> taxiElriRelProvider;

  public final SwitchingProvider<TaxiWhereToGoViewModel> taxiWhereToGoProvider;

  public final SwitchingProvider<TutorialViewModel> tutorialProvider;

  public final SwitchingProvider<UploadIdViewModel> uploadIdProvider;

  public final SwitchingProvider<ValidForViewModel> validForProvider;

  public final SwitchingProvider<ValidInViewModel> validInProvider;

  public final SwitchingProvider<VehicleCardViewModel> vehicleCardProvider;

  public final SwitchingProvider<VehiclePricingViewModel> vehiclePricingProvider;

  public final SwitchingProvider<WalletViewModel> walletProvider;

  public final SwitchingProvider<WebPaymentViewModel> webPaymentProvider;

  public final SwitchingProvider<WebViewViewModel> webViewProvider;

  public final SwitchingProvider<WrongEmailViewModel> wrongEmailProvider;

  public final SwitchingProvider<ZoneInfoViewModel> zoneInfoProvider;

  /**
   * activityRetainedCImpl is not stored on this object; it reaches the providers only as a
   * constructor argument, and the cases read activity-retained repositories such as
   * rentRepository, vehicleRepository and subscriptionRepository from it.
   */
  public ViewModelComponentImpl(
      AppComponent singletonCImpl,
      ActivityRetainedComponentImpl activityRetainedCImpl,
      SavedStateHandle savedStateHandleParam) {
    // Both fields are set before any SwitchingProvider exists, though nothing in this constructor
    // calls get(); the providers read these fields only when a build is later requested through
    // them.
    this.singletonCImpl = singletonCImpl;

    this.savedStateHandle = savedStateHandleParam;
    // Ids 0 to 72 are handed out in field order, and each must equal the case label in
    // SwitchingProvider.get() that builds the field's type; changing one without the other makes
    // get() return a different class, or throw AssertionError for an id above 90.
    this.garviTecProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 0);
    this.addPromoCodeProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 1);
    this.addonInfoProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 2);
    this.apiErrorProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 3);
    this.calendarProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 4);
    this.cameraPermissionRationaleProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 5);
    this.cameraProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 6);
    this.cancelBookingProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 7);
    this.cancelReservationProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 8);
    this.cancelSubscriptionProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 9);
    this.cancelTaxiBookingProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 10);
    this.cancelTaxiRideProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 11);
    this.carListProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 12);
    this.changeLanguageProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 13);
    this.chooseCountryProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 14);
    this.codeInputProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 15);
    this.renlaLorProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 16);
    this.dalleTecProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 17);
    this.deleteAccountProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 18);
    this.deleteCardProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 19);
    this.deleteRenlaLorProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 20);
    this.cydeZoProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 21);
    this.endRideProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 22);
    this.faqProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 23);
    this.generalErrorProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 24);
    this.homeProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 25);
    this.idVerificationInProgressProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 26);
    this.idVerificationRequiredProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 27);
    this.insufficientFundsProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 28);
    this.subscriptionInsufficientFundsProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 29);
    this.joinFleetProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 30);
    this.galleNexProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 31);
    this.belmeTraProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 32);
    this.coreBelmeTraProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 33);
    this.locationRationaleProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 34);
    this.loginProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 35);
    this.logoutProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 36);
    this.lookingForTaxiProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 37);
    this.loyaltyProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 38);
    this.mandatoryUpdateProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 39);
    this.noCameraFoundProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 40);
    this.noInternetProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 41);
    this.paymentCardAddedProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 42);
    this.paymentErrorProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 43);
    this.paymentMethodProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 44);
    this.paymentSuccessProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 45);
    this.phoneConfirmationProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 46);
    this.profileProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 47);
    this.rateRideGooglePlayProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 48);
    this.rateRideProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 49);
    this.registerProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 50);
    this.registrationProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 51);
    this.rentSelectLocationProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 52);
    this.rentalHomeProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 53);
    this.requestTaxiRideProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 54);
    this.reservationProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 55);
    this.rideHistoryDetailsProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 56);
    this.rideHistoryListProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 57);
    this.riderAppProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 58);
    this.fenbeTroProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 59);
    this.scanCodeProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 60);
    this.scanIdProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 61);
    this.selectFleetProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 62);
    this.selectionProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 63);
    this.sharePromoCodeProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 64);
    this.sharingHomeProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 65);
    this.sidebarProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 66);
    this.startRideProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 67);
    this.subscriptionPurchaseSuccessProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 68);
    this.subscriptionProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 69);
    this.supportProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 70);
    this.taxiCalendarProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 71);
    this.taxiDriverInfoProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 72);
    // The three taxi helpers use ids 74 to 76 and are wrapped in DoubleCheck; their assignment
    // order does not matter, since none is read until a get() runs. The first TaxiHomeViewModel
    // build triggers the chain 76, which needs 75, which needs 74: a new LookingForTaxi, then a
    // RequestTaxiRide holding it, then a ChoosePlaceOnMapController holding that, with each result
    // cached along the way.
    this.taxiRequestStateProvider = DoubleCheck.provider(new SwitchingProvider<ChoosePlaceOnMapController>(singletonCImpl, activityRetainedCImpl, this, 76));
    this.taxiRideStateProvider = DoubleCheck.provider(new SwitchingProvider<RequestTaxiRide>(singletonCImpl, activityRetainedCImpl, this, 75));
    // Id 74 ends the dependency chain: LookingForTaxi takes no arguments, so although 76 reads
    // 75's provider and 75 reads 74's, no cycle forms.
    this.taxiMapStateProvider = DoubleCheck.provider(new SwitchingProvider<LookingForTaxi>(singletonCImpl, activityRetainedCImpl, this, 74));
    // Assigned after the helpers but given id 73, below theirs; the id, not the order of
    // assignment, decides what each provider builds.
    this.taxiHomeProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 73);
    // Ids resume at 77 and run to 90, the largest case label, giving 91 bindings in total.
    this.taxiRideProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 77);
    this.taxiElriRelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 78);
    this.taxiWhereToGoProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 79);
    this.tutorialProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 80);
    this.uploadIdProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 81);
    this.validForProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 82);
    this.validInProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 83);
    this.vehicleCardProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 84);
    this.vehiclePricingProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 85);
    this.walletProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 86);
    this.webPaymentProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 87);
    this.webViewProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 88);
    this.wrongEmailProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 89);
    this.zoneInfoProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 90);
  }

  /**
   * Returns the shared handle unchanged, the same object the cases read from the field directly.
   */
  public static SavedStateHandle getSavedStateHandle(ViewModelComponentImpl viewModelComponentImpl) {
    return viewModelComponentImpl.savedStateHandle;
  }

  /**
   * Builds a new StorageHandler on each call from AppComponent.requestHandler and the current
   * timeSource value; only case 65 calls it, passing this bare StorageHandler to
   * SharingHomeViewModel alongside the DataLoader-wrapped one that createRequestHandler supplies.
   */
  public static StorageHandler createPaymentGateway(ViewModelComponentImpl viewModelCImpl) {
    return new StorageHandler(AppComponent.requestHandler(viewModelCImpl.singletonCImpl), viewModelCImpl.singletonCImpl.timeSource.get());
  }

  /**
   * Assigns the ViewModel's navigator field from singletonCImpl.timeSource after the object
   * exists, so code in the ViewModel's constructor or initializers runs before this value is set;
   * case 1 calls it right after AddPromoCodeViewModelFactory.create returns.
   */
  public static void injectAddPromoCodeViewModel(ViewModelComponentImpl viewModelCImpl, AddPromoCodeViewModel viewModel) {
    viewModel.navigator = viewModelCImpl.singletonCImpl.timeSource.get();
  }

  /**
   * Same post-construction assignment for the rental CalendarViewModel, called from case 4 once
   * its constructor has run with its own DataLoader.
   */
  public static void injectCalendarViewModel(ViewModelComponentImpl viewModelCImpl, CalendarViewModel viewModel) {
    viewModel.navigator = viewModelCImpl.singletonCImpl.timeSource.get();
  }

  /**
   * Called from case 21 after CydeZoAndLoginFactory.createCydeZoViewModel, a factory that is not
   * given timeSource directly.
   */
  public static void injectCydeZoViewModel(ViewModelComponentImpl viewModelCImpl, CydeZoViewModel viewModel) {
    viewModel.navigator = viewModelCImpl.singletonCImpl.timeSource.get();
  }

  /**
   * Called from case 23; FaqViewModel's constructor takes only subscriptionRepository and
   * backgroundSyncRepository and is not passed timeSource.
   */
  public static void injectFaqViewModel(ViewModelComponentImpl viewModelCImpl, FaqViewModel viewModel) {
    viewModel.navigator = viewModelCImpl.singletonCImpl.timeSource.get();
  }

  /**
   * Takes the imported core-package BelmeTraViewModel; case 33 calls it after
   * BelmeTraViewModelFactory.create, while the app-package class built in case 32 gets timeSource
   * through its constructor instead.
   */
  public static void injectBelmeTraViewModel(ViewModelComponentImpl viewModelCImpl, BelmeTraViewModel viewModel) {
    viewModel.navigator = viewModelCImpl.singletonCImpl.timeSource.get();
  }

  /**
   * Called by case 35 after CydeZoAndLoginFactory.createLoginViewModel, which is passed
   * backgroundSyncRepository, a new DataLoader and sessionRepository but not timeSource.
   */
  public static void injectLoginViewModel(ViewModelComponentImpl viewModelCImpl, LoginViewModel viewModel) {
    viewModel.navigator = viewModelCImpl.singletonCImpl.timeSource.get();
  }

  /**
   * Called by case 46 once PhoneConfirmationViewModelFactory.create has built the ViewModel around
   * its own new SmsRetrieverReceiver.
   */
  public static void injectPhoneConfirmationViewModel(ViewModelComponentImpl viewModelCImpl, PhoneConfirmationViewModel viewModel) {
    viewModel.navigator = viewModelCImpl.singletonCImpl.timeSource.get();
  }

  /**
   * Called by case 47 after ProfileViewModelFactory.create returns.
   */
  public static void injectProfileViewModel(ViewModelComponentImpl viewModelCImpl, ProfileViewModel viewModel) {
    viewModel.navigator = viewModelCImpl.singletonCImpl.timeSource.get();
  }

  /**
   * Called by case 49 after RateRideViewModel's eight-argument constructor returns.
   */
  public static void injectRateRideViewModel(ViewModelComponentImpl viewModelCImpl, RateRideViewModel viewModel) {
    viewModel.navigator = viewModelCImpl.singletonCImpl.timeSource.get();
  }

  /**
   * Called by case 51; RegistrationViewModel's constructor gets the handle, a DataLoader and the
   * session and notification repositories, and navigator arrives only afterwards.
   */
  public static void injectRegistrationViewModel(ViewModelComponentImpl viewModelCImpl, RegistrationViewModel viewModel) {
    viewModel.navigator = viewModelCImpl.singletonCImpl.timeSource.get();
  }

  /**
   * Called by case 60, whose ScanCodeViewModel is otherwise built from just the handle and
   * backgroundSyncRepository.
   */
  public static void injectScanCodeViewModel(ViewModelComponentImpl viewModelCImpl, ScanCodeViewModel viewModel) {
    viewModel.navigator = viewModelCImpl.singletonCImpl.timeSource.get();
  }

  /**
   * Called by case 61 after ScanIdViewModel is built from the backgroundSync, notification and
   * connectivity dependencies.
   */
  public static void injectScanIdViewModel(ViewModelComponentImpl viewModelCImpl, ScanIdViewModel viewModel) {
    viewModel.navigator = viewModelCImpl.singletonCImpl.timeSource.get();
  }

  /**
   * Called by case 62 for SelectFleetViewModel, after construction from preferences2,
   * sessionRepository and backgroundSyncRepository.
   */
  public static void injectSelectFleetViewModel(ViewModelComponentImpl viewModelCImpl, SelectFleetViewModel viewModel) {
    viewModel.navigator = viewModelCImpl.singletonCImpl.timeSource.get();
  }

  /**
   * Called by case 64 for SharePromoCodeViewModel.
   */
  public static void injectSharePromoCodeViewModel(ViewModelComponentImpl viewModelCImpl, SharePromoCodeViewModel viewModel) {
    viewModel.navigator = viewModelCImpl.singletonCImpl.timeSource.get();
  }

  /**
   * Called by case 69; SubscriptionViewModel already holds an ErrorDialogNavigator built from
   * timeSource, and this sets its separate navigator field as well.
   */
  public static void injectSubscriptionViewModel(ViewModelComponentImpl viewModelCImpl, SubscriptionViewModel viewModel) {
    viewModel.navigator = viewModelCImpl.singletonCImpl.timeSource.get();
  }

  /**
   * Called by case 80 after TutorialViewModel is built with the handle passed last.
   */
  public static void injectTutorialViewModel(ViewModelComponentImpl viewModelCImpl, TutorialViewModel viewModel) {
    viewModel.navigator = viewModelCImpl.singletonCImpl.timeSource.get();
  }

  /**
   * Called by case 86 after WalletViewModel is built with its StripeManager and
   * WebPaymentNavigator.
   */
  public static void injectWalletViewModel(ViewModelComponentImpl viewModelCImpl, WalletViewModel viewModel) {
    viewModel.navigator = viewModelCImpl.singletonCImpl.timeSource.get();
  }

  /**
   * Called by case 87; WebPaymentViewModel's constructor takes only the handle and
   * backgroundSyncRepository.
   */
  public static void injectWebPaymentViewModel(ViewModelComponentImpl viewModelCImpl, WebPaymentViewModel viewModel) {
    viewModel.navigator = viewModelCImpl.singletonCImpl.timeSource.get();
  }

  /**
   * Returns a PaymentUseCases built around a new DataLoader, itself around a new StorageHandler,
   * plus bookingRepository, so each call yields new objects. Case 27 passes the result to
   * IdVerificationRequiredViewModel, and cases 53 and 65 build the same shape inline inside a
   * ReservationStateHandler.
   */
  public static PaymentUseCases createIdVerificationHelper(ViewModelComponentImpl viewModelCImpl) {
    return new PaymentUseCases(new DataLoader(new StorageHandler(AppComponent.requestHandler(viewModelCImpl.singletonCImpl), viewModelCImpl.singletonCImpl.timeSource.get())), viewModelCImpl.singletonCImpl.bookingRepository.get());
  }

  /**
   * Used by most cases: each call builds a new StorageHandler from AppComponent.requestHandler and
   * timeSource, wraps it in a new DataLoader and returns that, so no two ViewModels, and no two
   * calls within one build, share a DataLoader.
   */
  public static DataLoader createRequestHandler(ViewModelComponentImpl viewModelCImpl) {
    return new DataLoader(new StorageHandler(AppComponent.requestHandler(viewModelCImpl.singletonCImpl), viewModelCImpl.singletonCImpl.timeSource.get()));
  }

  /**
   * Wraps a new DataLoader, vehicleManager and sessionRepository in a StripeBancontactUseCase;
   * only case 44 calls it.
   */
  public static StripeBancontactUseCase createPaymentCoordinator(
      ViewModelComponentImpl viewModelCImpl) {
    return new StripeBancontactUseCase(new DataLoader(new StorageHandler(AppComponent.requestHandler(viewModelCImpl.singletonCImpl), viewModelCImpl.singletonCImpl.timeSource.get())), viewModelCImpl.singletonCImpl.vehicleManager.get(), viewModelCImpl.singletonCImpl.sessionRepository.get());
  }

  /**
   * Takes the same dependency set as createPaymentCoordinator but returns a StripeIdealUseCase;
   * case 44 calls both, so PaymentMethodViewModel gets two separate use cases, each with its own
   * DataLoader.
   */
  public static StripeIdealUseCase createPaymentRouter(ViewModelComponentImpl viewModelCImpl) {
    return new StripeIdealUseCase(new DataLoader(new StorageHandler(AppComponent.requestHandler(viewModelCImpl.singletonCImpl), viewModelCImpl.singletonCImpl.timeSource.get())), viewModelCImpl.singletonCImpl.vehicleManager.get(), viewModelCImpl.singletonCImpl.sessionRepository.get());
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
    // Capacity 88 matches the entries put below: 91 ids exist, 0 through 90, and the three taxi
    // helpers at 74, 75 and 76 are not ViewModels, so 91 minus 3 leaves 88.
    MapBuilder result = MapBuilder.newMapBuilder(88);
    // Keys are class names as strings, and LazyClassKeyMap later matches a Class lookup by that
    // name; a key that does not exactly spell the class's fully qualified name still compiles but
    // is never matched.
    result.put("tormevan.app.ui.screens.paymentaddcard.GarviTecViewModel", garviTecProvider);
    result.put("tormevan.app.ui.screens.addpromocode.AddPromoCodeViewModel", addPromoCodeProvider);
    result.put("tormevan.app.ui.screens.addoninfo.AddonInfoViewModel", addonInfoProvider);
    result.put("tormevan.core.ui.screens.apierror.ApiErrorViewModel", apiErrorProvider);
    result.put("tormevan.app.ui.screens.rentalcalendar.CalendarViewModel", calendarProvider);
    result.put("tormevan.camera.ui.permission.CameraPermissionRationaleViewModel", cameraPermissionRationaleProvider);
    result.put("tormevan.camera.ui.CameraViewModel", cameraProvider);
    result.put("tormevan.app.ui.screens.rentalcancelbooking.CancelBookingViewModel", cancelBookingProvider);
    result.put("tormevan.app.ui.screens.reservationcancel.CancelReservationViewModel", cancelReservationProvider);
    result.put("tormevan.app.ui.screens.subscriptioncancel.CancelSubscriptionViewModel", cancelSubscriptionProvider);
    result.put("tormevan.app.ui.screens.welvevia.CancelTaxiBookingViewModel", cancelTaxiBookingProvider);
    result.put("tormevan.app.ui.screens.quasavio.CancelTaxiRideViewModel", cancelTaxiRideProvider);
    result.put("tormevan.app.ui.screens.rentalcarlist.CarListViewModel", carListProvider);
    result.put("tormevan.app.ui.screens.changelanguage.ChangeLanguageViewModel", changeLanguageProvider);
    result.put("tormevan.app.ui.screens.choosecountry.ChooseCountryViewModel", chooseCountryProvider);
    result.put("tormevan.app.ui.screens.codeinput.CodeInputViewModel", codeInputProvider);
    result.put("tormevan.app.ui.screens.renlalor.RenlaLorViewModel", renlaLorProvider);
    result.put("tormevan.app.ui.screens.dalletec.DalleTecViewModel", dalleTecProvider);
    result.put("tormevan.app.ui.screens.deleteacc.DeleteAccountViewModel", deleteAccountProvider);
    result.put("tormevan.app.ui.screens.deletecard.DeleteCardViewModel", deleteCardProvider);
    result.put("tormevan.app.ui.screens.corporateaccountdelete.DeleteRenlaLorViewModel", deleteRenlaLorProvider);
    result.put("tormevan.app.ui.screens.cydezo.CydeZoViewModel", cydeZoProvider);
    result.put("tormevan.app.ui.screens.endride.EndRideViewModel", endRideProvider);
    result.put("tormevan.app.ui.screens.subscriptions.faq.FaqViewModel", faqProvider);
    result.put("tormevan.core.ui.screens.generalerror.GeneralErrorViewModel", generalErrorProvider);
    result.put("tormevan.app.ui.screens.home.HomeViewModel", homeProvider);
    result.put("tormevan.app.ui.screens.idverificationinprogress.IdVerificationInProgressViewModel", idVerificationInProgressProvider);
    result.put("tormevan.app.ui.screens.idverificationrequired.IdVerificationRequiredViewModel", idVerificationRequiredProvider);
    result.put("tormevan.app.ui.screens.insufficientfunds.InsufficientFundsViewModel", insufficientFundsProvider);
    // Each InsufficientFundsViewModel class gets its own key; only the package segment
    // subscriptions.insufficientfunds separates this one from the entry above.
    result.put("tormevan.app.ui.screens.subscriptions.insufficientfunds.InsufficientFundsViewModel", subscriptionInsufficientFundsProvider);
    result.put("tormevan.app.ui.screens.fleetjoin.JoinFleetViewModel", joinFleetProvider);
    result.put("tormevan.app.ui.screens.gallenex.GalleNexViewModel", galleNexProvider);
    // The app and core BelmeTraViewModel also share a simple name and are told apart only
    // by package, just as their fields are.
    result.put("tormevan.app.ui.screens.belmetra.BelmeTraViewModel", belmeTraProvider);
    result.put("tormevan.core.ui.screens.belmetra.BelmeTraViewModel", coreBelmeTraProvider);
    result.put("tormevan.core.ui.screens.locationrationale.LocationRationaleViewModel", locationRationaleProvider);
    result.put("tormevan.app.ui.screens.login.LoginViewModel", loginProvider);
    result.put("tormevan.core.ui.screens.logout.LogoutViewModel", logoutProvider);
    result.put("tormevan.app.ui.screens.home.taxi.LookingForTaxiViewModel", lookingForTaxiProvider);
    result.put("tormevan.app.ui.screens.loyalty.LoyaltyViewModel", loyaltyProvider);
    result.put("tormevan.core.ui.screens.mandatoryupdate.MandatoryUpdateViewModel", mandatoryUpdateProvider);
    result.put("tormevan.camera.ui.nocamera.NoCameraFoundViewModel", noCameraFoundProvider);
    result.put("tormevan.core.ui.screens.nointernet.NoInternetViewModel", noInternetProvider);
    result.put("tormevan.app.ui.screens.paymentcardadded.PaymentCardAddedViewModel", paymentCardAddedProvider);
    result.put("tormevan.app.ui.screens.paymenterror.PaymentErrorViewModel", paymentErrorProvider);
    result.put("tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel", paymentMethodProvider);
    result.put("tormevan.app.ui.screens.paymentsuccess.PaymentSuccessViewModel", paymentSuccessProvider);
    result.put("tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel", phoneConfirmationProvider);
    result.put("tormevan.app.ui.screens.profile.ProfileViewModel", profileProvider);
    result.put("tormevan.app.ui.screens.rateridegoogleplay.RateRideGooglePlayViewModel", rateRideGooglePlayProvider);
    result.put("tormevan.app.ui.screens.rateride.RateRideViewModel", rateRideProvider);
    result.put("tormevan.app.ui.screens.login.error.RegisterViewModel", registerProvider);
    result.put("tormevan.app.ui.screens.registration.RegistrationViewModel", registrationProvider);
    result.put("tormevan.app.ui.screens.rentalselectlocation.RentSelectLocationViewModel", rentSelectLocationProvider);
    result.put("tormevan.app.ui.screens.home.rental.RentalHomeViewModel", rentalHomeProvider);
    result.put("tormevan.app.ui.screens.home.taxi.RequestTaxiRideViewModel", requestTaxiRideProvider);
    result.put("tormevan.app.ui.screens.reservation.ReservationViewModel", reservationProvider);
    result.put("tormevan.app.ui.screens.ridehistorydetails.RideHistoryDetailsViewModel", rideHistoryDetailsProvider);
    result.put("tormevan.app.ui.screens.ridehistorylist.RideHistoryListViewModel", rideHistoryListProvider);
    result.put("tormevan.app.ui.RiderAppViewModel", riderAppProvider);
    result.put("tormevan.app.ui.screens.fenbetro.FenbeTroViewModel", fenbeTroProvider);
    result.put("tormevan.app.ui.screens.codescan.ScanCodeViewModel", scanCodeProvider);
    result.put("tormevan.app.ui.screens.scanid.ScanIdViewModel", scanIdProvider);
    result.put("tormevan.app.ui.screens.fleetselect.SelectFleetViewModel", selectFleetProvider);
    result.put("tormevan.app.ui.screens.selection.SelectionViewModel", selectionProvider);
    result.put("tormevan.app.ui.screens.sahrepromocode.SharePromoCodeViewModel", sharePromoCodeProvider);
    result.put("tormevan.app.ui.screens.home.sharing.SharingHomeViewModel", sharingHomeProvider);
    result.put("tormevan.app.ui.screens.sidebar.SidebarViewModel", sidebarProvider);
    result.put("tormevan.app.ui.screens.startride.StartRideViewModel", startRideProvider);
    result.put("tormevan.app.ui.screens.subscriptions.purchasesuccess.SubscriptionPurchaseSuccessViewModel", subscriptionPurchaseSuccessProvider);
    result.put("tormevan.app.ui.screens.subscriptions.SubscriptionViewModel", subscriptionProvider);
    result.put("tormevan.app.ui.screens.support.SupportViewModel", supportProvider);
    result.put("tormevan.app.ui.screens.taxicalendar.TaxiCalendarViewModel", taxiCalendarProvider);
    result.put("tormevan.app.ui.screens.taxidriverinfo.TaxiDriverInfoViewModel", taxiDriverInfoProvider);
    // TaxiHomeViewModel is the only map entry whose build reads the three memoized helpers, and
    // those helpers have no key of their own, so from this map they are reached only through it.
    result.put("tormevan.app.ui.screens.home.taxi.TaxiHomeViewModel", taxiHomeProvider);
    result.put("tormevan.app.ui.screens.home.taxi.TaxiRideViewModel", taxiRideProvider);
    result.put("tormevan.app.ui.screens.taxibookings.TaxiElriRelViewModel", taxiElriRelProvider);
    result.put("tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel", taxiWhereToGoProvider);
    result.put("tormevan.app.ui.screens.tutorial.TutorialViewModel", tutorialProvider);
    result.put("tormevan.app.ui.screens.registration.uploadid.UploadIdViewModel", uploadIdProvider);
    result.put("tormevan.app.ui.screens.subscriptions.validfor.ValidForViewModel", validForProvider);
    result.put("tormevan.app.ui.screens.subscriptions.validin.ValidInViewModel", validInProvider);
    result.put("tormevan.app.ui.screens.home.sharing.VehicleCardViewModel", vehicleCardProvider);
    result.put("tormevan.app.ui.screens.vehiclepricing.VehiclePricingViewModel", vehiclePricingProvider);
    result.put("tormevan.app.ui.screens.wallet.WalletViewModel", walletProvider);
    result.put("tormevan.app.ui.screens.webpayment.WebPaymentViewModel", webPaymentProvider);
    result.put("tormevan.app.ui.screens.webview.WebViewViewModel", webViewProvider);
    result.put("tormevan.app.ui.screens.wrongemail.WrongEmailViewModel", wrongEmailProvider);
    result.put("tormevan.app.ui.screens.zoneinfo.ZoneInfoViewModel", zoneInfoProvider);
    // Wraps the built map so callers can look providers up by Class while the keys stay strings;
    // the unchecked warning suppressed above comes from using MapBuilder without type arguments.
    return LazyClassKeyMap.of(result.build());
  }

  /**
   * No ViewModel of the app is built through an assisted factory.
   */
  @Override
  public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    return Collections.emptyMap();
  }

  public final void release() {
  }

  /**
   * Implements Provider for all 91 bindings with one class: the id chosen at construction selects
   * a case in get(), so adding a ViewModel needs a new id, a new case, a provider field and
   * usually a map entry, all kept in step.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    /**
     * Same singleton component the outer class holds, kept so the cases can read its provider
     * fields directly.
     */
    public final AppComponent singletonCImpl;

    /**
     * The activity-retained component; cases read rentRepository, vehicleRepository, localStore,
     * subscriptionRepository, photoRepository, rideHistoryRepository, supportRegistry and
     * zoneDependencies from it.
     */
    public final ActivityRetainedComponentImpl activityRetainedCImpl;

    /**
     * Back-reference to the owning component, used for the handle, the static helper methods and
     * the three memoized taxi providers.
     */
    public final ViewModelComponentImpl viewModelCImpl;

    /**
     * Valid values are 0 to 90; nothing checks this at construction, so a bad id is caught only
     * when get() reaches the default branch.
     */
    public final int id;

    /**
     * Only stores the three components and the id and builds nothing, so creating all providers up
     * front costs no dependency lookups.
     */
    public SwitchingProvider(AppComponent singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl,
        ViewModelComponentImpl viewModelCImpl, int id) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.viewModelCImpl = viewModelCImpl;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      // Most cases read dependencies fresh from the components' providers on every call; cases
      // that also need a navigator set after construction keep the object in a local, call the
      // matching inject method, then return it.
      switch (id) {
        case 0: // tormevan.app.ui.screens.paymentaddcard.GarviTecViewModel
        // Id 0 gets the shared handle, backgroundSyncRepository and timeSource, the trio that many
        // screen ViewModels below also take.
        return (T) new GarviTecViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.backgroundSyncRepository.get(), singletonCImpl.timeSource.get());

        case 1: { // tormevan.app.ui.screens.addpromocode.AddPromoCodeViewModel
        // Id 1 goes through AddPromoCodeViewModelFactory.create rather than a constructor, and the
        // result still needs injectAddPromoCodeViewModel before it is returned.
        AddPromoCodeViewModel viewModel = AddPromoCodeViewModelFactory.create(viewModelCImpl.savedStateHandle, singletonCImpl.preferences2.get(), singletonCImpl.backgroundSyncRepository.get(), ViewModelComponentImpl.createRequestHandler(viewModelCImpl), singletonCImpl.sessionRepository.get());
        ViewModelComponentImpl.injectAddPromoCodeViewModel(viewModelCImpl, viewModel);
        return (T) viewModel;
        }

        case 2: { // tormevan.app.ui.screens.addoninfo.AddonInfoViewModel
        // Id 2 builds AddonInfoViewModel directly from the same handle, backgroundSyncRepository
        // and timeSource trio as id 0.
        return (T) new AddonInfoViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.backgroundSyncRepository.get(), singletonCImpl.timeSource.get());
        }

        case 3: // tormevan.core.ui.screens.apierror.ApiErrorViewModel
        // Id 3 is a core-package ViewModel, yet it is built with the same three dependencies as
        // the app-package ids 0 and 2.
        return (T) new ApiErrorViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.backgroundSyncRepository.get(), singletonCImpl.timeSource.get());

        case 4: { // tormevan.app.ui.screens.rentalcalendar.CalendarViewModel
        // Id 4 reads rentRepository from activityRetainedCImpl rather than from the singleton
        // component, and gets a DataLoader of its own.
        CalendarViewModel viewModel = new CalendarViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.backgroundSyncRepository.get(), singletonCImpl.notificationRepository.get(), singletonCImpl.preferences2.get(), activityRetainedCImpl.rentRepository.get(), ViewModelComponentImpl.createRequestHandler(viewModelCImpl));
        ViewModelComponentImpl.injectCalendarViewModel(viewModelCImpl, viewModel);
        return (T) viewModel;
        }

        case 5: // tormevan.camera.ui.permission.CameraPermissionRationaleViewModel
        // Id 5 takes no handle; it is built from backgroundSyncRepository and preferences2 alone.
        return (T) new CameraPermissionRationaleViewModel(singletonCImpl.backgroundSyncRepository.get(), singletonCImpl.preferences2.get());

        case 6: // tormevan.camera.ui.CameraViewModel
        // Id 6 passes preferences2 and timeSource, nothing tied to this component's handle.
        return (T) new CameraViewModel(singletonCImpl.preferences2.get(), singletonCImpl.timeSource.get());

        case 7: // tormevan.app.ui.screens.rentalcancelbooking.CancelBookingViewModel
        // Id 7 builds CancelBookingViewModel without the handle but with rentRepository from the
        // activity-retained component and a new DataLoader.
        return (T) new CancelBookingViewModel(singletonCImpl.backgroundSyncRepository.get(), singletonCImpl.timeSource.get(), activityRetainedCImpl.rentRepository.get(), ViewModelComponentImpl.createRequestHandler(viewModelCImpl));

        case 8: // tormevan.app.ui.screens.reservationcancel.CancelReservationViewModel
        // Id 8 uses the common handle, backgroundSyncRepository and timeSource trio.
        return (T) new CancelReservationViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.backgroundSyncRepository.get(), singletonCImpl.timeSource.get());

        case 9: // tormevan.app.ui.screens.subscriptioncancel.CancelSubscriptionViewModel
        // Id 9 adds a new DataLoader and the activity-retained subscriptionRepository to that
        // trio.
        return (T) new CancelSubscriptionViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.backgroundSyncRepository.get(), singletonCImpl.timeSource.get(), ViewModelComponentImpl.createRequestHandler(viewModelCImpl), activityRetainedCImpl.subscriptionRepository.get());

        case 10: // tormevan.app.ui.screens.welvevia.CancelTaxiBookingViewModel
        // Ids 10 and 11 take the same dependencies in the same order, ending with
        // paymentsRepository from the singleton component.
        return (T) new CancelTaxiBookingViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.backgroundSyncRepository.get(), singletonCImpl.timeSource.get(), ViewModelComponentImpl.createRequestHandler(viewModelCImpl), singletonCImpl.paymentsRepository.get());

        case 11: // tormevan.app.ui.screens.quasavio.CancelTaxiRideViewModel
        return (T) new CancelTaxiRideViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.backgroundSyncRepository.get(), singletonCImpl.timeSource.get(), ViewModelComponentImpl.createRequestHandler(viewModelCImpl), singletonCImpl.paymentsRepository.get());

        case 12: // tormevan.app.ui.screens.rentalcarlist.CarListViewModel
        // Id 12 drops backgroundSyncRepository but keeps the handle, timeSource, a new DataLoader
        // and rentRepository.
        return (T) new CarListViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.timeSource.get(), ViewModelComponentImpl.createRequestHandler(viewModelCImpl), activityRetainedCImpl.rentRepository.get());

        case 13: // tormevan.app.ui.screens.changelanguage.ChangeLanguageViewModel
        // Id 13 needs locationRepository and sessionRepository besides preferences2, and gets its
        // DataLoader last.
        return (T) new ChangeLanguageViewModel(singletonCImpl.preferences2.get(), singletonCImpl.backgroundSyncRepository.get(), singletonCImpl.timeSource.get(), singletonCImpl.locationRepository.get(), singletonCImpl.sessionRepository.get(), ViewModelComponentImpl.createRequestHandler(viewModelCImpl));

        case 14: // tormevan.app.ui.screens.choosecountry.ChooseCountryViewModel
        // Id 14 takes neither a handle nor a DataLoader.
        return (T) new ChooseCountryViewModel(singletonCImpl.backgroundSyncRepository.get(), singletonCImpl.timeSource.get(), singletonCImpl.preferences2.get());

        case 15: { // tormevan.app.ui.screens.codeinput.CodeInputViewModel
        return (T) new CodeInputViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.backgroundSyncRepository.get(), singletonCImpl.timeSource.get());
        }

        case 16: { // tormevan.app.ui.screens.renlalor.RenlaLorViewModel
        Object companion = RenlaLorViewModel.Companion;
        SavedStateHandle savedStateHandle = ViewModelComponentImpl.getSavedStateHandle(viewModelCImpl);
        LocalizationLoader featureFlags = (LocalizationLoader) AppComponent.backgroundSyncRepositoryProvider(singletonCImpl).get();
        DataLoader requestHandler = ViewModelComponentImpl.createRequestHandler(viewModelCImpl);
        Navigator timeSource = (Navigator) AppComponent.timeSourceProvider(singletonCImpl).get();
        PaymentRepository paymentsRepository = (PaymentRepository) AppComponent.vehicleManagerProvider(singletonCImpl).get();
        // Id 16 builds RenlaLorViewModel from the handle, backgroundSyncRepository,
        // vehicleManager, timeSource and a new DataLoader: the same five kinds of value, in the
        // same order, that id 20 passes to DeleteRenlaLorViewModel.
        return (T) new RenlaLorViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.backgroundSyncRepository.get(), singletonCImpl.vehicleManager.get(), singletonCImpl.timeSource.get(), ViewModelComponentImpl.createRequestHandler(viewModelCImpl));
        }

        case 17: // tormevan.app.ui.screens.dalletec.DalleTecViewModel
        // Id 17 passes vehicleManager last, after the handle, backgroundSyncRepository and
        // timeSource.
        return (T) new DalleTecViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.backgroundSyncRepository.get(), singletonCImpl.timeSource.get(), singletonCImpl.vehicleManager.get());

        case 18: // tormevan.app.ui.screens.deleteacc.DeleteAccountViewModel
        // Id 18 gives DeleteAccountViewModel both a new DataLoader and, as a separate argument,
        // the object AppComponent.requestHandler returns, the same source each DataLoader's
        // StorageHandler is built from.
        return (T) new DeleteAccountViewModel(singletonCImpl.backgroundSyncRepository.get(), singletonCImpl.timeSource.get(), singletonCImpl.sessionRepository.get(), ViewModelComponentImpl.createRequestHandler(viewModelCImpl), AppComponent.requestHandler(singletonCImpl));

        case 19: // tormevan.app.ui.screens.deletecard.DeleteCardViewModel
        // Id 19 matches id 18's first four dependencies but has no direct requestHandler argument.
        return (T) new DeleteCardViewModel(singletonCImpl.backgroundSyncRepository.get(), singletonCImpl.timeSource.get(), singletonCImpl.sessionRepository.get(), ViewModelComponentImpl.createRequestHandler(viewModelCImpl));

        case 20: { // tormevan.app.ui.screens.corporateaccountdelete.DeleteRenlaLorViewModel
        SavedStateHandle savedStateHandle = ViewModelComponentImpl.getSavedStateHandle(viewModelCImpl);
        LocalizationLoader featureFlags = (LocalizationLoader) AppComponent.backgroundSyncRepositoryProvider(singletonCImpl).get();
        Navigator timeSource = (Navigator) AppComponent.timeSourceProvider(singletonCImpl).get();
        DataLoader requestHandler = ViewModelComponentImpl.createRequestHandler(viewModelCImpl);
        PaymentRepository paymentsRepository = (PaymentRepository) AppComponent.vehicleManagerProvider(singletonCImpl).get();
        return (T) new DeleteRenlaLorViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.backgroundSyncRepository.get(), singletonCImpl.vehicleManager.get(), singletonCImpl.timeSource.get(), ViewModelComponentImpl.createRequestHandler(viewModelCImpl));
        }

        case 21: { // tormevan.app.ui.screens.cydezo.CydeZoViewModel
        // Id 21 draws photoRepository and vehicleRepository from activityRetainedCImpl and the
        // rest from the singleton component, then injects navigator before returning.
        CydeZoViewModel viewModel = CydeZoAndLoginFactory.createCydeZoViewModel(viewModelCImpl.savedStateHandle, activityRetainedCImpl.photoRepository.get(), singletonCImpl.notificationRepository.get(), singletonCImpl.locationObserver.get(), ViewModelComponentImpl.createRequestHandler(viewModelCImpl), activityRetainedCImpl.vehicleRepository.get(), singletonCImpl.connectivityMonitor.get());
        ViewModelComponentImpl.injectCydeZoViewModel(viewModelCImpl, viewModel);
        return (T) viewModel;
        }

        case 22: // tormevan.app.ui.screens.endride.EndRideViewModel
        // Id 22 takes eight dependencies, including localStore and vehicleRepository from the
        // activity-retained component; StartRideViewModel (id 67) begins with the same seven kinds
        // of value in the same order, each getting its own new DataLoader.
        return (T) new EndRideViewModel(viewModelCImpl.savedStateHandle, activityRetainedCImpl.localStore.get(), singletonCImpl.locationObserver.get(), activityRetainedCImpl.vehicleRepository.get(), singletonCImpl.timeSource.get(), singletonCImpl.backgroundSyncRepository.get(), ViewModelComponentImpl.createRequestHandler(viewModelCImpl), singletonCImpl.notificationRepository.get());

        case 23: { // tormevan.app.ui.screens.subscriptions.faq.FaqViewModel
        // Id 23 builds FaqViewModel with subscriptionRepository first, then injects navigator.
        FaqViewModel viewModel = new FaqViewModel(activityRetainedCImpl.subscriptionRepository.get(), singletonCImpl.backgroundSyncRepository.get());
        ViewModelComponentImpl.injectFaqViewModel(viewModelCImpl, viewModel);
        return (T) viewModel;
        }

        case 24: // tormevan.core.ui.screens.generalerror.GeneralErrorViewModel
        // Id 24, a core-package error screen, needs only backgroundSyncRepository and timeSource.
        return (T) new GeneralErrorViewModel(singletonCImpl.backgroundSyncRepository.get(), singletonCImpl.timeSource.get());

        case 25: // tormevan.app.ui.screens.home.HomeViewModel
        // Id 25 assembles HomeViewModel from ten arguments: nine read from the two components plus
        // one new DataLoader, with rentRepository the only one from the activity-retained
        // component.
        return (T) new HomeViewModel(singletonCImpl.backgroundSyncRepository.get(), singletonCImpl.timeSource.get(), singletonCImpl.preferences2.get(), singletonCImpl.sessionRepository.get(), singletonCImpl.notificationRepository.get(), singletonCImpl.rideEventsBus.get(), ViewModelComponentImpl.createRequestHandler(viewModelCImpl), singletonCImpl.locationRepository.get(), activityRetainedCImpl.rentRepository.get(), singletonCImpl.locationObserver.get());

        case 26: // tormevan.app.ui.screens.idverificationinprogress.IdVerificationInProgressViewModel
        // Id 26 creates its own new IdVerificationHelper; ids 27 and 81 each create another, so no
        // two ViewModels share one.
        return (T) new IdVerificationInProgressViewModel(singletonCImpl.backgroundSyncRepository.get(), singletonCImpl.timeSource.get(), new IdVerificationHelper());

        case 27: // tormevan.app.ui.screens.idverificationrequired.IdVerificationRequiredViewModel
        // Id 27 takes two helper objects after the handle trio: the PaymentUseCases returned by
        // createIdVerificationHelper, then a new IdVerificationHelper.
        return (T) new IdVerificationRequiredViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.backgroundSyncRepository.get(), singletonCImpl.timeSource.get(), ViewModelComponentImpl.createIdVerificationHelper(viewModelCImpl), new IdVerificationHelper());

        case 28: // tormevan.app.ui.screens.insufficientfunds.InsufficientFundsViewModel
        // Id 28 is the insufficientfunds-package class, built from the handle trio.
        return (T) new InsufficientFundsViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.backgroundSyncRepository.get(), singletonCImpl.timeSource.get());

        case 29: // tormevan.app.ui.screens.subscriptions.insufficientfunds.InsufficientFundsViewModel
        // resolved but not passed to the constructor
        AppComponent.featureFlagsProvider(singletonCImpl).get();
        // This no-argument constructor belongs to the subscriptions-package class, named in full
        // because the imported simple name is the one id 28 builds.
        return (T) new tormevan.app.ui.screens.subscriptions.insufficientfunds.InsufficientFundsViewModel();

        case 30: { // tormevan.app.ui.screens.fleetjoin.JoinFleetViewModel
        // Id 30 adds a new DataLoader and sessionRepository to the handle trio.
        return (T) new JoinFleetViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.backgroundSyncRepository.get(), singletonCImpl.timeSource.get(), ViewModelComponentImpl.createRequestHandler(viewModelCImpl), singletonCImpl.sessionRepository.get());
        }

        case 31: // tormevan.app.ui.screens.gallenex.GalleNexViewModel
        // Id 31 takes no handle; preferences2 comes first, notificationRepository last.
        return (T) new GalleNexViewModel(singletonCImpl.preferences2.get(), singletonCImpl.backgroundSyncRepository.get(), singletonCImpl.timeSource.get(), singletonCImpl.notificationRepository.get());

        case 32: // tormevan.app.ui.screens.belmetra.BelmeTraViewModel
        // Id 32 builds the app-package BelmeTraViewModel directly, fully qualified for the same
        // reason as its field, and passes timeSource as a constructor argument.
        return (T) new tormevan.app.ui.screens.belmetra.BelmeTraViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.backgroundSyncRepository.get(), singletonCImpl.timeSource.get(), singletonCImpl.preferences2.get(), singletonCImpl.locationObserver.get());

        case 33: { // tormevan.core.ui.screens.belmetra.BelmeTraViewModel
        // Id 33 builds the core-package class through BelmeTraViewModelFactory.create from three
        // singleton dependencies; timeSource arrives afterwards through injectBelmeTraViewModel.
        BelmeTraViewModel viewModel = BelmeTraViewModelFactory.create(singletonCImpl.backgroundSyncRepository.get(), singletonCImpl.locationObserver.get(), singletonCImpl.preferences2.get());
        ViewModelComponentImpl.injectBelmeTraViewModel(viewModelCImpl, viewModel);
        return (T) viewModel;
        }

        case 34: // tormevan.core.ui.screens.locationrationale.LocationRationaleViewModel
        // Id 34 orders its arguments backgroundSyncRepository, preferences2, timeSource.
        return (T) new LocationRationaleViewModel(singletonCImpl.backgroundSyncRepository.get(), singletonCImpl.preferences2.get(), singletonCImpl.timeSource.get());

        case 35: { // tormevan.app.ui.screens.login.LoginViewModel
        // Id 35 uses CydeZoAndLoginFactory, as id 21 does, then injects navigator.
        LoginViewModel viewModel = CydeZoAndLoginFactory.createLoginViewModel(singletonCImpl.backgroundSyncRepository.get(), ViewModelComponentImpl.createRequestHandler(viewModelCImpl), singletonCImpl.sessionRepository.get());
        ViewModelComponentImpl.injectLoginViewModel(viewModelCImpl, viewModel);
        return (T) viewModel;
        }

        case 36: // tormevan.core.ui.screens.logout.LogoutViewModel
        // Id 36 passes AppComponent.requestHandler directly and builds no DataLoader.
        return (T) new LogoutViewModel(singletonCImpl.backgroundSyncRepository.get(), singletonCImpl.timeSource.get(), AppComponent.requestHandler(singletonCImpl));

        case 37: // tormevan.app.ui.screens.home.taxi.LookingForTaxiViewModel
        // Id 37 builds LookingForTaxiViewModel from timeSource alone; this case does not pass it
        // the LookingForTaxi helper from id 74.
        return (T) new LookingForTaxiViewModel(singletonCImpl.timeSource.get());

        case 38: // tormevan.app.ui.screens.loyalty.LoyaltyViewModel
        // Id 38 is the only case that reads ticketsRepository.
        return (T) new LoyaltyViewModel(singletonCImpl.backgroundSyncRepository.get(), singletonCImpl.timeSource.get(), singletonCImpl.ticketsRepository.get(), singletonCImpl.preferences2.get(), ViewModelComponentImpl.createRequestHandler(viewModelCImpl));

        case 39: // tormevan.core.ui.screens.mandatoryupdate.MandatoryUpdateViewModel
        // Id 39 needs just the handle and backgroundSyncRepository, no timeSource.
        return (T) new MandatoryUpdateViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.backgroundSyncRepository.get());

        case 40: // tormevan.camera.ui.nocamera.NoCameraFoundViewModel
        // Ids 40 and 41 take the same two dependencies, backgroundSyncRepository then timeSource.
        return (T) new NoCameraFoundViewModel(singletonCImpl.backgroundSyncRepository.get(), singletonCImpl.timeSource.get());

        case 41: // tormevan.core.ui.screens.nointernet.NoInternetViewModel
        return (T) new NoInternetViewModel(singletonCImpl.backgroundSyncRepository.get(), singletonCImpl.timeSource.get());

        case 42: // tormevan.app.ui.screens.paymentcardadded.PaymentCardAddedViewModel
        return (T) new PaymentCardAddedViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.backgroundSyncRepository.get(), singletonCImpl.timeSource.get());

        case 43: // tormevan.app.ui.screens.paymenterror.PaymentErrorViewModel
        return (T) new PaymentErrorViewModel(singletonCImpl.backgroundSyncRepository.get(), singletonCImpl.timeSource.get());

        case 44: { // tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel
        Object companion = PaymentMethodViewModel.Companion;
        // Id 44 gets a DataLoader from createRequestHandler, a StripeManager built around
        // cardsManager, vehicleManager and a further new DataLoader, and the Bancontact and iDEAL
        // use cases, each with one more; that makes four distinct DataLoaders, each around its own
        // StorageHandler, in one PaymentMethodViewModel. A WebPaymentNavigator from timeSource and
        // connectivityMonitor, plus geoRepository, bring it to ten arguments.
        return (T) new PaymentMethodViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.vehicleManager.get(), singletonCImpl.backgroundSyncRepository.get(), ViewModelComponentImpl.createRequestHandler(viewModelCImpl), singletonCImpl.timeSource.get(), new StripeManager(viewModelCImpl.singletonCImpl.cardsManager.get(), new DataLoader(new StorageHandler(AppComponent.requestHandler(viewModelCImpl.singletonCImpl), viewModelCImpl.singletonCImpl.timeSource.get())), viewModelCImpl.singletonCImpl.vehicleManager.get()), ViewModelComponentImpl.createPaymentCoordinator(viewModelCImpl), ViewModelComponentImpl.createPaymentRouter(viewModelCImpl), new WebPaymentNavigator(viewModelCImpl.singletonCImpl.timeSource.get(), viewModelCImpl.singletonCImpl.connectivityMonitor.get()), singletonCImpl.geoRepository.get());
        }

        case 45: // tormevan.app.ui.screens.paymentsuccess.PaymentSuccessViewModel
        return (T) new PaymentSuccessViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.backgroundSyncRepository.get(), singletonCImpl.timeSource.get());

        case 46: { // tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel
        // Id 46 creates a new SmsRetrieverReceiver for every PhoneConfirmationViewModel and passes
        // the handle third rather than first.
        PhoneConfirmationViewModel viewModel = PhoneConfirmationViewModelFactory.create(new SmsRetrieverReceiver(), singletonCImpl.backgroundSyncRepository.get(), viewModelCImpl.savedStateHandle, ViewModelComponentImpl.createRequestHandler(viewModelCImpl), singletonCImpl.sessionRepository.get());
        ViewModelComponentImpl.injectPhoneConfirmationViewModel(viewModelCImpl, viewModel);
        return (T) viewModel;
        }

        case 47: { // tormevan.app.ui.screens.profile.ProfileViewModel
        // Id 47 goes through ProfileViewModelFactory, which receives no handle.
        ProfileViewModel viewModel = ProfileViewModelFactory.create(singletonCImpl.notificationRepository.get(), ViewModelComponentImpl.createRequestHandler(viewModelCImpl), singletonCImpl.sessionRepository.get(), singletonCImpl.backgroundSyncRepository.get());
        ViewModelComponentImpl.injectProfileViewModel(viewModelCImpl, viewModel);
        return (T) viewModel;
        }

        case 48: // tormevan.app.ui.screens.rateridegoogleplay.RateRideGooglePlayViewModel
        // Id 48 takes backgroundSyncRepository, timeSource and preferences2.
        return (T) new RateRideGooglePlayViewModel(singletonCImpl.backgroundSyncRepository.get(), singletonCImpl.timeSource.get(), singletonCImpl.preferences2.get());

        case 49: { // tormevan.app.ui.screens.rateride.RateRideViewModel
        // Id 49 passes both preferences2 and preferences, two separate provider fields of the
        // singleton component, along with vehicleRepository from the activity-retained one.
        RateRideViewModel viewModel = new RateRideViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.backgroundSyncRepository.get(), singletonCImpl.notificationRepository.get(), activityRetainedCImpl.vehicleRepository.get(), singletonCImpl.paymentsRepository.get(), singletonCImpl.preferences2.get(), ViewModelComponentImpl.createRequestHandler(viewModelCImpl), singletonCImpl.preferences.get());
        ViewModelComponentImpl.injectRateRideViewModel(viewModelCImpl, viewModel);
        return (T) viewModel;
        }

        case 50: // tormevan.app.ui.screens.login.error.RegisterViewModel
        // Id 50 needs only backgroundSyncRepository.
        return (T) new RegisterViewModel(singletonCImpl.backgroundSyncRepository.get());

        case 51: { // tormevan.app.ui.screens.registration.RegistrationViewModel
        RegistrationViewModel viewModel = new RegistrationViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.backgroundSyncRepository.get(), singletonCImpl.preferences2.get(), ViewModelComponentImpl.createRequestHandler(viewModelCImpl), singletonCImpl.sessionRepository.get(), singletonCImpl.notificationRepository.get());
        ViewModelComponentImpl.injectRegistrationViewModel(viewModelCImpl, viewModel);
        return (T) viewModel;
        }

        case 52: // tormevan.app.ui.screens.rentalselectlocation.RentSelectLocationViewModel
        return (T) new RentSelectLocationViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.backgroundSyncRepository.get(), singletonCImpl.timeSource.get());

        case 53: { // tormevan.app.ui.screens.home.rental.RentalHomeViewModel
        // Id 53 passes the handle last. It builds a PaymentNavigator wrapping an
        // ErrorDialogNavigator, and a ReservationStateHandler wrapping a PaymentUseCases built the
        // way createIdVerificationHelper builds one, with a DataLoader apart from the one
        // createRequestHandler supplies; rentRepository and vehicleRepository come from the
        // activity-retained component, and orderDao and rideEventsBus from the singleton.
        return (T) new RentalHomeViewModel(activityRetainedCImpl.rentRepository.get(), singletonCImpl.preferences2.get(), singletonCImpl.locationObserver.get(), activityRetainedCImpl.vehicleRepository.get(), singletonCImpl.notificationRepository.get(), singletonCImpl.timeSource.get(), new PaymentNavigator(viewModelCImpl.singletonCImpl.timeSource.get(), new ErrorDialogNavigator(viewModelCImpl.singletonCImpl.timeSource.get())), ViewModelComponentImpl.createRequestHandler(viewModelCImpl), singletonCImpl.backgroundSyncRepository.get(), singletonCImpl.sessionRepository.get(), new ReservationStateHandler(viewModelCImpl.singletonCImpl.timeSource.get(), new PaymentUseCases(new DataLoader(new StorageHandler(AppComponent.requestHandler(viewModelCImpl.singletonCImpl), viewModelCImpl.singletonCImpl.timeSource.get())), viewModelCImpl.singletonCImpl.bookingRepository.get())), singletonCImpl.rideEventsBus.get(), singletonCImpl.orderDao.get(), viewModelCImpl.savedStateHandle);
        }

        case 54: // tormevan.app.ui.screens.home.taxi.RequestTaxiRideViewModel
        // resolved but not passed to the constructor
        singletonCImpl.backgroundSyncRepository.get();
        // Id 54's RequestTaxiRideViewModel is the map-facing ViewModel, built new on each call
        // from timeSource only; the RequestTaxiRide helper at id 75 is a different class and is
        // cached.
        return (T) new RequestTaxiRideViewModel(singletonCImpl.timeSource.get());

        case 55: // tormevan.app.ui.screens.reservation.ReservationViewModel
        return (T) new ReservationViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.backgroundSyncRepository.get(), singletonCImpl.timeSource.get());

        case 56: // tormevan.app.ui.screens.ridehistorydetails.RideHistoryDetailsViewModel
        // Ids 56 and 57 both read rideHistoryRepository from the activity-retained component; only
        // id 56 also takes a DataLoader and connectivityMonitor.
        return (T) new RideHistoryDetailsViewModel(viewModelCImpl.savedStateHandle, activityRetainedCImpl.rideHistoryRepository.get(), singletonCImpl.timeSource.get(), singletonCImpl.backgroundSyncRepository.get(), ViewModelComponentImpl.createRequestHandler(viewModelCImpl), singletonCImpl.connectivityMonitor.get());

        case 57: // tormevan.app.ui.screens.ridehistorylist.RideHistoryListViewModel
        return (T) new RideHistoryListViewModel(viewModelCImpl.savedStateHandle, activityRetainedCImpl.rideHistoryRepository.get(), singletonCImpl.backgroundSyncRepository.get(), singletonCImpl.timeSource.get());

        case 58: { // tormevan.app.ui.RiderAppViewModel
        // Id 58 passes the handle last, after seven reads from the singleton component and a new
        // DataLoader.
        return (T) new RiderAppViewModel(singletonCImpl.notificationRepository.get(), singletonCImpl.timeSource.get(), singletonCImpl.connectivityMonitor.get(), singletonCImpl.notificationRepository.get(), singletonCImpl.backgroundSyncRepository.get(), singletonCImpl.sessionRepository.get(), singletonCImpl.preferences2.get(), ViewModelComponentImpl.createRequestHandler(viewModelCImpl), viewModelCImpl.savedStateHandle);
        }

        case 59: // tormevan.app.ui.screens.fenbetro.FenbeTroViewModel
        return (T) new FenbeTroViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.backgroundSyncRepository.get(), singletonCImpl.timeSource.get());

        case 60: { // tormevan.app.ui.screens.codescan.ScanCodeViewModel
        // Id 60 and the next two cases follow the construct, inject, return pattern, none of them
        // with a DataLoader.
        ScanCodeViewModel viewModel = new ScanCodeViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.backgroundSyncRepository.get());
        ViewModelComponentImpl.injectScanCodeViewModel(viewModelCImpl, viewModel);
        return (T) viewModel;
        }

        case 61: { // tormevan.app.ui.screens.scanid.ScanIdViewModel
        ScanIdViewModel viewModel = new ScanIdViewModel(singletonCImpl.backgroundSyncRepository.get(), singletonCImpl.notificationRepository.get(), singletonCImpl.connectivityMonitor.get());
        ViewModelComponentImpl.injectScanIdViewModel(viewModelCImpl, viewModel);
        return (T) viewModel;
        }

        case 62: { // tormevan.app.ui.screens.fleetselect.SelectFleetViewModel
        SelectFleetViewModel viewModel = new SelectFleetViewModel(singletonCImpl.preferences2.get(), singletonCImpl.sessionRepository.get(), singletonCImpl.backgroundSyncRepository.get());
        ViewModelComponentImpl.injectSelectFleetViewModel(viewModelCImpl, viewModel);
        return (T) viewModel;
        }

        case 63: { // tormevan.app.ui.screens.selection.SelectionViewModel
        SavedStateHandle savedStateHandle = viewModelCImpl.savedStateHandle;
        Navigator timeSource = singletonCImpl.timeSource.get();
        LocalizationLoader featureFlags = singletonCImpl.backgroundSyncRepository.get();
        return (T) new SelectionViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.backgroundSyncRepository.get(), singletonCImpl.timeSource.get());
        }

        case 64: { // tormevan.app.ui.screens.sahrepromocode.SharePromoCodeViewModel
        SharePromoCodeViewModel viewModel = new SharePromoCodeViewModel(singletonCImpl.backgroundSyncRepository.get(), singletonCImpl.preferences2.get(), singletonCImpl.sessionRepository.get(), singletonCImpl.notificationRepository.get());
        ViewModelComponentImpl.injectSharePromoCodeViewModel(viewModelCImpl, viewModel);
        return (T) viewModel;
        }

        case 65: // tormevan.app.ui.screens.home.sharing.SharingHomeViewModel
        // Id 65 gives SharingHomeViewModel three separate StorageHandlers: one inside
        // createRequestHandler's DataLoader, one inside the ReservationStateHandler's
        // PaymentUseCases and one bare from createPaymentGateway. It also builds a
        // VehicleStatusHandler wrapping its own PaymentNavigator and ErrorDialogNavigator, and
        // reads zoneDependencies and vehicleRepository from the activity-retained component.
        return (T) new SharingHomeViewModel(singletonCImpl.preferences2.get(), singletonCImpl.locationObserver.get(), activityRetainedCImpl.vehicleRepository.get(), singletonCImpl.notificationRepository.get(), singletonCImpl.timeSource.get(), ViewModelComponentImpl.createRequestHandler(viewModelCImpl), singletonCImpl.backgroundSyncRepository.get(), singletonCImpl.sessionRepository.get(), new ReservationStateHandler(viewModelCImpl.singletonCImpl.timeSource.get(), new PaymentUseCases(new DataLoader(new StorageHandler(AppComponent.requestHandler(viewModelCImpl.singletonCImpl), viewModelCImpl.singletonCImpl.timeSource.get())), viewModelCImpl.singletonCImpl.bookingRepository.get())), singletonCImpl.orderDao.get(), ViewModelComponentImpl.createPaymentGateway(viewModelCImpl), singletonCImpl.rideEventsBus.get(), activityRetainedCImpl.zoneDependencies.get(), new VehicleStatusHandler(viewModelCImpl.singletonCImpl.timeSource.get(), new PaymentNavigator(viewModelCImpl.singletonCImpl.timeSource.get(), new ErrorDialogNavigator(viewModelCImpl.singletonCImpl.timeSource.get()))));

        case 66: // tormevan.app.ui.screens.sidebar.SidebarViewModel
        // Id 66 creates an IdVerificationGuard from timeSource and sessionRepository, the same
        // guard type id 84 builds.
        return (T) new SidebarViewModel(singletonCImpl.preferences2.get(), singletonCImpl.backgroundSyncRepository.get(), singletonCImpl.notificationRepository.get(), singletonCImpl.sessionRepository.get(), singletonCImpl.timeSource.get(), new IdVerificationGuard(viewModelCImpl.singletonCImpl.timeSource.get(), viewModelCImpl.singletonCImpl.sessionRepository.get()));

        case 67: // tormevan.app.ui.screens.startride.StartRideViewModel
        // Id 67 ends with a new PaymentNavigator around a new ErrorDialogNavigator, both built
        // from timeSource.
        return (T) new StartRideViewModel(viewModelCImpl.savedStateHandle, activityRetainedCImpl.localStore.get(), singletonCImpl.locationObserver.get(), activityRetainedCImpl.vehicleRepository.get(), singletonCImpl.timeSource.get(), singletonCImpl.backgroundSyncRepository.get(), ViewModelComponentImpl.createRequestHandler(viewModelCImpl), new PaymentNavigator(viewModelCImpl.singletonCImpl.timeSource.get(), new ErrorDialogNavigator(viewModelCImpl.singletonCImpl.timeSource.get())));

        case 68: // tormevan.app.ui.screens.subscriptions.purchasesuccess.SubscriptionPurchaseSuccessViewModel
        return (T) new SubscriptionPurchaseSuccessViewModel(singletonCImpl.backgroundSyncRepository.get());

        case 69: { // tormevan.app.ui.screens.subscriptions.SubscriptionViewModel
        // Id 69 gets an ErrorDialogNavigator as a constructor argument and, after
        // injectSubscriptionViewModel, a navigator field too, both derived from timeSource.
        SubscriptionViewModel viewModel = new SubscriptionViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.backgroundSyncRepository.get(), activityRetainedCImpl.subscriptionRepository.get(), ViewModelComponentImpl.createRequestHandler(viewModelCImpl), singletonCImpl.preferences2.get(), new ErrorDialogNavigator(viewModelCImpl.singletonCImpl.timeSource.get()), singletonCImpl.sessionRepository.get(), singletonCImpl.locationObserver.get());
        ViewModelComponentImpl.injectSubscriptionViewModel(viewModelCImpl, viewModel);
        return (T) viewModel;
        }

        case 70: // tormevan.app.ui.screens.support.SupportViewModel
        // Id 70 is the only case that reads supportRegistry, from the activity-retained component.
        return (T) new SupportViewModel(viewModelCImpl.savedStateHandle, activityRetainedCImpl.supportRegistry.get(), singletonCImpl.sessionRepository.get(), singletonCImpl.timeSource.get(), singletonCImpl.backgroundSyncRepository.get());

        case 71: // tormevan.app.ui.screens.taxicalendar.TaxiCalendarViewModel
        return (T) new TaxiCalendarViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.backgroundSyncRepository.get(), singletonCImpl.timeSource.get());

        case 72: // tormevan.app.ui.screens.taxidriverinfo.TaxiDriverInfoViewModel
        // resolved but not passed to the constructor
        singletonCImpl.backgroundSyncRepository.get();
        // Id 72 takes paymentsRepository first and the handle second.
        return (T) new TaxiDriverInfoViewModel(singletonCImpl.paymentsRepository.get(), viewModelCImpl.savedStateHandle, singletonCImpl.timeSource.get());

        case 73: // tormevan.app.ui.screens.home.taxi.TaxiHomeViewModel
        // Id 73 reads all three memoized helpers. On the first build from this component, reading
        // taxiRequestStateProvider triggers the 76, 75, 74 construction chain; the next two reads,
        // and every later build, return the cached objects, so each TaxiHomeViewModel from this
        // component sees the same request, ride and map state.
        return (T) new TaxiHomeViewModel(singletonCImpl.backgroundSyncRepository.get(), singletonCImpl.preferences2.get(), singletonCImpl.locationObserver.get(), singletonCImpl.timeSource.get(), singletonCImpl.paymentsRepository.get(), ViewModelComponentImpl.createRequestHandler(viewModelCImpl), viewModelCImpl.taxiRequestStateProvider.get(), viewModelCImpl.taxiRideStateProvider.get(), viewModelCImpl.taxiMapStateProvider.get(), singletonCImpl.notificationRepository.get());

        case 74: // tormevan.app.ui.screens.home.taxi.LookingForTaxi
        // Id 74 takes no dependencies, which is what ends the helper chain.
        return (T) new LookingForTaxi();

        case 75: // tormevan.app.ui.screens.home.taxi.RequestTaxiRide
        // Id 75 runs inside DoubleCheck, so this construction happens at most once per component;
        // it reads taxiMapStateProvider, which forces id 74 first, and builds two
        // ErrorDialogNavigators, one inside the PaymentNavigator and one passed on its own.
        return (T) new RequestTaxiRide(singletonCImpl.timeSource.get(), ViewModelComponentImpl.createRequestHandler(viewModelCImpl), singletonCImpl.paymentsRepository.get(), new PaymentNavigator(viewModelCImpl.singletonCImpl.timeSource.get(), new ErrorDialogNavigator(viewModelCImpl.singletonCImpl.timeSource.get())), singletonCImpl.locationObserver.get(), viewModelCImpl.taxiMapStateProvider.get(), singletonCImpl.backgroundSyncRepository.get(), new ErrorDialogNavigator(viewModelCImpl.singletonCImpl.timeSource.get()));

        case 76: // tormevan.app.ui.screens.home.taxi.ChoosePlaceOnMapController
        // Id 76 also runs at most once per component and pulls in the cached RequestTaxiRide
        // through taxiRideStateProvider, so it and each TaxiHomeViewModel point at the same
        // object.
        return (T) new ChoosePlaceOnMapController(singletonCImpl.timeSource.get(), ViewModelComponentImpl.createRequestHandler(viewModelCImpl), singletonCImpl.paymentsRepository.get(), singletonCImpl.locationObserver.get(), viewModelCImpl.taxiRideStateProvider.get());

        case 77: // tormevan.app.ui.screens.home.taxi.TaxiRideViewModel
        // Id 77 needs only timeSource.
        return (T) new TaxiRideViewModel(singletonCImpl.timeSource.get());

        case 78: // tormevan.app.ui.screens.taxibookings.TaxiElriRelViewModel
        // Id 78 takes no handle; paymentsRepository comes last.
        return (T) new TaxiElriRelViewModel(singletonCImpl.backgroundSyncRepository.get(), singletonCImpl.timeSource.get(), singletonCImpl.paymentsRepository.get());

        case 79: { // tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel
        // Id 79 combines the handle trio with paymentsRepository, a new DataLoader and
        // locationObserver.
        return (T) new TaxiWhereToGoViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.backgroundSyncRepository.get(), singletonCImpl.timeSource.get(), singletonCImpl.paymentsRepository.get(), ViewModelComponentImpl.createRequestHandler(viewModelCImpl), singletonCImpl.locationObserver.get());
        }

        case 80: { // tormevan.app.ui.screens.tutorial.TutorialViewModel
        // Id 80 passes the handle last and reads localStore from the activity-retained component.
        TutorialViewModel viewModel = new TutorialViewModel(singletonCImpl.backgroundSyncRepository.get(), activityRetainedCImpl.localStore.get(), ViewModelComponentImpl.createRequestHandler(viewModelCImpl), viewModelCImpl.savedStateHandle);
        ViewModelComponentImpl.injectTutorialViewModel(viewModelCImpl, viewModel);
        return (T) viewModel;
        }

        case 81: // tormevan.app.ui.screens.registration.uploadid.UploadIdViewModel
        // Id 81 creates its own IdVerificationHelper alongside backgroundSyncRepository.
        return (T) new UploadIdViewModel(singletonCImpl.backgroundSyncRepository.get(), new IdVerificationHelper());

        case 82: // tormevan.app.ui.screens.subscriptions.validfor.ValidForViewModel
        // Ids 82 and 83 each need only backgroundSyncRepository.
        return (T) new ValidForViewModel(singletonCImpl.backgroundSyncRepository.get());

        case 83: // tormevan.app.ui.screens.subscriptions.validin.ValidInViewModel
        return (T) new ValidInViewModel(singletonCImpl.backgroundSyncRepository.get());

        case 84: // tormevan.app.ui.screens.home.sharing.VehicleCardViewModel
        // Id 84 builds two PaymentNavigator instances, one passed directly and one inside the
        // VehicleStatusHandler, each with its own ErrorDialogNavigator, so the
        // VehicleCardViewModel holds two separate navigator chains.
        return (T) new VehicleCardViewModel(singletonCImpl.timeSource.get(), ViewModelComponentImpl.createRequestHandler(viewModelCImpl), singletonCImpl.locationObserver.get(), activityRetainedCImpl.vehicleRepository.get(), new PaymentNavigator(viewModelCImpl.singletonCImpl.timeSource.get(), new ErrorDialogNavigator(viewModelCImpl.singletonCImpl.timeSource.get())), new IdVerificationGuard(viewModelCImpl.singletonCImpl.timeSource.get(), viewModelCImpl.singletonCImpl.sessionRepository.get()), new VehicleStatusHandler(viewModelCImpl.singletonCImpl.timeSource.get(), new PaymentNavigator(viewModelCImpl.singletonCImpl.timeSource.get(), new ErrorDialogNavigator(viewModelCImpl.singletonCImpl.timeSource.get()))), singletonCImpl.notificationRepository.get());

        case 85: { // tormevan.app.ui.screens.vehiclepricing.VehiclePricingViewModel
        // Id 85 adds vehicleRepository from the activity-retained component to the handle trio.
        return (T) new VehiclePricingViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.backgroundSyncRepository.get(), singletonCImpl.timeSource.get(), activityRetainedCImpl.vehicleRepository.get());
        }

        case 86: { // tormevan.app.ui.screens.wallet.WalletViewModel
        // Id 86 builds a StripeManager and a WebPaymentNavigator the way id 44 does, but not the
        // Bancontact or iDEAL use cases; navigator is set afterwards.
        WalletViewModel viewModel = new WalletViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.backgroundSyncRepository.get(), singletonCImpl.vehicleManager.get(), singletonCImpl.geoRepository.get(), ViewModelComponentImpl.createRequestHandler(viewModelCImpl), singletonCImpl.sessionRepository.get(), new StripeManager(viewModelCImpl.singletonCImpl.cardsManager.get(), new DataLoader(new StorageHandler(AppComponent.requestHandler(viewModelCImpl.singletonCImpl), viewModelCImpl.singletonCImpl.timeSource.get())), viewModelCImpl.singletonCImpl.vehicleManager.get()), new WebPaymentNavigator(viewModelCImpl.singletonCImpl.timeSource.get(), viewModelCImpl.singletonCImpl.connectivityMonitor.get()));
        ViewModelComponentImpl.injectWalletViewModel(viewModelCImpl, viewModel);
        return (T) viewModel;
        }

        case 87: { // tormevan.app.ui.screens.webpayment.WebPaymentViewModel
        WebPaymentViewModel viewModel = new WebPaymentViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.backgroundSyncRepository.get());
        ViewModelComponentImpl.injectWebPaymentViewModel(viewModelCImpl, viewModel);
        return (T) viewModel;
        }

        case 88: // tormevan.app.ui.screens.webview.WebViewViewModel
        // Id 88 takes the handle and timeSource only.
        return (T) new WebViewViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.timeSource.get());

        case 89: // tormevan.app.ui.screens.wrongemail.WrongEmailViewModel
        return (T) new WrongEmailViewModel(singletonCImpl.backgroundSyncRepository.get(), singletonCImpl.timeSource.get());

        case 90: // tormevan.app.ui.screens.zoneinfo.ZoneInfoViewModel
        // Id 90 is the highest id; a ViewModel added after it needs id 91, a matching provider
        // field, a map entry and a MapBuilder size raised to 89.
        return (T) new ZoneInfoViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.backgroundSyncRepository.get(), singletonCImpl.preferences2.get(), singletonCImpl.timeSource.get());

        // Any id without a case reaches here, and the AssertionError carries that id; since
        // construction never checks ids, the failure shows on the first get() rather than when the
        // provider is created.
        default: throw new AssertionError(id);
      }
    }
  }
}
