/*
 * Backs the ride history list for one controlFlow taken from saved-state JSON. It exposes paged
 * rows and the current localization. Tapping a row encodes new details arguments into the details
 * route, and back navigates up. On creation it sends one OneSignal outcome chosen by the
 * controlFlow value.
 */
package tormevan.app.ui.screens.ridehistorylist

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn

import app.data.history.HistoryPagingSourceFactory
import app.data.history.RideHistoryRepository

import app.data.rider.LocalizationLoader

import app.ui.navigation.Navigator

import com.onesignal.OneSignal

import com.squareup.moshi.Moshi

import java.net.URLDecoder
import java.net.URLEncoder

import androidx.navigation.navOptions

import app.ui.navigation.NavigationEvent
import app.ui.ridehistory.RideHistoryFlagLambda

import core.data.app.Localization

import kotlinx.coroutines.flow.StateFlow

import tormevan.app.ui.screens.ridehistorydetails.RideHistoryDetailsArgs

/** Ride history rows asked for per page (the backend pages by ten). */
private const val PAGINATION_PAGE_SIZE = 10

class RideHistoryListViewModel(
    savedStateHandle: SavedStateHandle,

    rideHistoryRepository: RideHistoryRepository,
    private val session: LocalizationLoader,
    private val navigator: Navigator,

    ) : ViewModel() {

    /**
     * Decoded before the properties below, which all read args. A missing key throws Throwable.
     */
    private val args: RideHistoryListArgs = savedStateHandle.get<String>("argumentPlaceholder")
        ?.run { URLDecoder.decode(this@run, "utf-8") }
        ?.run {
            val moshi = Moshi.Builder().run { build() }

            moshi.adapter(RideHistoryListArgs::class.java).fromJson(this@run)!!
        }
        ?: throw Throwable("argumentPlaceholder not set")


    /**
     * Pager calls the factory whenever it needs a fresh paging source, each loading
     * PAGINATION_PAGE_SIZE rows for this controlFlow. cachedIn keeps loaded pages in
     * viewModelScope, so new collectors do not reload.
     */
    val historyState = Pager(
        config = PagingConfig(pageSize = PAGINATION_PAGE_SIZE),
        pagingSourceFactory = HistoryPagingSourceFactory(
            repository = rideHistoryRepository,
            flow = args.controlFlow
        )
    )
        .flow
        .cachedIn(viewModelScope)


    /** The translations the list shows. */
    val localization: StateFlow<Localization> = session.localization()

    fun onBackButtonClick() {
        navigator.sendEvent(NavigationEvent.NavigateUp)
    }

    /** Opens the details of the ride [rideId] of this list's mode. */
    fun onItemClick(rideId: Int) {
        // The details screen inherits this list's controlFlow along with the tapped ride id.
        val json = Moshi.Builder().build().adapter(RideHistoryDetailsArgs::class.java)
            .toJson(RideHistoryDetailsArgs(rideId, args.controlFlow))
        navigator.sendEvent(
            NavigationEvent.NavigateTo(
                "rideHistoryDetailsRoute/{argumentPlaceholder}".replace(
                    "{argumentPlaceholder}",
                    URLEncoder.encode(json.replace("%", "%25").replace("+", "%2B"), "utf-8"),
                ),
                navOptions(RideHistoryFlagLambda),
                null,
            )
        )
    }

    /**
     * Only TAXI, RENTAL and SHARING send an outcome, and any other controlFlow sends nothing.
     */
    init {
        // Tag the opened history screen by its flow type.
        when (args.controlFlow) {
            "TAXI" -> OneSignal.sendOutcome("ride_history")
            "RENTAL" -> OneSignal.sendOutcome("rent_history")
            "SHARING" -> OneSignal.sendOutcome("share_history")

        }
    }
}
