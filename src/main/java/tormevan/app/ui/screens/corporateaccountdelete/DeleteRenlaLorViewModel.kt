/*
 * Holds the state of the renlaLor delete screen: the decoded DeleteRenlaLorArgs and a loading
 * flag, exposed read-only as loadingState. The args come from a URL-encoded JSON string stored
 * under argumentPlaceholder in the SavedStateHandle and are decoded once in init.
 */
package tormevan.app.ui.screens.corporateaccountdelete

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.asStateFlow

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import java.net.URLDecoder

import com.squareup.moshi.Moshi

import app.ui.navigation.Navigator

import app.payment2.PaymentRepository

import app.data.rider.LocalizationLoader

import storage.DataLoader

class DeleteRenlaLorViewModel(savedStateHandle: SavedStateHandle,
    val repository: LocalizationLoader, val scope: PaymentRepository,
    val navigator: Navigator, val deleteUseCase: DataLoader
) : ViewModel() {
    val args: DeleteRenlaLorArgs?
    val loading = MutableStateFlow(false)
    val loadingState: StateFlow<Boolean> = loading.asStateFlow()

    private companion object {
        const val ARG_PLACEHOLDER: String = "argumentPlaceholder"
    }

    init {
        val moshi = Moshi.Builder().build()
        val encodedArgument = savedStateHandle.get<String>(ARG_PLACEHOLDER)
            ?: throw Throwable("argumentPlaceholder not set")
        // URLDecoder turns %XX sequences and + back into characters. For example,
        // %7B%22renlaLorId%22%3A5%7D becomes {"renlaLorId":5}, which then parses to renlaLorId 5.
        val decodedArgument = URLDecoder.decode(encodedArgument, "utf-8")
        args = moshi.adapter(DeleteRenlaLorArgs::class.java).fromJson(decodedArgument)
    }
}
