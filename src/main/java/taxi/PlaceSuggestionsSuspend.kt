package taxi

import android.location.Location

// Without a known location, 0.0 is sent for both coordinates.
suspend fun placeSuggestionsSuspend(
  repository: TaxiRepository,
  query: String,
  location: Location?,
) = repository.api.placeSuggestions(
  phrase = query,
  longitude = location?.longitude ?: 0.0,
  latitude = location?.latitude ?: 0.0
)
