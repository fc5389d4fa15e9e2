/*
 * Backs the ID-verification-required screen. At construction it decodes its arguments from the
 * URL-encoded JSON saved under argumentPlaceholder, and it holds a loading flag as a state flow
 * that starts at false. On dismissal it asks the navigator to pop back to its route pattern.
 */
package tormevan.app.ui.screens.idverificationrequired

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.asStateFlow
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.ui.navigation.NavigationEvent
import app.ui.navigation.Navigator
import app.data.rider.LocalizationLoader
import usecases.IdVerificationHelper
import app.usecases.PaymentUseCases
import java.net.URLDecoder

class IdVerificationRequiredViewModel(
    savedStateHandle: SavedStateHandle,
    val repository: LocalizationLoader,
    val navigator: Navigator,
    val verificationService: PaymentUseCases,
    val analytics: IdVerificationHelper
) : ViewModel() {
    /**
     * This runs at construction: a missing argumentPlaceholder throws, and a JSON null parse
     * result fails the non-null cast.
     */
    val args: IdVerificationRequiredArgs = Moshi.Builder().build()
        .adapter(IdVerificationRequiredArgs::class.java)
        .fromJson(savedStateHandle
            .get<String>("argumentPlaceholder")
            ?.let { URLDecoder.decode(it, "utf-8") }
            ?: throw Throwable("argumentPlaceholder not set")
        ) as IdVerificationRequiredArgs

    val loadingFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val loadingState: StateFlow<Boolean> = loadingFlow.asStateFlow()

    fun onDismissRequest(){
        navigator.sendEvent(
            NavigationEvent.PopBackStackUpTo("idVerificationRequiredRoute/{argumentPlaceholder}",
                inclusive = true))
    }
}
