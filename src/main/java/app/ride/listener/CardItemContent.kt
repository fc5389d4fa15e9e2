/*
 * Composable wrapper that draws one CountryItem for its stored pair and forwards the select
 * callback unchanged.
 */
package app.ride.listener

import androidx.compose.runtime.Composable
import app.country.CountryCode

class CardItemContent(
    private val card: Pair<CountryCode, String>,
    private val onSelect: (String) -> Unit
) {
    @Composable
    operator fun invoke() {
        CountryItem(code = card, onSelect = onSelect)
    }
}
