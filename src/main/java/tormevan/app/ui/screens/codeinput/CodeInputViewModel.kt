package tormevan.app.ui.screens.codeinput

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import java.net.URLDecoder
import app.ui.navigation.Navigator
import app.data.rider.LocalizationLoader

class CodeInputViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: LocalizationLoader,
    private val dispatchers: Navigator
) : ViewModel() {
    private val moshi = Moshi.Builder()
        .build()
    @OptIn(SavedStateHandleSaveableApi::class)
    private var _code by savedStateHandle.saveable { mutableStateOf("") }
    /**
     * Arguments arrive URL-encoded under "argumentPlaceholder"; a missing key throws during
     * construction, so the screen cannot open without them.
     */
    private val args: CodeInputArgs = moshi.adapter(CodeInputArgs::class.java)
        .fromJson(savedStateHandle.get<String>("argumentPlaceholder")?.let {
            URLDecoder.decode(it, Charsets.UTF_8.name())
        } ?: throw Throwable("argumentPlaceholder not set"))!!
    /**
     * Keeps collecting for 5 seconds after the last subscriber leaves, so a configuration change
     * does not restart the flow.
     */
    private val codeState = snapshotFlow { _code }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), "")
}
