/*
 * Rebuilds the screen's arguments from a URL-encoded JSON string in the saved state, and closes
 * the screen on dismiss by popping the back stack.
 */
package tormevan.app.ui.screens.fenbetro

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.data.rider.LocalizationLoader
import app.ui.navigation.NavigationEvent
import app.ui.navigation.Navigator
import com.squareup.moshi.Moshi
import java.net.URLDecoder

class FenbeTroViewModel(
    savedStateHandle: SavedStateHandle,
    val repository: LocalizationLoader,
    val navigator: Navigator,
) : ViewModel() {

    val args: FenbeTroArgs

    init {
        val payload = savedStateHandle.get<String>("argumentPlaceholder")
            ?: throw Throwable("argumentPlaceholder not set")
        val argsJson = URLDecoder.decode(payload, "utf-8")
        // A JSON null literal would make fromJson return null and the !! throw, while a missing
        // saved-state key fails earlier with its own message.
        args = Moshi.Builder()
            .build()
            .adapter(FenbeTroArgs::class.java)
            .fromJson(argsJson)!!
    }

    fun onDismissRequest() {
        // Without a dismiss route it pops this screen's own route pattern, inclusive, so the
        // screen itself leaves the stack.
        navigator.sendEvent(
            NavigationEvent.PopBackStackUpTo(
                route = args.onDismissPopUpTo ?: "fenbeTroRoute/{argumentPlaceholder}",
                inclusive = true,
            ),
        )
    }
}
