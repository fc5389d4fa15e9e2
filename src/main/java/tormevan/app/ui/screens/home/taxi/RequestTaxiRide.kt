/*
 * Holds the taxi booking state for the home screen and merges it into one UI state. getTaxiClasses
 * prices the chosen places through the repository, at the stored schedule if there is one. A
 * success stores the places, keeps or replaces the selected class and publishes the response,
 * while an error response opens an error dialog. requestRide and getTaxiClasses share one job slot
 * and the isLoading flag, and reset cancels that job and clears every flow.
 */
package tormevan.app.ui.screens.home.taxi

import app.data.rider.LocalizationLoader
import app.ui.navigation.Navigator
import app.ui.schedule.TaxiCalendarResult
import app.usecases.ErrorDialogNavigator
import app.usecases.PaymentNavigator
import apierror.dialog.ApiErrorNavigation
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import storage.DataLoader
import tormevan.app.data.taxi.Place
import tormevan.app.data.taxi.TaxiClassesResponseError
import tormevan.app.data.taxi.TaxiClassesResponseSuccess
import tormevan.app.location.RiderLocationObserver
import tormevan.core.data.DialogIcon
import tormevan.core.ui.screens.apierror.DialogArgs
import taxi.TaxiRepository
import taxi.TaxiRequestRideResponse
import app.ui.common.RequestRideResultLambda
import app.ui.common.ResetLoadingStateAction
import app.ui.common.requestRideClick

