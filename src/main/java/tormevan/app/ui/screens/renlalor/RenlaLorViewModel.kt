/*
 * Drives the corporate account form. It decodes its arguments from saved state, loads the form
 * data through a cached fetcher, tracks field edits and the chosen payment method, and recomputes
 * whether saving is allowed. Each loaded response passes through RenlaLorResponseCollector, which
 * seeds fieldValues and may set _paymentMethod. That change reaches selectedPaymentMethod through
 * snapshotFlow and triggers validation, while field edits call the same validation directly.
 * Saving, deleting and choosing a method hand off to helper classes or to navigation.
 */
package tormevan.app.ui.screens.renlalor

import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.saveable
import storage.DataLoader
import com.squareup.moshi.Moshi
import app.fetch.CachedFetcher
import java.net.URLDecoder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import app.ui.navigation.Navigator
import app.data.rider.LocalizationLoader
import tormevan.app.data.payment.RenlaLorResponse
import tormevan.app.data.payment.CorporatePaymentMethod
import app.payment2.PaymentRepository
import app.payment2.RenlaLorRequest
import app.payment2.DalleTecRefresh
import app.renlalor.DismissErrorAction
import app.renlalor.NavigationResultCollector
import app.renlalor.SaveButtonCollector
import app.renlalor.SaveRenlaLorCoroutine
import app.renlalor.SaveRenlaLorResultHandler
import app.ui.navigation.NavigationEvent
import ev.createDeleteRenlaLorRoute
import paymentmethod.PaymentMethodRouteKt
import tormevan.app.ui.screens.corporateaccountdelete.DeleteRenlaLorArgs
import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs

