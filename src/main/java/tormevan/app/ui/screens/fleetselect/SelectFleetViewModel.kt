/*
 * Holds the fleet selection screen state and its navigation actions. The state lives in a
 * Container that starts from the SelectFleetViewState defaults. The container's setup lambda
 * launches selectFleetContainerSetup with the three injected dependencies. The back and join
 * actions only send navigation events through navigator.
 */
package tormevan.app.ui.screens.fleetselect

import androidx.lifecycle.viewModelScope
import app.data.rider.LocalizationLoader
import app.preferences2.RiderAppPreferencesRepository
import app.ui.base.BaseViewModel
import app.ui.base.Container
import app.ui.fleetjoin.SetFlagLambda
import app.ui.navigation.NavigationEvent
import app.user.UserRepositoryImpl
import com.onesignal.OneSignal
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tormevan.app.data.user.Fleet
import androidx.navigation.navOptions

@HiltViewModel
class SelectFleetViewModel @Inject constructor(
    val preferencesRepository: RiderAppPreferencesRepository,
    val userRepository: UserRepositoryImpl,
    val localizationLoader: LocalizationLoader
) : BaseViewModel<SelectFleetViewModel.SelectFleetViewState>() {

    init {
        // This runs once per view model instance, before the container property below is
        // initialised.
        OneSignal.sendOutcome("fleet")
    }

    private val container: Container<SelectFleetViewState> =
        Container(viewModelScope, SelectFleetViewState(), { context ->
            CoroutineScope(context).launch { selectFleetContainerSetup(preferencesRepository, userRepository, localizationLoader) }
        })

    override fun container(): Container<SelectFleetViewState> = container

    fun onBackButtonClick() {
        navigator.navigate(NavigationEvent.PopBackStackUpTo("selectFleetRoute", true))
    }

    fun onJoinWithCodeClick() {
        navigator.navigate(NavigationEvent.NavigateTo("joinFleetRoute", navOptions(SetFlagLambda), null))
    }

    /**
     * The defaults describe a loading screen with no fleets and a userFleetId of -1.
     */
    data class SelectFleetViewState(
        val title : String = "",
        val isLoading : Boolean = true,
        val fleets : List<Fleet> = emptyList(),
        val userFleetId: Int = -1,
        val dialog: Any? = null
    ) : Container.ContainerState
}
