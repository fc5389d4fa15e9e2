/*
 * Drives the promo code screen: the typed code lives in saved state and is mirrored to a
 * StateFlow, while the loading flag and the redeemed dialog live in a Container state. Submitting
 * sets the loading flag and runs applyPromoCode through DataLoader. On success it clears the
 * field, fills the dialog data and reloads the user; on error it only clears the loading flag. The
 * back and scan buttons send navigation events.
 */
package tormevan.app.ui.screens.addpromocode

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.saveable
import storage.DataLoader
import com.onesignal.OneSignal
import app.user.UserRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.preferences2.RiderAppPreferencesRepository
import app.data.rider.LocalizationLoader
import app.ui.base.BaseViewModel
import app.ui.base.Container
import tormevan.app.data.user.PromoCodeResponse
import app.addpromocode.reloadUser
import promocode.PromoCodeRedeemedDialogData
import app.ui.navigation.NavigationEvent
import scancode.scanCodeRoute
import tormevan.app.ui.screens.codescan.ScanCodeArgs
import kotlin.reflect.KProperty

class AddPromoCodeViewModel(
    savedStateHandle: SavedStateHandle,
    private val analytics: RiderAppPreferencesRepository,
    val launcher: LocalizationLoader,
    private val promoCodeRepository: DataLoader,
    val repository: UserRepositoryImpl,
) : BaseViewModel<AddPromoCodeViewModel.AddPromoCodeViewState>() {

    /**
     * Saved so the typed code survives process death; it is written only inside mutable snapshots.
     */
    private var _promoCode by savedStateHandle.saveable { mutableStateOf("") }
    val promoCode: StateFlow<String> = snapshotFlow {
        _promoCode
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), "")

    init {
        // Reports a promo_code outcome to OneSignal each time the view model is created.
        OneSignal.sendOutcome("promo_code")
    }

    /**
     * The container launches AddPromoCodeContainerAction in a new scope on the coroutine context
     * it is given; the unchecked cast makes that action usable as a launch block.
     */
    @Suppress("UNCHECKED_CAST")
    val container: Container<AddPromoCodeViewState> =
        Container(viewModelScope, AddPromoCodeViewState(), { context ->
            CoroutineScope(context).launch(block = AddPromoCodeContainerAction(this, null) as suspend CoroutineScope.() -> Unit)
        })
    override fun container() = container

    fun onPromoCodeValueChange(promoCode: String) {
        // Input longer than 128 characters is dropped whole, not truncated, so the field keeps its
        // last accepted value.
        if (promoCode.length <= 128) {
            // The write goes through a mutable snapshot so snapshotFlow observers see it as one
            // applied change.
            Snapshot.withMutableSnapshot {
                _promoCode = promoCode
            }
        }
    }

    /**
     * A null promoCode falls back to the typed field, and a null key is sent as an empty string.
     */
    fun submitPromoCode(promoCode: String?, appsFlyerKey: String?) {
        reduce { copy(isSubmitButtonLoading = true) }
        // onError clears the loading flag and returns false; on success the field is cleared
        // before the dialog state is set and the user is reloaded.
        DataLoader.load(promoCodeRepository,
            viewModelScope,
            load = {
                repository.applyPromoCode(promoCode ?: _promoCode, appsFlyerKey.orEmpty())
            },
            onSuccess = { response: PromoCodeResponse ->
                Snapshot.withMutableSnapshot {
                    _promoCode = ""
                }
                reduce {
                    // A redeemed code shows the dialog with the response's message.
                    copy(
                        isSubmitButtonLoading = false,
                        promoCodeRedeemedDialogData = PromoCodeRedeemedDialogData(true, response.message),
                    )
                }
                reloadUser(promoCodeRepository)
            },
            onError = {
                reduce { copy(isSubmitButtonLoading = false) }
                false
            },
        )
    }

    /** Submits the typed code (no scan format). */
    fun onSubmitButtonClick() {
        submitPromoCode(null, null)
    }

    /** Back: leaves the promo code screen. */
    fun onBackButtonClick() {
        navigator.sendEvent(NavigationEvent.PopBackStackUpTo("addPromoCodeRoute", true))
    }

    /** Scan: the code scanner, in its promo mode; a scanned code comes back to this screen. */
    fun onScanButtonClick() {
        navigator.sendEvent(scanCodeRoute(ScanCodeArgs(isPromo = true)))
    }

    /** Applies [reducer] to the screen state after [time] ms (null: at once). */
    fun reduceState(time: Long?, reducer: (AddPromoCodeViewState) -> AddPromoCodeViewState) {
        reduce(time) { reducer(this) }
    }

    companion object {
        /** The view model's saved properties, in the order the container action indexes them. */
        @JvmField
        val delegatedProperties: Array<KProperty<Any?>> = arrayOf(AddPromoCodeViewModel::_promoCode)
    }

    /**
     * isSubmitButtonLoading is true only between a submit and its load result.
     */
    data class AddPromoCodeViewState(
        val isSubmitButtonLoading: Boolean = false,
        val promoCodeRedeemedDialogData: PromoCodeRedeemedDialogData = PromoCodeRedeemedDialogData(),
        val dialog: Any? = null,
    ) : Container.ContainerState
}
