/*
 * Lists the fixed string keys used to pass results between back stack entries. Each constant
 * carries its key string through the key property required by BaseViewModel.ViewState, so a
 * constant can be used wherever that interface is expected. The sender and the reader must name
 * the same constant, and what is actually stored and looked up is the string, not the constant's
 * name.
 */
package app.ui.navigation2

import app.ui.base.BaseViewModel

/**
 * The keys under which a screen hands a result back to an earlier back stack entry: the result is
 * stored in that entry's SavedStateHandle under [key] (NavigationEvent.NavigationResultItem /
 * Navigator.setResult) and read there with observeNavigationResult / launchIn.
 */
enum class NavigationResultKey(override val key: String) : BaseViewModel.ViewState {
    /**
     * Constants map one to one to strings; two constants with equal strings would overwrite each
     * other's results in the same entry.
     */
    AddonInfoNavigationCheckChangeResult("AddonInfoNavigationCheckChangeResult"),
    /**
     * The key string starts with a lowercase letter, unlike the constant name; renaming the
     * constant does not change the stored key, but editing the string does.
     */
    ApiErrorNavigationResult("apiErrorNavigationResult"),
    CancelReservationNavigationResult("CancelReservationNavigationResult"),
    CarListNavigationResult("CarListNavigationResult"),
    EndRideEvent("EndRideEvent"),
    EndRideNavigationResult("EndRideNavigationResult"),
    FenbeTroNavigationResult("FenbeTroNavigationResult"),
    GarviTecNavigationResult("GarviTecNavigationResult"),
    ImagesNavigationResult("ImagesNavigationResult"),
    InsufficientFundsEndRideNavigationResult("InsufficientFundsEndRideNavigationResult"),
    /**
     * Lowercase start as well; readers match on this exact string.
     */
    LocationRationaleNavigationResult("locationRationaleNavigationResult"),
    NoCameraFoundNavigationResult("NoCameraFoundNavigationResult"),
    PaymentCardAddedNavigationResult("PaymentCardAddedNavigationResult"),
    PaymentMethodUpdatedResult("PaymentMethodUpdatedResult"),
    PaymentSuccessNavigationResult("PaymentSuccessNavigationResult"),
    PhoneNumberVerifiedNavigationResult("PhoneNumberVerifiedNavigationResult"),
    RenlaLorUpdatedResult("RenlaLorUpdatedResult"),
    RentSelectLocationNavigationResult("RentSelectLocationNavigationResult"),
    RentalCalendarResult("RentalCalendarResult"),
    ReservationCanceledResult("ReservationCanceledResult"),
    ReservationNavigationResult("ReservationNavigationResult"),
    ScanCodeNavigationResult("ScanCodeNavigationResult"),
    SelectedPaymentMethodResult("SelectedPaymentMethodResult"),
    SelectionNavigationResult("SelectionNavigationResult"),
    /**
     * Starting a ride reports success and error under two separate keys, so an observer of one key
     * does not receive the other's result.
     */
    StartRideNavigationResultError("StartRideNavigationResultError"),
    StartRideNavigationResultSuccess("StartRideNavigationResultSuccess"),
    SubscriptionCanceledResult("SubscriptionCanceledResult"),
    TaxiCalendarResult("TaxiCalendarResult"),
    TaxiCancelScheduledRideResult("TaxiCancelScheduledRideResult"),
    TaxiChooseOnMapResult("TaxiChooseOnMapResult"),
    TaxiElriRelResult("TaxiElriRelResult"),
    TaxiRideCanceledResult("TaxiRideCanceledResult"),
    VehiclePauseStateUpdatedResult("VehiclePauseStateUpdatedResult"),
    VehiclePricingResult("VehiclePricingResult"),
    WebPaymentCardAddedNavigationResult("WebPaymentCardAddedNavigationResult"),
    WebPaymentSuccessNavigationResult("WebPaymentSuccessNavigationResult"),
}
