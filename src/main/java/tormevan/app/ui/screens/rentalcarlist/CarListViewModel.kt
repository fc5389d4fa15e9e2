package tormevan.app.ui.screens.rentalcarlist

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.squareup.moshi.Moshi
import storage.DataLoader
import kotlinx.coroutines.Job
import java.net.URLDecoder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.ui.navigation.Navigator
import app.ui.navigation.NavigationEvent
import androidx.lifecycle.viewModelScope
import app.rent.ui.CarListItemClickErrorHandler
import app.rent.ui.CarListItemClickNavigation
import app.rent.ui.listItemClickDelay
import app.rent.ui.listItemClickRequest
import app.rent.repository.RentRepository
import tormevan.app.data.rent.AvailableCarsResponse

class CarListViewModel(
    savedStateHandle: SavedStateHandle,
    @JvmField val navigator: Navigator,
    private val repository: DataLoader,
    val session: RentRepository,
) : ViewModel() {

    /**
     * The decoded argument; the JSON literal null throws.
     */
    val args: CarListArgs
    lateinit var results: Job
    /** The model whose row was tapped (its details are being fetched), else null. */
    @JvmField val carsState = MutableStateFlow<Int?>(null)
    val selectedId: StateFlow<Int?> = carsState.asStateFlow()

    init {
        // The navigation argument is required; without it the view model cannot be created.
        val argumentPlaceholder: String = savedStateHandle["argumentPlaceholder"]
                ?: throw Throwable("argumentPlaceholder not set")
        // The argument is URL-encoded JSON and must be decoded before parsing.
        val jsonString = URLDecoder.decode(argumentPlaceholder, "utf-8")
        // A plain Moshi instance finds the generated CarListArgsJsonAdapter through the JsonClass
        // annotation.
        val jsonAdapter = Moshi.Builder().build().adapter(CarListArgs::class.java)
        args = jsonAdapter.fromJson(jsonString)!!
    }

    /** Back closes the list without a choice. */
    fun onBackButtonPressed() {
        navigator.sendEvent(NavigationEvent.PopBackStackUpTo("carListRoute/{argumentPlaceholder}", true))
    }

    /**
     * A tapped model is marked (its row shows progress) and its details for the chosen zones,
     * dates and add-ons are fetched; they go back to the home entry, which shows the model's
     * booking card. A failed fetch unmarks the row and shows the error.
     */
    fun onListItemClick(modelId: Int) {
        if (carsState.value != null) return
        results = DataLoader.load(
            repository, viewModelScope,
            onStart = { listItemClickDelay(this, modelId) },
            load = { listItemClickRequest(this, modelId) },
            onSuccess = CarListItemClickNavigation(this, null) as suspend (Any?) -> Unit,
            onError = CarListItemClickErrorHandler(this, null) as suspend (Throwable) -> Boolean,
        )
    }
}
