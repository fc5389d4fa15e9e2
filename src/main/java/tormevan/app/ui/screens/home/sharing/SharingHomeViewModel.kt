package tormevan.app.ui.screens.home.sharing

import android.os.SystemClock
import app.fetch.CachedFetcher
import filter.ZoneFilter
import app.home.compose.HeaderStatus
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import tormevan.app.data.user.User
import tormevan.app.data.vehicle.Vehicle

class SharingHomeViewModel {
    // Orders lists by size, largest first.
    class SizeDescendingComparator : Comparator<List<*>> {
        override fun compare(
            p0: List<*>,
            p1: List<*>
        ): Int {
            // Arguments are swapped to get descending order. Sizes 3 and 1 compare as negative, so
            // the size-3 list comes first.
            return compareValues(p1.size, p0.size)
        }
    }
    class VehiclesFlowEmitter {
        suspend fun emitTo(collector: FlowCollector<Any?>) {
            collector.emit(null)
        }
    }
    class EmptyVehiclesFlowEmitter {
        suspend fun emitTo(collector: FlowCollector<Any?>) {
            collector.emit(null)
        }
    }
    class FilteredStationsCombiner {
        suspend fun combine(
            vehicles: List<*>,
            stationZones: List<*>,
            searchRadius: Int
        ): Triple<List<*>, List<*>, Int> {
            return Triple(vehicles, stationZones, searchRadius)
        }
    }
    class VehiclesFetchErrorHandler {
        // Fetch errors are swallowed.
        suspend fun handle(collector: FlowCollector<Boolean>, error: Throwable) {
        }
    }
    class FilteringVehiclesFlow(private val source: StateFlow<Boolean>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(FilteringCollector(collector))
        }
    }
    // Passes on only true values.
    class FilteringCollector(private val collector: FlowCollector<Boolean>) :
        FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            if (value) collector.emit(value)
        }
    }
    class VehiclesRefreshJob(private val mapActionChannel: SendChannel<Any>) {
        suspend fun run() {
            // send suspends until the channel can take NoLocation.
            delay(100)
            mapActionChannel.send(NoLocation)
        }
    }
    class FilteredZonesCombiner {
        // No zones while there is neither a selection nor a pending reload time.
        suspend fun combine(
            zones: List<*>,
            selection: ZoneFilter.Selection?,
            reloadAt: Long
        ): List<*> {
            // A reloadAt of 0 or below counts as no pending reload. Zones pass through once either
            // a selection or a reload time exists.
            return if (selection == null && reloadAt < 1) emptyList<Any>()
            else zones
        }
    }
    class ZoneReloadDelay(private val reloadAt: Long) {
        suspend fun await(): Nothing? {
            // elapsedRealtime is monotonic. If reloadAt is 5000 and the clock reads 3000, this
            // waits 2000 ms. A time already past returns at once.
            val millis = reloadAt - SystemClock.elapsedRealtime()
            if (millis > 0) delay(millis)
            return null
        }
    }
    class ZoneReloadFailure {
        suspend fun reload(): Nothing {
            throw Exception("reloadZones")
        }
    }
    class FilteredZonesPairCombiner {
        suspend fun combine(params: List<*>, vehicles: List<*>): Pair<List<*>, List<*>> = Pair(params, vehicles)
    }

    class ActiveUserFilter {
        companion object {
            /**
             * True only when both flags are set.
             */
            val ACTIVE_USER_FILTER: (User.() -> Boolean) = fun User.(): Boolean { return isDocumentVerificationRequired && isVerified }
        }
    }
    class InfoHeaderStateCombiner {
        suspend fun combine(
            user: User,
            activeReservation: HeaderStatus.Reservation?,
            reservationRequired: Boolean,
            nightModeMessage: String?
        ): HeaderStatus? {
            // An active reservation wins only while remainingSeconds() is above 0. Otherwise the
            // first matching rule wins, in this order: verification required, verification in
            // progress, not operating, add balance, night mode. With no match the header is null.
            return if (activeReservation == null || activeReservation.remainingSeconds() <= 0) {
                when {
                    user.isDocumentVerificationRequired -> HeaderStatus.VerificationRequired
                    // A missing number of remaining seconds is shown as 0.
                    !user.isVerified -> HeaderStatus.VerificationInProgress(user.leftVerificationSeconds ?: 0, user.createdElapsedRealtime)
                    reservationRequired -> HeaderStatus.NotOperating
                    user.showAddBalanceBar -> HeaderStatus.AddBalance
                    nightModeMessage != null -> HeaderStatus.NightMode(nightModeMessage)
                    else -> null
                }
            } else {
                activeReservation
            }
        }
    }
    class SelectedVehicleResolver {
        suspend fun resolve(vehicles: List<Vehicle>, selectVehicleId: Int?): Vehicle? {
            // A null id skips the scan. With duplicate ids the first match wins.
            return if (selectVehicleId == null) null else vehicles.firstOrNull { it.id == selectVehicleId }
        }
    }
    // Switches to the latest fetcher's flow, or a single null when there is none.
    class SpecialFlatMapLatest {
        suspend fun transform(collector: FlowCollector<Any?>, value: CachedFetcher?) {
            val latestJob = value?.flow
            // A null fetcher yields exactly one null and then completes.
            collector.emitAll(latestJob ?: flow { emit(null) })
        }
    }
}
