/*
 * Builds the reservation screen's state from its route argument, a URL-encoded JSON
 * ReservationArgs string that is parsed once at construction.
 */
package tormevan.app.ui.screens.reservation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import app.data.rider.LocalizationLoader

import app.ui.navigation.Navigator

import com.squareup.moshi.Moshi

import java.net.URLDecoder

class ReservationViewModel(
    savedStateHandle: SavedStateHandle,
    private val analytics: LocalizationLoader,
    private val resources: Navigator
) : ViewModel() {
    val args: ReservationArgs

    init {
        val moshi = Moshi.Builder().build()
        // A missing argument throws here, and a JSON null would fail at the !! below.
        val json = savedStateHandle.get<String>("argumentPlaceholder")?:throw Throwable("argumentPlaceholder not set")
        val decoded = URLDecoder.decode(json, "utf-8")
        args = moshi.adapter(ReservationArgs::class.java).fromJson(decoded)!!
    }
}
