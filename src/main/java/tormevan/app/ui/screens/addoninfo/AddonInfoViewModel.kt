/*
 * Decodes the screen's AddonInfoArgs from the saved-state argument and keeps the rider's selection
 * toggle in saved state. The toggle is exposed both as a plain property and as a StateFlow.
 */
package tormevan.app.ui.screens.addoninfo

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.saveable
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import app.ui.navigation.Navigator
import app.data.rider.LocalizationLoader
import java.net.URLDecoder

class AddonInfoViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: LocalizationLoader,
    val dispatcher: Navigator,
) : ViewModel() {

    val args: AddonInfoArgs

    init {
        // A missing argument fails construction outright.
        val argsEncoded = savedStateHandle.get<String>("argumentPlaceholder")
            ?: throw Throwable("argumentPlaceholder not set")
        // The argument is URL-encoded JSON, so it is decoded before Moshi parses it; a JSON null
        // here makes the !! below throw.
        val decoded = URLDecoder.decode(argsEncoded, "utf-8")
        val adapter = Moshi.Builder().build().adapter(AddonInfoArgs::class.java)
        args = adapter.fromJson(decoded)!!
    }

    /**
     * Seeded from args.selected, so the init block above must run first, or args is unset.
     */
    private var _selected by savedStateHandle.saveable { mutableStateOf(args.selected) }

    val selectedFlow: StateFlow<Boolean> = snapshotFlow {
        _selected
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    val localizationRepository: LocalizationLoader get() = repository

    val selectedStateFlow: StateFlow<Boolean> get() = selectedFlow

    /** The rider's choice on the sheet (saved across process death). */
    var selectedState: Boolean
        get() = _selected
        set(value) {
            _selected = value
        }
}
