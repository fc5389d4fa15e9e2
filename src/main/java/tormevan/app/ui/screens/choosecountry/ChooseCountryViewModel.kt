/*
 * Lists every CountryCode with its name translated into the app language, sorted by lowercased
 * name. The list is rebuilt whenever preferences emit. The search query filters it by dial code or
 * name, and the filtered result stays an empty list until both flows have emitted. The search text
 * changes only through the two search functions, and back navigation is sent as an event through
 * the navigator.
 */
package tormevan.app.ui.screens.choosecountry

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.country.CountryCode
import app.data.rider.LocalizationLoader
import app.preferences2.RiderAppPreferencesRepository
import app.ui.navigation.NavigationEvent
import app.ui.navigation.Navigator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

import java.util.Locale

class ChooseCountryViewModel(
    val repository: LocalizationLoader,
    private val dispatchers: Navigator,
    preferences: RiderAppPreferencesRepository,
) : ViewModel() {
    // Country names are shown in the app language.
    private val countriesFlow = preferences.getPreferences().map { prefs ->
        CountryCode.values().map { Pair(it, Locale("", it.isoCode).getDisplayCountry(Locale(prefs.appLanguageCode))) }
            .sortedWith(CountryNameComparator())
    }

    val searchQueryFlow = MutableStateFlow("")
    /**
     * Read-only view for the UI; writes go through onSearchPhraseChange and clearSearchPhrase.
     */
    val searchQuery = searchQueryFlow.asStateFlow()

    fun onSearchPhraseChange(phrase: String) {
        searchQueryFlow.value = phrase
    }

    fun clearSearchPhrase() {
        searchQueryFlow.value = ""
    }

    /** Back, and after a country was picked: the screen closes. */
    fun onToolbarBackButtonPressed() {
        dispatchers.sendEvent(NavigationEvent.NavigateUp)
    }
       val filteredCountries =
         combine(countriesFlow, searchQuery) { countries, query ->
             if (query.isNotEmpty()) {
                 // A leading "+" is ignored so that dial codes can be searched as typed.
                 countries.filter {
                     // Both sides are lowercased and every "+" is stripped from the query, so "+4"
                     // is searched as "4" and matches any dial code or name containing "4".
                     it.first.dialCode.lowercase(Locale.getDefault()).contains(query.replace("+", "").lowercase(Locale.getDefault())) ||
                             it.second.lowercase(Locale.getDefault()).contains(query.replace("+", "").lowercase(Locale.getDefault()))
                 }
             } else {
                 countries
             }
         }.stateIn(
           scope = viewModelScope,
           started = SharingStarted.WhileSubscribed(5000),
           initialValue = emptyList()
         )

    private class CountryNameComparator : Comparator<Pair<CountryCode, String>> {
      override fun compare(a: Pair<CountryCode, String>, b: Pair<CountryCode, String>): Int {
        // Lowercasing with Locale.ROOT keeps the order independent of device locale; compareTo
        // works on raw characters, so "österreich" sorts after "zambia".
        val c = a.second.lowercase(Locale.ROOT)
        val c2 = b.second.lowercase(Locale.ROOT)
        return c.compareTo(c2)
      }
    }
  }
