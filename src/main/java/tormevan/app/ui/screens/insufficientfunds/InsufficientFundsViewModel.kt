/*
 * Holds the insufficient-funds screen's arguments, decoded at construction from URL-encoded JSON
 * stored under argumentPlaceholder in the saved state. Construction throws if that entry is
 * missing, and a JSON null fails the non-null cast.
 */
package tormevan.app.ui.screens.insufficientfunds

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.squareup.moshi.Moshi
import app.ui.navigation.Navigator
import app.data.rider.LocalizationLoader
import java.net.URLDecoder

class InsufficientFundsViewModel(
    savedStateHandle: SavedStateHandle,
    val repository: LocalizationLoader,
    val navigator: Navigator
) : ViewModel() {
    val args: InsufficientFundsArgs = Moshi.Builder().build()
        .adapter(InsufficientFundsArgs::class.java)
        .fromJson(savedStateHandle
            .get<String>("argumentPlaceholder")
            ?.let { URLDecoder.decode(it, "utf-8") }
            ?: throw Throwable("argumentPlaceholder not set")
        ) as InsufficientFundsArgs
}
