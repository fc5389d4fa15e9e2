package tormevan.app.ui.screens.rentalselectlocation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import app.data.rider.LocalizationLoader

import app.ui.navigation.Navigator

import com.squareup.moshi.Moshi

import java.net.URLDecoder

class RentSelectLocationViewModel(
    savedStateHandle: SavedStateHandle,
    private val analytics: LocalizationLoader,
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
}
