package tormevan.app.ui.screens.subscriptioncancel

import androidx.lifecycle.a1_2
import androidx.lifecycle.t0_2

import com.google.android.gms.internal.mlkit_vision_face_bundled.b_2

import storage.DataLoader

import gj.b0_2

import gs.d2_2
import gs.e2_2
import gs.p1_2

import java.net.URLDecoder

import app.ui.navigation.Navigator

import app.data.rider.LocalizationLoader

import xt.SubscriptionRepository

/**
 * The arguments are decoded once, at construction, from the URL-encoded JSON passed in navigation.
 */
public class CancelSubscriptionViewModel(
    savedStateHandle: t0_2,
    localizationLoader: LocalizationLoader,
    navigator: Navigator,
    dataLoader: DataLoader,
    subscriptionRepository: SubscriptionRepository,
) : a1_2() {
    val repository: LocalizationLoader

    val navigator: Navigator

    val useCase: DataLoader

    val logger: SubscriptionRepository

    val args: CancelSubscriptionArgs?

    val isCancelling: d2_2<Boolean>

    val cancellingState: p1_2<Boolean>

    init {
        repository = localizationLoader
        this.navigator = navigator
        useCase = dataLoader
        logger = subscriptionRepository
        // A missing argument throws here, so the view model cannot be created without it. A
        // malformed argument also throws once the Moshi parse fails.
        args =
            b0_2(b0_2.a_2())
                .a(CancelSubscriptionArgs::class.java)
                .b(
                    URLDecoder.decode(
                        savedStateHandle.b<String?>("argumentPlaceholder")
                            ?: throw Throwable("argumentPlaceholder not set"),
                        "utf-8",
                    ),
                )
        // Cancellation starts as false. cancellingState exposes this mutable flag in the form
        // b_2.b gives it.
        isCancelling = e2_2.a(false)
        cancellingState = b_2.b(isCancelling)
    }
}
