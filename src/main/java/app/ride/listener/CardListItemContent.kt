/*
 * Draws CountryItem for the pair at index, without reading the scope argument; an index outside
 * items throws IndexOutOfBoundsException.
 */
package app.ride.listener

import androidx.compose.runtime.Composable
import app.country.CountryCode
import r1.b_2

class CardListItemContent(
    private val items: List<Pair<CountryCode, String>>,
    private val content: (String) -> Unit
) {
    @Composable
    operator fun invoke(scope: b_2, index: Int) {
        CountryItem(code = items[index], onSelect = content)
    }
}
