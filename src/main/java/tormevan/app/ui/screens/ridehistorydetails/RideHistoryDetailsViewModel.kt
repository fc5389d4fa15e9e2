/*
 * Backs the ride details screen. It decodes the ride id and controlFlow from saved state and
 * exposes the fetched ride as a StateFlow. It also downloads and opens the ride's invoice. The
 * details come from a CachedFetcher that pairs a fetch block for this ride with a cleanup block
 * run on unauthorized responses. The invoice download toggles a loading flag around the work, and
 * on success sends a navigation event that opens a PDF viewer.
 */
package tormevan.app.ui.screens.ridehistorydetails

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.data.history.HistoryItemCleanupBlock
import app.data.history.HistoryItemFetchBlock
import app.data.history.RideHistoryRepository

import app.data.rider.LocalizationLoader

import app.fetch.CachedFetcher

import android.content.Intent
import androidx.core.content.FileProvider
import app.ui.navigation.NavigationEvent
import app.ui.navigation.Navigator
import app.ui.navigation.ToastManager

import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged

import com.squareup.moshi.Moshi

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

import storage.DataLoader

import java.net.URLDecoder

class RideHistoryDetailsViewModel(
    savedStateHandle: SavedStateHandle,

    private val rideHistoryRepository: RideHistoryRepository,
    private val navigator: Navigator,
    val session: LocalizationLoader,
    private val networkMonitor: DataLoader,
    private val locationProvider: ToastManager,

    ) : ViewModel() {

    /**
     * Decoded at construction. A missing key throws Throwable, and bad JSON or a null result
     * throws from the adapter or the !! check.
     */
    val args: RideHistoryDetailsArgs = savedStateHandle.get<String>("argumentPlaceholder")
        ?.run { URLDecoder.decode(this@run, "utf-8") }
        ?.run {
            val moshi = Moshi.Builder().run { build() }

            moshi.adapter(RideHistoryDetailsArgs::class.java).fromJson(this@run)!!
        }
        ?: throw Throwable("argumentPlaceholder not set")

    /**
     * The fetcher is keyed by the ride id and controlFlow from args. The repository's dispatcher
     * and the cleanup block complete it.
     */
    val detailsState = (
        (
            CachedFetcher(
                fetcher = HistoryItemFetchBlock(
                    repository = rideHistoryRepository,
                    historyId = args.rideId,
                    flow = args.controlFlow
                )::invoke,
                dispatcher = rideHistoryRepository.dispatcher,
                onUnauthorized = HistoryItemCleanupBlock(
                    repository = rideHistoryRepository,
                )::invoke
            ).flow
        ).distinctUntilChanged()
    ).stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        null
    )

    /**
     * True while the invoice downloads (onDownloadInvoiceButtonClick).
     */
    private val loadingFlow = MutableStateFlow(false)

    /**
     * A read-only view of loadingFlow. Only this class changes the value.
     */
    val isLoading = loadingFlow.asStateFlow()

    fun onBackButtonPressed() {
        navigator.sendEvent(NavigationEvent.NavigateUp)
    }

    /**
     * Downloads the ride's invoice from [url] (GET {url}) into the app's files and opens it in a
     * PDF viewer through the app's FileProvider.
     */
    fun onDownloadInvoiceButtonClick(url: String) {
        // onStart sets the flag to true and onComplete sets it back to false. The file is named
        // after the ride, for example invoice_42.pdf for ride 42.
        DataLoader.load(
            networkMonitor,
            scope = viewModelScope,
            onStart = { loadingFlow.value = true },
            load = { rideHistoryRepository.downloadFileFromUrl(url, "invoice_${args.rideId}.pdf") },
            onSuccess = { file ->
                navigator.sendEvent(
                    NavigationEvent.StartActivity(
                        intent = { context ->
                            Intent(Intent.ACTION_VIEW)
                                .setDataAndType(FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file), "application/pdf")
                                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        },
                    )
                )
            },
            onComplete = { loadingFlow.value = false },
        )
    }

}
