/*
 * Drives the vehicle pricing screen from arguments passed as URL-encoded JSON in the saved state.
 * Those arguments feed a cached pricing fetch whose responses are mapped into a UI state, choosing
 * a default tab on the first response. Tab and package selection live in Compose snapshot state
 * saved through the SavedStateHandle, are exposed as StateFlows, and change only inside mutable
 * snapshots from onEvent. Closing pops the pricing route and returns the selected package id to
 * the previous screen.
 */
package tormevan.app.ui.screens.vehiclepricing

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

import com.squareup.moshi.Moshi

import app.fetch.CachedFetcher

import java.net.URLDecoder

import kotlinx.coroutines.flow.SharingStarted

import app.ui.navigation.NavigationEvent
import app.ui.navigation.Navigator

import app.data.rider.LocalizationLoader

import tormevan.app.data.vehicle.VehiclePricingResponse
import tormevan.app.ui.screens.subscriptions.SubscriptionArgs

import app.ui.subscription.createRoute

import app.vehicle.VehiclePricingFallbackLambda
import app.vehicle.VehiclePricingLambda
import app.vehicle.VehicleRepository

import vehiclepricing.CarCountUpdate

@OptIn(SavedStateHandleSaveableApi::class)
class VehiclePricingViewModel(
    savedStateHandle: SavedStateHandle,
    val pricingRepository: LocalizationLoader,
    private val navigator: Navigator,
    vehicleRepository: VehicleRepository,
) : ViewModel() {
    /**
     * Parsed once at construction; a missing argument throws, and a JSON literal null fails on the
     * !! assertion.
     */
    private val args: VehiclePricingArgs = run {
        val moshi = Moshi.Builder().build()
        val argument = savedStateHandle.get<String>("argumentPlaceholder")
            ?: throw Throwable("argumentPlaceholder not set")
        moshi.adapter(VehiclePricingArgs::class.java).fromJson(URLDecoder.decode(argument, "utf-8"))!!
    }
    /**
     * -1 means no tab chosen yet, 0 is rates and 1 is packages; being saveable, a restored choice
     * is not overridden by the first response.
     */
    private var selectedTabIndex by savedStateHandle.saveable { mutableIntStateOf(-1) }
    /**
     * Starts as null until the snapshot flow emits; the upstream stays active for five seconds
     * after the last collector leaves.
     */
    val selectedTabIndexState =
        snapshotFlow<Int?> { selectedTabIndex }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * -1 means no package selected; the initial value comes from the arguments.
     */
    private var selectedPackageId by savedStateHandle.saveable { mutableIntStateOf(args.selectedPackageId) }
    val selectedPackageIdState =
        snapshotFlow { selectedPackageId }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), -1)

    val vehiclePricingUiState = (
        pricingFlow(vehicleRepository).map { response: VehiclePricingResponse ->
            // Pick the initial tab once: packages when one of them is active, otherwise rates
            if (selectedTabIndex == -1) {
                Snapshot.withMutableSnapshot {
                    // For example, a response with one package whose isActive is true opens tab 1;
                    // an isActive of null or false counts as inactive.
                    selectedTabIndex = if (response.pricingPackages.firstOrNull { pkg -> pkg.isActive == true } != null) 1 else 0
                }
            }
            // Null subscription flags become false and additional info lines are joined with
            // newlines; the cast widens the type so Loading fits as the initial value.
            VehiclePricingState.Success(
                priceGroups = response.priceGroups,
                additionalInfo = response.additionalInfo.joinToString(separator = "\n"),
                subscriptionApplied = response.subscriptionApplied ?: false,
                subscriptionAvailable = response.subscriptionAvailable ?: false,
                subscriptionSubAccountId = response.subscriptionSubAccountId,
                increasedPrice = response.increasedPrice,
                decreasedPrice = response.decreasedPrice,
                pricingPackages = response.pricingPackages
            ) as VehiclePricingState
        }).stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        VehiclePricingState.Loading
    )

    /** The pricing of the vehicle (or rental model and dates) in the arguments, repeated values dropped. */
    private fun pricingFlow(vehicleRepository: VehicleRepository) =
            CachedFetcher(
                fetcher = { VehiclePricingLambda(
                    vehicleRepository,
                    args.vehicleId,
                    args.vehicleModelId,
                    args.pickupLocation,
                    args.returnLocation,
                    args.pickupDate,
                    args.returnDate
                ) },
                vehicleRepository.getDispatcher(),
                onUnauthorized = { VehiclePricingFallbackLambda(vehicleRepository) }
            ).flow.distinctUntilChanged()

    /**
     * Close picks the route pattern by v2Route, pops inclusively so the matching entry goes too,
     * and returns the package id under VehiclePricingResult.
     */
    fun onEvent(eventType: VehiclePricingUiEvent) {
        when (eventType) {
            is VehiclePricingUiEvent.Close -> navigator.sendEvent(
                NavigationEvent.PopBackStackUpTo(
                    route = if (args.v2Route) "vehiclePricingV2Route/{argumentPlaceholder}"
                    else "vehiclePricingRoute/{argumentPlaceholder}",
                    inclusive = true,
                    result = NavigationEvent.NavigationResultItem(
                        CarCountUpdate(
                            selectedPackageId = selectedPackageIdState.value,
                        ),
                        "VehiclePricingResult",
                        null
                    )
                )
            )

            is VehiclePricingUiEvent.PackageSelected -> {
                Snapshot.withMutableSnapshot {
                    // Selecting the package already selected clears it to -1; any other id
                    // replaces the current one.
                    selectedPackageId = if (selectedPackageIdState.value == eventType.id) -1 else eventType.id
                }
            }

            is VehiclePricingUiEvent.PackagesTab -> {
                Snapshot.withMutableSnapshot {
                    // Writing inside a mutable snapshot applies the change at once, so
                    // snapshotFlow observers see it.
                    selectedTabIndex = 1
                }
            }

            is VehiclePricingUiEvent.RatesTab -> {
                Snapshot.withMutableSnapshot {
                    selectedTabIndex = 0
                }
            }

            is VehiclePricingUiEvent.OpenSubscriptions -> {
                // Opens subscriptions for the sub-account carried by the event.
                navigator.sendEvent(
                    createRoute(SubscriptionArgs(subAccountId = eventType.subAccountId))
                )
            }
        }
    }


    /**
     * Same handling as onEvent, for callers using this name.
     */
    fun onUiEvent(eventType: VehiclePricingUiEvent) = onEvent(eventType)
}