class RenlaLorViewModel(
    savedStateHandle: SavedStateHandle,
    val repository: LocalizationLoader,
    val service: PaymentRepository,
    val navigator: Navigator,
    private val scope: DataLoader
) : ViewModel() {

    /**
     * The argument arrives as URL-encoded JSON under argumentPlaceholder. A missing key throws,
     * and a JSON null fails the cast.
     */
    val args: RenlaLorArgs =
        savedStateHandle.get<String>("argumentPlaceholder")?.let { encodedValue ->
            val jsonString = URLDecoder.decode(encodedValue, "utf-8")
            // Moshi locates the generated RenlaLorArgsJsonAdapter because of the @JsonClass
            // annotation.
            Moshi.Builder().build().adapter(RenlaLorArgs::class.java)
                .fromJson(jsonString) as RenlaLorArgs
        } ?: throw Throwable("argumentPlaceholder not set")

    /**
     * Stored through SavedStateHandle, so the chosen method is restored together with the rest of
     * the saved state.
     */
    var _paymentMethod: CorporatePaymentMethod by savedStateHandle.saveable(
        init = DefaultPaymentMethodFactory
    )

    /**
     * Mirrors _paymentMethod and reruns validation for each new value. This happens only while the
     * flow is collected, because sharing stops 5000 ms after the last subscriber leaves.
     */
    val selectedPaymentMethod: StateFlow<CorporatePaymentMethod> =
        snapshotFlow { _paymentMethod }
            .onEach { onPaymentMethodSelected(it) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), emptyPaymentMethod)

    /**
     * Current text for each field key. It is filled by RenlaLorResponseCollector in response order
     * and then by onInputFieldValueChange.
     */
    val fieldValues = linkedMapOf<String, String>()

    /**
     * Fetches the form data for args.renlaLorId on the service's scope, with DalleTecRefresh as
     * the handler for unauthorized responses.
     */
    val responseLoader = CachedFetcher<RenlaLorResponse>(
        RenlaLorRequest(service, args.renlaLorId)::invoke,
        service.scope,
        onUnauthorized = DalleTecRefresh(service)::invoke
    )

    /**
     * Holds null until the first response arrives. Each response is applied through
     * RenlaLorResponseCollector before it is exposed here.
     */
    val renlaLorResponse: StateFlow<RenlaLorResponse?> = responseLoader.flow
        .filterNotNull()
        .onEach { RenlaLorResponseCollector(this, it).collect() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), null)

    /**
     * Whether saving is allowed. Only onPaymentMethodSelected writes it.
     */
    private val validState = MutableStateFlow(false)
    val isValidState = validState.asStateFlow()

    /**
     * Public and mutable, so code outside the class can set the loading flag. isLoadingState is
     * the read-only view.
     */
    @JvmField
    val isLoading = MutableStateFlow(false)
    val isLoadingState = isLoading.asStateFlow()

    // When editing an existing account, a changed payment method counts as a change
    // and unchanged fields are never valid.
    fun onPaymentMethodSelected(paymentMethod: CorporatePaymentMethod) {
        // The empty sentinel means no method is chosen, so the form is invalid whatever the fields
        // hold.
        if (paymentMethod == emptyPaymentMethod) {
            validState.value = false
            return
        }
        
        // Without a loaded response there are no field rules, so validState keeps its previous
        // value.
        val response = renlaLorResponse.value ?: return
        var isValid = true
        var hasChanges = false

        // A field fails when it is required and empty, or when it is non-empty but shorter than
        // minLength. For example, "ab" fails minLength 3, while an empty optional field passes.
        response.inputFields.forEach { field ->
            val currentValue = fieldValues[field.key]
            if (currentValue.isNullOrEmpty()) {
                if (field.required) isValid = false
            } else if (field.minLength != null && currentValue.length < field.minLength) {
                isValid = false
            }

            if (args.renlaLorId != null) {
                // The original value is the one in the loaded response.
                val originalValue = response.inputFields.firstOrNull { 
                    it.key == field.key 
                }?.value
                
                if (currentValue != originalValue) hasChanges = true
            }
        }

        if (args.renlaLorId != null) {
            // A changed payment method is a change, so only the field checks decide.
            if (paymentMethod.id != response.paymentMethod?.id) {
                validState.value = isValid
                return
            }
            // Same method as loaded and every field equal to its loaded value means there is
            // nothing to save.
            if (!hasChanges) {
                validState.value = false
                return
            }
        }

        // A new account skips change detection, so only the method and the field checks decide.
        validState.value = isValid
    }

    /** Leaves the corporate account form. */
    fun onBackButtonClick() {
        // Pops the back stack up to and including this form's route.
        navigator.navigate(NavigationEvent.PopBackStackUpTo("renlaLorRoute/{argumentPlaceholder}", inclusive = true))
    }

    /** A field was edited: the form is checked again. */
    fun onInputFieldValueChange(key: String, value: String) {
        fieldValues[key] = value
        // Kotlin resolves this call to the CorporatePaymentMethod overload, not the Any? one.
        // Revalidation is called directly because no flow observes fieldValues.
        onPaymentMethodSelected(_paymentMethod)
    }

    /** Opens the payment methods to choose the account's method. */
    fun onSelectPaymentMethodClick() {
        navigator.navigate(PaymentMethodRouteKt.buildDefaultRoute(PaymentMethodArgs(args.controlFlow, selectCorporate = true)))
    }

    /** The method picked on the payment methods screen (its SelectedPaymentMethodResult) becomes the account's method. */
    fun onPaymentMethodSelected(selection: Any?) {
        // The selection is handed to NavigationResultCollector along with two null arguments.
        NavigationResultCollector(this, null).invoke(selection, null)
    }

    /** Saves the account with the chosen payment method; the button shows its loader meanwhile. */
    @Suppress("UNCHECKED_CAST")
    fun onSaveButtonClick() {
        // onStart runs SaveButtonCollector, load saves with the current _paymentMethod, a result
        // goes to SaveRenlaLorResultHandler, and any error runs DismissErrorAction and returns
        // false.
        DataLoader.load(
            scope,
            viewModelScope,
            onStart = SaveButtonCollector(this, null) as suspend () -> Unit,
            load = { SaveRenlaLorCoroutine(this, _paymentMethod).run() },
            onSuccess = { SaveRenlaLorResultHandler(it, this).run() },
            onError = { DismissErrorAction(this)(); false },
        )
    }

    /** Asks to delete the account being edited. */
    fun onDeleteButtonClick() {
        // renlaLorId must be non-null here, otherwise !! throws a NullPointerException.
        navigator.navigate(createDeleteRenlaLorRoute(DeleteRenlaLorArgs(args.renlaLorId!!)))
    }

    companion object {
        /**
         * Sentinel meaning no method is chosen. It seeds _paymentMethod and selectedPaymentMethod,
         * and both the collector and the validation compare against it.
         */
        val emptyPaymentMethod = CorporatePaymentMethod("", "")
    }
}
