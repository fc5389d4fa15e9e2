package tormevan.app.ui.screens.rentalselectlocation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import app.data.rider.LocalizationLoader

import app.ui.navigation.Navigator
import app.ui.navigation.NavigationEvent
import app.ui.navigation2.NavigationResultKey
import app.ui.rentalselectlocation.SelectLocationResult

import com.squareup.moshi.Moshi

import java.net.URLDecoder

class RentSelectLocationViewModel(
    savedStateHandle: SavedStateHandle,
    val localizationRepository: LocalizationLoader,
    private val resources: Navigator
) : ViewModel() {
    val args: RentSelectLocationArgs

    /**
     * Arguments arrive as URL-encoded JSON under one key. A missing key throws a plain Throwable.
     */
    init {
        val moshi = Moshi.Builder().build()
        val json = savedStateHandle.get<String>("argumentPlaceholder")?:throw Throwable("argumentPlaceholder not set")
        // The JSON is URL-decoded before parsing. For example, "%7B%22id%22%3A1%7D" becomes
        // {"id":1}.
        val decoded = URLDecoder.decode(json, "utf-8")
        // If the input is the JSON literal null, fromJson returns null and !! throws.
        args = moshi.adapter(RentSelectLocationArgs::class.java).fromJson(decoded)!!
    }

    /** Back closes the list without a choice. */
    fun onBackButtonClick() {
        resources.sendEvent(NavigationEvent.PopBackStackUpTo(ROUTE, true))
    }

    /**
     * A tapped zone closes the list and goes back to the home entry as the pick-up or the return
     * zone, as the list was opened for.
     */
    fun onListItemClick(zoneId: Int) {
        resources.sendEvent(
            NavigationEvent.PopBackStackUpTo(
                ROUTE, true,
                NavigationEvent.NavigationResultItem(SelectLocationResult(zoneId, args.pickupLocation), NavigationResultKey.RentSelectLocationNavigationResult.key, null),
            )
        )
    }

    companion object {
        /** The zone list's route; the rental home's zone rows open it (RentalHomeViewModel.onLocationClick). */
        const val ROUTE = "rentSelectLocationRoute/{argumentPlaceholder}"
    }
}
