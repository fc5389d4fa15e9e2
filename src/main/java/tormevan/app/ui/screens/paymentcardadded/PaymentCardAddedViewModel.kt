/*
 * Backs the card-added screen: it rebuilds its arguments from the navigation saved state and turns
 * a dismiss into a back-stack pop. The arguments arrive as URL-encoded JSON under
 * argumentPlaceholder, are decoded once in init, and are then only read by onDismissRequest.
 */
package tormevan.app.ui.screens.paymentcardadded

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.data.rider.LocalizationLoader
import app.ui.navigation.NavigationEvent.NavigationResultItem
import app.ui.navigation.NavigationEvent.PopBackStackUpTo
import app.ui.navigation.Navigator
import app.util.NoOpSerializable
import com.squareup.moshi.Moshi
import java.net.URLDecoder

class PaymentCardAddedViewModel(
    savedStateHandle: SavedStateHandle,
    val repository: LocalizationLoader,
    private val navigator: Navigator,
) : ViewModel() {
    private val args: PaymentCardAddedArgs

    init {
        // A missing argument fails construction outright; a JSON literal null would instead fail
        // at the !! below.
        val argsJson = savedStateHandle.get<String>("argumentPlaceholder")
            ?: throw Throwable("argumentPlaceholder not set")
        val argsJsonDecoded = URLDecoder.decode(argsJson, "utf-8")
        args = Moshi.Builder().build().adapter(PaymentCardAddedArgs::class.java)
            .fromJson(argsJsonDecoded)!!
    }

    fun onDismissRequest() {
        val popUpTo = args.onDismissPopUpTo
        // With a target route it pops up to and including that route and sends no result;
        // otherwise it pops this screen's own route and delivers a result under
        // PaymentCardAddedNavigationResult.
        if (popUpTo != null) {
            navigator.sendEvent(
                PopBackStackUpTo(popUpTo, inclusive = true)
            )
        } else {
            navigator.sendEvent(
                PopBackStackUpTo(
                    route = "paymentCardAddedRoute/{argumentPlaceholder}",
                    inclusive = true,
                    result = NavigationResultItem(
                        NoOpSerializable.INSTANCE,
                        "PaymentCardAddedNavigationResult",
                        null
                    )
                )
            )
        }
    }

}
