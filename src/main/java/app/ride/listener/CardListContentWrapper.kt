/*
 * Composable wrapper that passes the stored pair list and the select callback straight to
 * CountryList, adding no logic of its own.
 */
package app.ride.listener

import androidx.compose.runtime.Composable
import app.country.CountryCode

class CardListContentWrapper(
    private val cards: List<Pair<CountryCode, String>>,
    private val onSelect: (String) -> Unit
) {
    @Composable
    operator fun invoke() {
        CountryList(
            countries = cards,
            onSelect = onSelect
        )
    }
}