class RequestTaxiRide(
    val dialogNavigator: Navigator,
    private val scope: DataLoader,
    val taxiRepository: TaxiRepository,
    val rideRouter: PaymentNavigator,
    val locationObserver: RiderLocationObserver,
    val lookingForTaxi: LookingForTaxi,
    val preferences: LocalizationLoader,
    val paymentSource: ErrorDialogNavigator,
) {

    /**
     * Null until the first successful load, and kept across later loads only while the new
     * response still offers that id.
     */
    private val selectedClassId = MutableStateFlow<Int?>(null)
    val taxiClassesResponse = MutableStateFlow<TaxiClassesResponseSuccess?>(null)
    val places = MutableStateFlow<List<Place>?>(null)
    val isLoading = MutableStateFlow(false)
    val schedule = MutableStateFlow<TaxiCalendarResult?>(null)
    /**
     * The one load in flight; getTaxiClasses, requestRide and reset cancel it before anything
     * replaces it.
     */
    private var taxiJob: Job? = null

    val uiState: Flow<TaxiHomeUiState?> = combine(
        taxiClassesResponse, places, isLoading, selectedClassId, schedule,
    ) { taxiResponse, placesList, loading, classId, schedule ->

        if (taxiResponse == null || placesList == null) {
            return@combine null
        }

        // The schedule option is offered only when the response carries scheduled data.
        val hasSchedule = taxiResponse.scheduledData != null

        // Each waypoint is read as latitude at index 0 and longitude at index 1. The schedule
        // title joins the date and time titles, so "Tomorrow" and "09:30" give "Tomorrow, 09:30",
        // and it is null unless both parts are set.
        TaxiHomeUiState.Confirmed(
            places = placesList,
            classes = taxiResponse.classes,
            selectedClassId = classId,
            isLoading = loading,
            taxiPath = taxiResponse.waypoints.map { LatLng(it[0], it[1]) },
            hasSchedule = hasSchedule,
            selectedScheduleTitle = "${schedule?.date?.title}, ${schedule?.time?.title}".takeIf { schedule?.date != null && schedule?.time != null },
            pricingInfo = taxiResponse.scheduledData?.pricingInfo
        )
    }

    fun getTaxiClasses(
        parentScope: CoroutineScope,
        places: List<Place>,
        onSuccess: () -> Unit,
        onFinish: () -> Unit,
    ) {
        // The schedule is read once here, so the request uses the value set when the call was
        // made.
        val schedule = this.schedule.value

        taxiJob?.cancel()

        taxiJob = DataLoader.load(scope,
            scope = parentScope,
            load = {
                taxiRepository.taxiClasses(
                    token = places.map { it.token },
                    scheduledDate = schedule?.date?.value,
                    scheduledTime = schedule?.time?.value,
                )
            },
            onStart = {
                isLoading.value = true
            },
            onSuccess = {
                when (it) {
                    is TaxiClassesResponseError -> {
                        // The dialog takes its title and message from the error response, and the
                        // caller's onSuccess is not called in this case.
                        dialogNavigator.sendEvent(
                            ApiErrorNavigation.`buildApiErrorDestination$default`(
                                DialogArgs(
                                    message = it.message,
                                    icon = DialogIcon.EmojiDialogIcon(text = "\u26A0\uFE0F"),
                                    title = it.title
                                ), null, false, 6
                            )
                        )
                    }

                    is TaxiClassesResponseSuccess -> {
                        // State is updated before onSuccess runs, so the caller already sees the
                        // new classes.
                        onTaxiClassesLoaded(places, it)
                        onSuccess()
                    }
                }
            },
            onComplete = {
                isLoading.value = false
                onFinish()
            }
        )
    }

    private fun onTaxiClassesLoaded(places: List<Place>, response: TaxiClassesResponseSuccess) {
        // Places are stored only on success, so a failed reload keeps the places from the last
        // good load.
        this.places.value = places

        val newTaxiClasses = response.classes
        val currentSelectedClassId = this.selectedClassId.value
        // For example, if class 3 was selected and the new classes have ids 1 and 2, the lookup
        // finds nothing and the selection becomes 1.
        val selectedClassID = currentSelectedClassId?.let { id ->
            newTaxiClasses.find { taxiClass -> taxiClass.id == id }
        }

        if (selectedClassID == null) {
            this.selectedClassId.value = newTaxiClasses.first().id
        }

        // Hands the response's payment method to the navigator under the key
        // "SelectedPaymentMethodResult" for "homeRoute".
        dialogNavigator.setResult(response.selectedPaymentMethod, "SelectedPaymentMethodResult", "homeRoute")
        this.taxiClassesResponse.value = response
    }

    fun reset() {
        taxiJob?.cancel()
        selectedClassId.value = null
        taxiClassesResponse.value = null
        isLoading.value = false
        places.value = null
        schedule.value = null
    }



    /** The rider picked another taxi class (only active classes can be picked). */
    fun selectTaxiClass(taxiClassId: Int?) {
        selectedClassId.value = taxiClassId
    }

    /**
     * The schedule picker's answer (a null date means "now"): kept for the request, and the route
     * is priced again for it.
     */
    fun onScheduleSelected(result: TaxiCalendarResult, parentScope: CoroutineScope) {
        // A result with no date is stored as null, which means the ride is for now.
        schedule.value = result.takeIf { it.date != null }
        // Without loaded places the schedule is only stored, and pricing waits for the next
        // getTaxiClasses call.
        val places = places.value ?: return
        getTaxiClasses(parentScope, places, {}, {})
    }

    /**
     * Requests the ride in the selected class with [paymentMethodId], at the chosen schedule if
     * any; [onResult] gets the new ride's id when a driver search starts (null for a scheduled
     * ride). A request already running is not started twice.
     */
    fun requestRide(parentScope: CoroutineScope, paymentMethodId: String?, onResult: (Int?) -> Unit) {
        // Nothing new starts while a load or request is running.
        if (isLoading.value) return
        // Returns without doing anything if no classes have loaded or the selected id is not among
        // them.
        val taxiClass = taxiClassesResponse.value?.classes?.firstOrNull { it.id == selectedClassId.value } ?: return
        val schedule = this.schedule.value
        taxiJob?.cancel()
        taxiJob = DataLoader.load(scope,
            scope = parentScope,
            onStart = { isLoading.value = true },
            load = { requestRideClick(taxiClass.token, schedule, paymentMethodId ?: "") },
            onSuccess = { result -> RequestRideResultLambda(this, onResult, parentScope)(result as TaxiRequestRideResponse) },
            onComplete = ResetLoadingStateAction(this),
        )
    }

}
