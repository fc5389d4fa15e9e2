/*
 * Decodes the screen's GarviTecArgs from the "argumentPlaceholder" navigation argument during
 * construction. On dismiss it pops the back stack to the route named by onDismissPopUpTo, or to
 * this screen's own route pattern when none is given.
 */
package tormevan.app.ui.screens.paymentaddcard

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.squareup.moshi.Moshi
import java.net.URLDecoder
import javax.inject.Inject
import app.data.rider.LocalizationLoader
import app.ui.navigation.NavigationEvent
import app.ui.navigation.Navigator

class GarviTecViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val authRepository: LocalizationLoader,
    val navigator: Navigator
) : ViewModel() {
    val args: GarviTecArgs

    init {
        val moshi = Moshi.Builder()
            .build()

        val adapter = moshi.adapter(GarviTecArgs::class.java)
        // A missing argument throws, so the view model cannot be created without it.
        var selectedPaymentMethodId = savedStateHandle.get<String>("argumentPlaceholder")
            ?: throw Throwable("argumentPlaceholder not set")
        // Percent escapes are undone before parsing, since fromJson needs plain JSON.
        selectedPaymentMethodId = URLDecoder.decode(selectedPaymentMethodId, "utf-8")
        args = adapter.fromJson(selectedPaymentMethodId) as GarviTecArgs
    }

    fun onDismissRequest() {
        val onDismissPopUpTo = args.onDismissPopUpTo
        navigator.sendEvent(
            NavigationEvent.PopBackStackUpTo(
                onDismissPopUpTo ?: "garviTecRoute/{argumentPlaceholder}",
                true
            )
        )
    }

}
