/*
 * Draws one vehicle card in one of two modes: an active ride card when the ride already has addon
 * ids and initial addons are not to be shown, and otherwise a pre-ride card with start, reserve
 * and cancel actions. Both modes share one addon-list lambda, one info button and one pricing
 * badge, all built once per composition and handed to whichever card is shown. Every user action
 * goes straight to a VehicleCardViewModel method, and busy flags collected from the view model
 * disable the controls while a request runs. While the screen's lifecycle is at least STARTED,
 * navigation results are observed through observeNavChanges. VehicleCardInfo lays out the name and
 * battery details, and VehicleInfoButton is the round "?" button.
 */
package app.sharing.coroutines

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.payment.AddonRow
import app.payment.showPricingInfo
import app.ui.components.IconTextButton
import androidx.compose.foundation.shape.CircleShape
import app.ui.theme.ColorPalette
import app.vehicle.FuelType
import app.vehicle.CardLayout as VehicleType
import core.data.app.Localization
import java.util.Locale
import moin.app.R
import tormevan.app.data.vehicle.Addon
import tormevan.app.data.vehicle.Vehicle
import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel

/**
 * Takes both the card state (show, reservationId, the addon lists) and the view model; the view
 * model defaults to the Hilt instance for the current navigation entry.
 */
@Composable
fun VehicleCardView(
    localization: Localization,
    vehicle: Vehicle,
    show: Boolean,
    onShow: (IntSize) -> Unit,
    vm: VehicleCardViewModel = hiltViewModel(),
    addons: List<Addon>,
    activeAddons: Set<Pair<Int, Int>>,
    rideAddonIds: List<Int>,
    currentAddonIds: List<Int>,
    shouldDisplayInitialAddons: Boolean,
    reservationId: String,
    onSubtitleClick: () -> Unit,
    title: String?,
    titleColor: String?,
    rent: String?
) {
    // The lifecycle is the key of the LaunchedEffect at the end, so the effect restarts only if a
    // different lifecycle owner provides this composable.
    val localLifecycle = LocalLifecycleOwner.current.lifecycle
    // This scope is cancelled when the card leaves the composition; it is the scope handed to
    // vm.endRide and vm.reserveVehicle.
    val scope = rememberCoroutineScope()

    Column {
        // Picks the mode for the whole card. Example: currentAddonIds [5] with
        // shouldDisplayInitialAddons false gives true (active ride); an empty list or a true flag
        // gives false (pre-ride).
        val enableInitialAddons = remember(currentAddonIds, shouldDisplayInitialAddons) {
            currentAddonIds.isNotEmpty() && !shouldDisplayInitialAddons
        }

        // A single lambda is created here and passed to both card variants, so both modes open the
        // same pricing details for this vehicle.
        val vehicleInfoButton: @Composable () -> Unit = {
            VehicleInfoButton({ vm.showPricingDetails(vehicle) })
        }

        // The enabled argument applies to the pricing row and to every addon row; both branches
        // pass !isBusy, so the addon list cannot be changed while a request is running. A null
        // priceInfo is shown as an empty string.
        val addonsContent: @Composable (Boolean) -> Unit = { enabled ->
            showPricingInfo(
                localization,
                vehicle.priceInfo ?: "",
                { vm.showVehicleInfo(vehicle) },
                enabled
            )

            addons.forEach { addon ->
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, end = 24.dp),
                    color = ColorPalette.paletteColor11
                )
                // Once addons were chosen for the ride, the ride's own addon ids decide the selection
                val isSelected = remember(enableInitialAddons, activeAddons, addon, rideAddonIds) {
                    // In active-ride mode only the ride's stored ids count. Example: rideAddonIds
                    // [2] marks addon 2 as selected whatever activeAddons holds.
                    if (enableInitialAddons) {
                        addon.id in rideAddonIds
                    } else {
                        // activeAddons pairs hold addon id first and vehicle model id second.
                        // Selection here matches on the id alone, so the same id under a different
                        // model still counts as selected.
                        addon.id in activeAddons.map { it.first }
                    }
                }

                // The click passes the row's current isSelected value and the mode flag along with
                // the addon and vehicle, so the view model receives both the current state and the
                // mode it was chosen in.
                AddonRow(localization,
                    addon.title,
                    addon.price,
                    isSelected,
                    { vm.toggleAddonSelection(addon, isSelected, vehicle, enableInitialAddons) },
                    enabled
                )
            }
        }

        // The badges are checked in priority order: specialPrice first, then increasedPrice, then
        // decreasedPrice, and the result is null when all three are null. Example: specialPrice
        // null and increasedPrice set gives the increased badge with ic_increased_pricing. The
        // result is remembered per vehicle instance.
        val pricingBadge = remember(vehicle) {
            vehicle.specialPrice?.let {
                BottomBadge(it, Color.White, ColorPalette.paletteColor32, null)
            } ?: vehicle.increasedPrice?.let {
                BottomBadge(it, ColorPalette.paletteColor05, ColorPalette.paletteColor30, R.drawable.ic_increased_pricing)
            } ?: vehicle.decreasedPrice?.let {
                BottomBadge(it, Color.White, ColorPalette.paletteColor32, R.drawable.ic_decreased_pricing)
            }
        }

        // In this branch the card is for a ride in progress, and the end and lock controls replace
        // the start and reserve controls.
        if (enableInitialAddons) {
            val isLockLoading by vm.isLockLoading.collectAsStateWithLifecycle()
            val isEndingRide by vm.isEndingRide.collectAsStateWithLifecycle()
            // Example: a lock request running while no ride is ending still gives isBusy true,
            // which greys out the addon rows.
            val isBusy = remember(isLockLoading, isEndingRide) { isLockLoading || isEndingRide }
            // The arguments are positional, so their order must match the ActiveRideCard parameter
            // list exactly. The info slot receives a content lambda that places the vehicle's
            // trailing content in VehicleCardInfo's left half.
            ActiveRideCard(
                localization,
                { content ->
                    VehicleCardInfo(
                        localization,
                        vehicleType = vehicle.cardLayout,
                        name = vehicle.name ?: "",
                        fuelType = vehicle.fuelType,
                        batteryLevelData = vehicle.batteryInfo,
                        promotionText = vehicle.batteryMode,
                        extraText = vehicle.rideInfo,
                        trailingContent = { content(vehicle) },
                        description = vehicle.type
                    )
                },
                { vm.endRide(scope, vehicle.id) },
                isEndingRide,
                vehicle.allowPause,
                vehicle.isPaused,
                {
                    // The same control toggles the pause: a paused vehicle is unlocked and a
                    // running one is locked, using the vehicle.isPaused value from this
                    // composition.
                    if (vehicle.isPaused) {
                        vm.unlockVehicle(vehicle.id)
                    } else {
                        vm.lockVehicle(vehicle.id)
                    }
                },
                isLockLoading,
                { addonsContent(!isBusy) },
                vehicleInfoButton,
                vehicle.pauseInfo,
                vehicle.rideSeconds,
                vehicle.createdMillisSinceBoot,
                vehicle.nr,
                vm::onManualLockInfoClick,
                vehicle.manualLockerCode,
                pricingBadge,
                onShow
            )
        } else {
            // Pre-ride branch: starting and reserving each have their own flag, and the two are
            // combined into isBusy below.
            val isStartingRide by vm.isStartingRide.collectAsStateWithLifecycle()
            val amount = vehicle.reservationMinutes
            // Example: reservationMinutes null or 0 gives false and 15 gives true. This flag is
            // handed to VehicleCard.
            val hasAmount = remember(amount) { amount != null && amount > 0 }
            val isReserving by vm.isReserving.collectAsStateWithLifecycle()
            val isBusy = remember(isStartingRide, isReserving) { isStartingRide || isReserving }
            // The info lambda forwards the card's onSizeChanged callback into VehicleCardInfo, so
            // the card can measure the info row itself.
            VehicleCard(
                localization,
                { onSizeChanged ->
                    VehicleCardInfo(
                        localization,
                        vehicleType = vehicle.cardLayout,
                        name = vehicle.name ?: "",
                        fuelType = vehicle.fuelType,
                        batteryLevelData = vehicle.batteryInfo,
                        promotionText = vehicle.batteryMode,
                        extraText = vehicle.rideInfo,
                        onSizeChanged = onSizeChanged,
                        description = vehicle.type
                    )
                },
                onShow,
                vehicle.imageUrl,
                { addonsContent(!isBusy) },
                vehicleInfoButton,
                {
                    // The filter keeps only pairs whose id is offered by this vehicle and whose
                    // model equals vehicle.modelId. Example: with activeAddons {(3,1),(4,2)},
                    // addonIds [3,4] and model 1, this sends [3].
                    // Only addons offered for this vehicle and its model are sent with the ride start
                    val selectedAddonIds = activeAddons
                        .filter { vehicle.addonIds.contains(it.first) && it.second == vehicle.modelId }
                        .map { it.first }
                        .toList()
                    // The addon id list is built at click time from the activeAddons value
                    // captured in this composition. title may be null and is passed on unchanged.
                    vm.startRide(vehicle, title, selectedAddonIds)
                },
                !isBusy,
                hasAmount,
                {
                    // The same button has two roles. When show is true it cancels the reservation;
                    // otherwise it reserves the vehicle.
                    if (show) {
                        vm.onCancelReservationClick()
                    } else {
                        // Reserving gets the composition-bound scope, so the request's coroutine
                        // is tied to this card's lifetime.
                        vm.reserveVehicle(scope, vehicle.id)
                    }
                },
                !isBusy,
                show,
                pricingBadge,
                shouldDisplayInitialAddons,
                reservationId,
                onSubtitleClick,
                titleColor,
                rent
            )
        }
    }


    // repeatOnLifecycle runs its block each time the lifecycle reaches STARTED and cancels it when
    // the lifecycle drops below STARTED. The observers that observeNavChanges launches in the
    // block's scope therefore stop in the background and are registered again on return.
    LaunchedEffect(localLifecycle) {
        localLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            observeNavChanges(vm)
        }
    }
}

