/*
 * Shows the result of a payment and decides where the OK button navigates. Its arguments arrive as
 * URL-encoded JSON in saved state and are parsed once at construction, so a missing or unparsable
 * argument makes creating the view model fail.
 */
package tormevan.app.ui.screens.paymentsuccess

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.data.rider.LocalizationLoader
import app.ui.navigation.NavigationEvent
import app.ui.navigation.Navigator
import app.util.NoOpSerializable
import com.squareup.moshi.Moshi
import java.net.URLDecoder

class PaymentSuccessViewModel(
    savedStateHandle: SavedStateHandle,
    val localizationLoader: LocalizationLoader,
    val navigator: Navigator,
) : ViewModel() {
    val args: PaymentSuccessArgs

    init {
        // The saved value is read as a String, URL-decoded as UTF-8 and then parsed; if the JSON
        // is the literal null, the !! throws.
        val moshi = Moshi.Builder().build()
        val argsString = savedStateHandle.get<String>("argumentPlaceholder")
            ?: throw Throwable("argumentPlaceholder not set")
        args = moshi.adapter(PaymentSuccessArgs::class.java).fromJson(URLDecoder.decode(argsString, "utf-8"))!!
    }

    /**
     * OK: pops up to [PaymentSuccessArgs.onDismissPopUpTo] when given; otherwise pops this dialog
     * and tells the screen below under "PaymentSuccessNavigationResult".
     */
    fun onPositiveButtonClick() {
        val popUpTo = args.onDismissPopUpTo
        if (popUpTo != null) {
            navigator.sendEvent(NavigationEvent.PopBackStackUpTo(popUpTo, inclusive = true))
        } else {
            // The route given here is the template that still contains {argumentPlaceholder}, not
            // a filled-in path.
            navigator.sendEvent(
                NavigationEvent.PopBackStackUpTo(
                    route = "paymentSuccessRoute/{argumentPlaceholder}",
                    inclusive = true,
                    result = NavigationEvent.NavigationResultItem(NoOpSerializable.INSTANCE, "PaymentSuccessNavigationResult", null)
                )
            )
        }
    }
}
