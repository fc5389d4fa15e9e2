package tormevan.app.ui.screens.codescan

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import app.ui.base.Container
import com.squareup.moshi.Moshi
import java.net.URLDecoder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.data.rider.LocalizationLoader
import app.ui.navigation.NavigationEvent
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import scancode.ScanCodeErrorHandler
import scancode.ScanCodeObserveNavigationCoroutine
import scancode.ScanCodeResult
import tormevan.app.ui.screens.codeinput.CodeInputArgs
import tormevan.core.ui.screens.apierror.DialogArgs

class ScanCodeViewModel(
    savedStateHandle: SavedStateHandle,
    val repository: LocalizationLoader,
) : BaseViewModel<ScanCodeViewModel.ScanCodeViewState>() {
    private val moshi = Moshi.Builder()
        .build()

    /**
     * Decoded from the URL-encoded "argumentPlaceholder" entry; construction throws if the entry
     * is missing.
     */
    val args = moshi.adapter(ScanCodeArgs::class.java)
        .fromJson(savedStateHandle.get<String>("argumentPlaceholder")?.let {
            URLDecoder.decode(it, Charsets.UTF_8.name())
        } ?: throw Throwable("argumentPlaceholder not set"))!!

    /**
     * Flash state is held here as well as in ScanCodeViewState; the two are updated separately.
     */
    private val _isFlashOn = MutableStateFlow(false)
    val isFlashOn: StateFlow<Boolean> = _isFlashOn.asStateFlow()

    /**
     * The view state starts with an empty title, flash off and no dialog.
     */
    val state: Container<ScanCodeViewState> = Container(viewModelScope, ScanCodeViewState())

    override fun container(): Container<ScanCodeViewState> = state

    /**
     * True while the scan route is the current destination (ScanCodeNavigationCollector); codes
     * detected at other times are ignored.
     */
    val flashFlow = MutableStateFlow(false)

    /**
     * Runs for each visible period of the screen: follows the back stack until [scope] ends, then
     * stops taking codes (ScanCodeErrorHandler).
     */
    @Suppress("UNCHECKED_CAST")
    fun onStarted(scope: CoroutineScope) {
        scope.launch(block = ScanCodeObserveNavigationCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
            .invokeOnCompletion(ScanCodeErrorHandler(this) as (Throwable?) -> Unit)
    }

    fun onBackButtonClick() {
        navigator.sendEvent(NavigationEvent.NavigateUp)
    }

    fun onFlashButtonClick() {
        _isFlashOn.value = !_isFlashOn.value
        reduce(null, ScanCodeToggleFlash)
    }

    /** Opens the sheet for typing the code by hand. */
    fun onKeyboardButtonClick() {
        val json = moshi.adapter(CodeInputArgs::class.java).toJson(CodeInputArgs(args.isFromScanButton))
        val encoded = URLEncoder.encode(json.replace("%", "%25").replace("+", "%2B"), "utf-8")
        navigator.sendEvent(
            NavigationEvent.NavigateTo("codeInputRoute/{argumentPlaceholder}".replace("{argumentPlaceholder}", encoded), null, null)
        )
    }

    /**
     * Hands the code back to the screen that opened the scanner (promo codes to the add-promo-code
     * screen, vehicle codes to home) and closes the scanner.
     */
    fun onQrCodeDetected(code: String, format: String) {
        flashFlow.value = false
        navigator.sendEvent(
            NavigationEvent.PopBackStackUpTo(
                route = if (args.isPromo) "addPromoCodeRoute" else "homeRoute",
                result = NavigationEvent.NavigationResultItem(
                    key = SCAN_CODE_RESULT_KEY,
                    value = ScanCodeResult(code, format, args.isFromScanButton),
                ),
            )
        )
    }

    companion object {
        const val SCAN_CODE_RESULT_KEY = "ScanCodeNavigationResult"
    }

    data class ScanCodeViewState(
        val title: String = "",
        val isFlashOn: Boolean = false,
        val dialog: DialogArgs? = null
    ) : Container.ContainerState
}
