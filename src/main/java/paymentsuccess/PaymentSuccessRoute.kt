package paymentsuccess

import androidx.navigation.navOptions
import com.squareup.moshi.Moshi
import app.ui.navigation.NavigationEvent
import tormevan.app.ui.screens.paymentsuccess.PaymentSuccessArgs
import java.net.URLEncoder

object PaymentSuccessRoute {
    /**
     * The args are serialized to JSON, then % and + are escaped, then the whole string is
     * URL-encoded as UTF-8. Those two characters are therefore encoded twice, so a + becomes %2B
     * and then %252B.
     */
    fun buildRoute(args: PaymentSuccessArgs): NavigationEvent.NavigateTo = NavigationEvent.NavigateTo(
        route = "paymentSuccessRoute/{argumentPlaceholder}".replace("{argumentPlaceholder}",URLEncoder.encode(Moshi.Builder().build().adapter(PaymentSuccessArgs::class.java).toJson(args).replace("%","%25").replace("+","%2B"),"utf-8")),
        navOptions = navOptions { launchSingleTop = true },
        launchSingleRoute = null
    )
}
