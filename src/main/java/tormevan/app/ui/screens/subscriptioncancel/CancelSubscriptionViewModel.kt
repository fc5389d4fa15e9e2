package tormevan.app.ui.screens.subscriptioncancel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.SavedStateHandle

import kotlinx.coroutines.flow.asStateFlow

import storage.DataLoader

import com.squareup.moshi.Moshi

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import java.net.URLDecoder

import app.ui.navigation.Navigator

import app.data.rider.LocalizationLoader

import xt.SubscriptionRepository

/**
 * The arguments are decoded once, at construction, from the URL-encoded JSON passed in navigation.
 */
public class CancelSubscriptionViewModel(
    savedStateHandle: SavedStateHandle,
    localizationLoader: LocalizationLoader,
    navigator: Navigator,
    dataLoader: DataLoader,
    subscriptionRepository: SubscriptionRepository,
) : ViewModel() {
    val repository: LocalizationLoader

    @JvmField
    val navigator: Navigator

    val useCase: DataLoader

    val logger: SubscriptionRepository

    val args: CancelSubscriptionArgs?

    @JvmField
    val isCancelling: MutableStateFlow<Boolean>

    val cancellingState: StateFlow<Boolean>

    init {
        repository = localizationLoader
        this.navigator = navigator
        useCase = dataLoader
        logger = subscriptionRepository
        // A missing argument throws here, so the view model cannot be created without it. A
        // malformed argument also throws once the Moshi parse fails.
        args =
            Moshi.Builder().build()
                .adapter(CancelSubscriptionArgs::class.java)
                .fromJson(
                    URLDecoder.decode(
                        savedStateHandle.get<String?>("argumentPlaceholder")
                            ?: throw Throwable("argumentPlaceholder not set"),
                        "utf-8",
                    ),
                )
        // Cancellation starts as false. cancellingState exposes this mutable flag in the form
        // b_2.b gives it.
        isCancelling = MutableStateFlow(false)
        cancellingState = isCancelling.asStateFlow()
    }
}