/**
 * Splits the row into two equal-weight halves. The left half hosts trailingContent and the right
 * half shows the type or name with an optional battery line.
 */
@Composable
fun VehicleCardInfo(
    localization: Localization,
    vehicleType: VehicleType,
    name: String,
    fuelType: FuelType?,
    batteryLevelData: String?,
    promotionText: String?,
    extraText: String?,
    onSizeChanged: (IntSize) -> Unit = {},
    trailingContent: @Composable () -> Unit = {},
    description: String?
) {
    // onGloballyPositioned reports the row's size after every layout pass. The callback wrapper is
    // remembered per onSizeChanged, and IntrinsicSize.Min gives both halves the height of the
    // taller one.
    Row(
        modifier = Modifier
            .padding(start = 21.dp, end = 21.dp)
            .onGloballyPositioned(remember(onSizeChanged) {
                { coordinates: LayoutCoordinates -> onSizeChanged(coordinates.size) }
            })
            .height(IntrinsicSize.Min)
    ) {
        // trailingContent is placed here in the left half; it is empty by default, which leaves
        // the left half blank.
        Box(
            modifier = Modifier
                .weight(1f, true)
                .fillMaxWidth()
                .padding(end = 12.dp)
        ) {
            trailingContent()
        }
        Column(
            modifier = Modifier
                .weight(1f, true)
                .fillMaxWidth()
                .padding(start = 12.dp, top = 19.dp)
        ) {
            // For FuelType.NONE the card shows a translated type label above a larger name, and no
            // battery row is drawn.
            if (fuelType == FuelType.NONE) {
                val typeLabel = remember(localization, description) {
                    if (description == null) {
                        ""
                    } else {
                        localization.translate("vehicle_type_" + description.lowercase(Locale.ROOT))
                    }
                }
                Text(
                    typeLabel,
                    color = ColorPalette.paletteColor07,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 16.sp,
                    maxLines = 1,
                    style = MaterialTheme.typography.h5
                )
                Text(
                    name,
                    modifier = Modifier.padding(top = 4.dp),
                    color = ColorPalette.paletteColor05,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 24.sp,
                    maxLines = 1,
                    style = MaterialTheme.typography.h5
                )
            } else {
                // SIMPLE layouts show the name smaller and in paletteColor07, while EXTENDED
                // layouts show it at 14sp in paletteColor05.
                val nameColor = remember(vehicleType) {
                    when (vehicleType) {
                        VehicleType.SIMPLE -> ColorPalette.paletteColor07
                        VehicleType.EXTENDED -> ColorPalette.paletteColor05
                    }
                }
                val nameFontSize = remember(vehicleType) {
                    when (vehicleType) {
                        VehicleType.SIMPLE -> 12.sp
                        VehicleType.EXTENDED -> 14.sp
                    }
                }
                Text(
                    name,
                    color = nameColor,
                    fontSize = nameFontSize,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    style = MaterialTheme.typography.h5
                )
                // With a null fuelType only the name is drawn, and there is no icon or battery
                // text.
                if (fuelType != null) {
                    Row(
                        modifier = Modifier.padding(top = 4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The icon is chosen by layout, then fuel type, then promotionText.
                        // Example: SIMPLE, ELECTRIC and "LOW" give ic_battery_active_low; any
                        // other text, including null, gives the mid icon. Any fuel type other than
                        // ELECTRIC or GASOLINE gives null, and then no image is drawn.
                        val batteryIcon = remember(vehicleType, fuelType, promotionText) {
                            when (vehicleType) {
                                VehicleType.SIMPLE -> when (fuelType) {
                                    FuelType.ELECTRIC -> when (promotionText) {
                                        "FULL" -> R.drawable.ic_battery_active_full
                                        "LOW" -> R.drawable.ic_battery_active_low
                                        else -> R.drawable.ic_battery_active_mid
                                    }
                                    FuelType.GASOLINE -> R.drawable.ic_vehicle_battery_icon
                                    else -> null
                                }
                                VehicleType.EXTENDED -> when (fuelType) {
                                    FuelType.ELECTRIC -> when (promotionText) {
                                        "FULL" -> R.drawable.ic_battery_full
                                        "LOW" -> R.drawable.ic_battery_low
                                        else -> R.drawable.ic_battery_mid
                                    }
                                    FuelType.GASOLINE -> R.drawable.ic_vehicle_battery_icon
                                    else -> null
                                }
                            }
                        }
                        if (batteryIcon != null) {
                            // Only a SIMPLE gasoline icon is tinted; in every other case iconTint
                            // is null and the image is drawn untinted.
                            val iconTint = remember(vehicleType, fuelType) {
                                when (vehicleType) {
                                    VehicleType.SIMPLE -> when (fuelType) {
                                        FuelType.GASOLINE -> ColorPalette.paletteColor05
                                        else -> null
                                    }
                                    VehicleType.EXTENDED -> null
                                }
                            }
                            // The SIMPLE icon is taller (14dp) than the EXTENDED one (10dp). The
                            // minimum width set below differs by layout too, 16dp against 14dp.
                            val iconHeight = remember(vehicleType) {
                                when (vehicleType) {
                                    VehicleType.SIMPLE -> 14
                                    VehicleType.EXTENDED -> 10
                                }
                            }
                            Image(
                                painter = painterResource(batteryIcon),
                                contentDescription = null,
                                modifier = Modifier
                                    .height(iconHeight.dp)
                                    .widthIn(
                                        min = when (vehicleType) {
                                            VehicleType.SIMPLE -> 16.dp
                                            VehicleType.EXTENDED -> 14.dp
                                        }
                                    ),
                                colorFilter = iconTint?.let { ColorFilter.tint(it) }
                            )
                        }
                        // SIMPLE shows batteryLevelData as given, which may be null. EXTENDED
                        // joins both values with a bullet, for example "80%" and "2 km" give "80%
                        // • 2 km", and never gives null.
                        val batteryText = remember(vehicleType, fuelType, batteryLevelData, extraText) {
                            when (vehicleType) {
                                VehicleType.SIMPLE -> batteryLevelData
                                VehicleType.EXTENDED -> String.format("%s \u2022 %s", batteryLevelData, extraText)
                            }
                        }
                        val batteryTextColor = remember(vehicleType, fuelType) {
                            when (vehicleType) {
                                VehicleType.SIMPLE -> ColorPalette.paletteColor05
                                VehicleType.EXTENDED -> ColorPalette.paletteColor07
                            }
                        }
                        val batteryFontSize = remember(vehicleType, fuelType) {
                            when (vehicleType) {
                                VehicleType.SIMPLE -> 19
                                VehicleType.EXTENDED -> 12
                            }
                        }
                        // Only the SIMPLE layout with null batteryLevelData skips the text.
                        if (batteryText != null) {
                            Text(
                                text = batteryText,
                                modifier = Modifier.padding(
                                    start = when (vehicleType) {
                                        VehicleType.SIMPLE -> 10.dp
                                        VehicleType.EXTENDED -> 5.dp
                                    }
                                ),
                                color = batteryTextColor,
                                fontSize = batteryFontSize.sp,
                                fontWeight = FontWeight.SemiBold,
                                lineHeight = 16.sp,
                                maxLines = 2,
                                style = MaterialTheme.typography.h5
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * A circular "?" button with a half-transparent paletteColor11 background; the callers pass
 * vm.showPricingDetails as its click handler.
 */
@Composable
fun VehicleInfoButton(onClick: () -> Unit) {
    IconTextButton(
        onClick = onClick,
        colors = ButtonDefaults.buttonColors(backgroundColor = ColorPalette.paletteColor11.copy(alpha = 0.5f)),
        text = "?",
        height = 50.dp,
        shape = CircleShape,
        textColor = ColorPalette.paletteColor07,
        fontSize = 18.sp,
        fontWeight = FontWeight.Medium
    )
}
