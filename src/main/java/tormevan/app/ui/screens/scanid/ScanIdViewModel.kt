package tormevan.app.ui.screens.scanid

import androidx.lifecycle.viewModelScope
import app.data.rider.LocalizationLoader
import app.data.rider.RiderSettingsCache
import app.ui.base.BaseViewModel
import app.ui.base.Container
import app.ui.navigation.ToastManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import java.io.File
import kotlin.coroutines.CoroutineContext

class ScanIdViewModel(
    private val repository: LocalizationLoader,
    val settingsProvider: RiderSettingsCache,
    private val toastManager: ToastManager,
) : BaseViewModel<ScanIdViewModel.ScanIdViewState>() {

    /**
     * currentStep starts at 1 and is compared with documentUploadCount to decide when Done
     * appears.
     */
    data class ScanIdViewState(
        val image: File? = null,
        val currentStep: Int = 1,
        val documentUploadCount: Int = 1,
        val showDoneButton: Boolean = false,
        val isFlashOn: Boolean = false,
        val isCameraBack: Boolean = true,
        val generalErrorMessage: String = "",
        val dialog: Any? = null,
    ) : Container.ContainerState

    /**
     * Files awaiting upload; a plain list, so it is meant to be touched from one thread.
     */
    val pendingUploads = ArrayList<File>()

    /**
     * Buffered so events sent before a collector attaches are kept; receiveAsFlow delivers each
     * event to only one collector.
     */
    val events = Channel<File>(Channel.BUFFERED)
    val scanEventFlow: Flow<File> = events.receiveAsFlow()

    /**
     * Settings are observed in the scope the container supplies, so the step count follows updates
     * for the state's lifetime.
     */
    val state: Container<ScanIdViewState> = Container(viewModelScope, ScanIdViewState(), { context: CoroutineContext ->
        CoroutineScope(context).launch { observeSettingsCoroutine(this@ScanIdViewModel) }
    })
    override fun container() = state

}
