/*
 * Backs the selection dialog. It decodes SelectionArgs from the URL-encoded JSON saved under
 * argumentPlaceholder and closes the dialog by popping its route.
 */
package tormevan.app.ui.screens.selection

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.data.rider.LocalizationLoader
import app.ui.navigation.NavigationEvent
import app.ui.navigation.Navigator
import com.squareup.moshi.Moshi
import java.net.URLDecoder

class SelectionViewModel(
        savedStateHandle: SavedStateHandle,
        val moshiProvider : LocalizationLoader,
        val navigator: Navigator
) : ViewModel() {

    /**
     * Decoded once at construction. A missing saved-state key throws, the value is URL-decoded as
     * UTF-8 before parsing, and a null parse result fails on !!.
     */
    val args = Moshi.Builder().build().adapter(SelectionArgs::class.java)
        .fromJson(URLDecoder.decode(savedStateHandle["argumentPlaceholder"] ?: throw Throwable("argumentPlaceholder not set"), "utf-8"))!!

    /** Closes the dialog without a choice: pops the selection route, so no SelectionResult is delivered. */
    fun onDismissRequest() {
        navigator.navigate(NavigationEvent.PopBackStackUpTo("selectionRoute/{argumentPlaceholder}", true))
    }
}
