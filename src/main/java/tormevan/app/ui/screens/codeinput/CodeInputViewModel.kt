/*
 * Backs the manual code-entry screen. The typed text lives in saved state, so it survives process
 * death, and it is exposed to the UI as a StateFlow. The screen's argument, a URL-encoded JSON
 * CodeInputArgs, is parsed once at construction, and construction throws if the argument is
 * missing. onSubmitCode reads the current text and the parsed flag to build the navigation result.
 */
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
import app.ui.navigation.NavigationEvent
import scancode.ScanCodeResult

class CodeInputViewModel(
    savedStateHandle: SavedStateHandle,
    val repository: LocalizationLoader,
    private val dispatchers: Navigator
) : ViewModel() {
    private val moshi = Moshi.Builder()
        .build()
    @OptIn(SavedStateHandleSaveableApi::class)
    private var _code by savedStateHandle.saveable { mutableStateOf("") }
    private val args: CodeInputArgs = moshi.adapter(CodeInputArgs::class.java)
        .fromJson(savedStateHandle.get<String>("argumentPlaceholder")?.let {
            URLDecoder.decode(it, Charsets.UTF_8.name())
        } ?: throw Throwable("argumentPlaceholder not set"))!!
    /**
     * Sharing stops 5 s after the last collector leaves, so a short configuration change keeps the
     * upstream running; the initial value is empty.
     */
    val codeState = snapshotFlow { _code }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), "")

    fun onCodeChange(code: String) {
        _code = code
    }

    fun onCloseButtonClick() {
        dispatchers.sendEvent(NavigationEvent.NavigateUp)
    }

    /**
     * The typed code goes back to home like a scanned one (type "manual"), where the vehicle is
     * looked up; an empty code is not sent.
     */
    fun onSubmitCode() {
        val code = _code.trim()
        if (code.isEmpty()) return
        dispatchers.sendEvent(
            NavigationEvent.PopBackStackUpTo(
                route = "homeRoute",
                result = NavigationEvent.NavigationResultItem(
                    key = "ScanCodeNavigationResult",
                    value = ScanCodeResult(code, "manual", args.isFromScanButton),
                ),
            )
        )
    }
}
