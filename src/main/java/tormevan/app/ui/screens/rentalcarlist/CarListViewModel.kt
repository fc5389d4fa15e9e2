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
import app.rent.repository.RentRepository
import tormevan.app.data.rent.AvailableCarsResponse

class CarListViewModel(
    savedStateHandle: SavedStateHandle,
    private val navigator: Navigator,
    private val repository: DataLoader,
    private val session: RentRepository,
) : ViewModel() {

    /**
     * Stays null if the decoded argument is the JSON literal null.
     */
    private val args: CarListArgs?
    lateinit var results: Job
    private val carsState = MutableStateFlow<AvailableCarsResponse?>(null)
    val cars: StateFlow<AvailableCarsResponse?> = carsState.asStateFlow()

    init {
        // The navigation argument is required; without it the view model cannot be created.
        val argumentPlaceholder: String = savedStateHandle["argumentPlaceholder"]
                ?: throw Throwable("argumentPlaceholder not set")
        // The argument is URL-encoded JSON and must be decoded before parsing.
        val jsonString = URLDecoder.decode(argumentPlaceholder, "utf-8")
        // A plain Moshi instance finds the generated CarListArgsJsonAdapter through the JsonClass
        // annotation.
        val jsonAdapter = Moshi.Builder().build().adapter(CarListArgs::class.java)
        args = jsonAdapter.fromJson(jsonString)
    }
}
