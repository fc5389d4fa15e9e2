/*
 * Loads the DalleTecResponse for the screen's controlFlow and exposes it as a StateFlow. init
 * first decodes DalleTecArgs from the URL-encoded JSON under argumentPlaceholder. It then builds a
 * CachedFetcher whose fetch step is a DalleTecRequest for that controlFlow and whose unauthorized
 * step is a DalleTecRefresh. The fetcher's flow is shared as accounts, and refresh invalidates
 * that fetcher.
 */
package tormevan.app.ui.screens.dalletec

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn

import app.fetch.CachedFetcher

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow

import java.net.URLDecoder

import com.squareup.moshi.Moshi

import app.ui.navigation.Navigator

import app.payment2.DalleTecRefresh
import app.payment2.DalleTecRequest
import app.payment2.PaymentRepository

import app.data.rider.LocalizationLoader

import tormevan.app.data.payment.DalleTecResponse

class DalleTecViewModel(savedStateHandle: SavedStateHandle,
    val repository: LocalizationLoader, val navigator: Navigator,
    paymentRepository: PaymentRepository
) : ViewModel() {
    val args: DalleTecArgs?
    val accountsFlow: CachedFetcher<DalleTecResponse>

    val accounts: StateFlow<DalleTecResponse?>

    private companion object {
        const val ARG_PLACEHOLDER: String = "argumentPlaceholder"
    }

    init {
        val moshi = Moshi.Builder().build()
        val encodedArgument = savedStateHandle.get<String>(ARG_PLACEHOLDER)
            ?: throw Throwable("argumentPlaceholder not set")
        val decodedArgument = URLDecoder.decode(encodedArgument, "utf-8")
        args = moshi.adapter(DalleTecArgs::class.java).fromJson(decodedArgument)

        // args!! throws if the argument decoded to JSON null, so controlFlow is always present
        // here.
        accountsFlow = CachedFetcher(
            fetcher = DalleTecRequest(
                paymentRepository, args!!.controlFlow
            )::invoke, dispatcher = paymentRepository.scope, onUnauthorized = DalleTecRefresh(
                paymentRepository
            )::invoke
        )

        // Equal consecutive responses are dropped. accounts is null until the first response
        // arrives, and upstream collection stops 5000 ms after the last collector leaves.
        accounts = (
            accountsFlow.flow.distinctUntilChanged()).stateIn(
            viewModelScope, SharingStarted.WhileSubscribed(5000), null
        )
    }

    /**
     * Fetches the accounts again (a corporate account was created, edited or deleted).
     */
    fun refresh() {
        accountsFlow.invalidate()
    }
}
