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

class ScanCodeViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: LocalizationLoader,
) : BaseViewModel<ScanCodeViewModel.ScanCodeViewState>() {
    private val moshi = Moshi.Builder()
        .build()

    /**
     * Decoded from the URL-encoded "argumentPlaceholder" entry; construction throws if the entry
     * is missing.
     */
    private val args = moshi.adapter(ScanCodeArgs::class.java)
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
    override val state: Container<ScanCodeViewState> = Container(viewModelScope, ScanCodeViewState())

    data class ScanCodeViewState(
        val title: String = "",
        val isFlashOn: Boolean = false,
        val dialog: Dialog? = null
    ) : Container.ContainerState
}
