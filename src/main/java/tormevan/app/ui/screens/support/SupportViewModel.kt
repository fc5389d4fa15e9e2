/*
 * Backs the support screen. It decodes its arguments from saved state, exposes the user flow as
 * the session state, and exposes the repository's items for the requested control flow as a state
 * flow. It also records a OneSignal "support" outcome whenever an instance is created.
 */
package tormevan.app.ui.screens.support

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.onesignal.OneSignal
import com.squareup.moshi.Moshi

import dagger.hilt.android.lifecycle.HiltViewModel

import java.net.URLDecoder

import javax.inject.Inject

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

import app.data.rider.LocalizationLoader
import app.ui.navigation.Navigator
import support.SupportScreenRepository
import app.user.UserRepositoryImpl

@HiltViewModel
class SupportViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    supportSource: SupportScreenRepository,
    userRepository: UserRepositoryImpl,
    val events: Navigator,
    val navigator: LocalizationLoader
): ViewModel() {
    // Arguments arrive as URL-encoded JSON under the placeholder key
    val args: SupportArgs = run {
        // Because args is declared before items, this runs first; items reads args.controlFlow
        // during its own initialisation.
        val moshi = Moshi.Builder().build()
        // If the key is absent, construction fails with this Throwable.
        val encoded = savedStateHandle.get<String>("argumentPlaceholder")
            ?: throw Throwable("argumentPlaceholder not set")
        // Decoding errors from this step or from Moshi propagate out of the constructor.
        val json = URLDecoder.decode(encoded, "utf-8")
        moshi.adapter(SupportArgs::class.java).fromJson(json) as SupportArgs
    }

    val sessionState = userRepository.userFlow

    /**
     * Holds null until the repository emits, and keeps the upstream collected for five seconds
     * after the last subscriber leaves.
     */
    val items = supportSource
        .items(flow = args.controlFlow)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L),
            null)

    init {
        OneSignal.sendOutcome("support")
    }
}
