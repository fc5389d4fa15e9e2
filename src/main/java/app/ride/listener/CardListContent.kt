/*
 * Passes to scope.b the pair count, an index mapper that returns each pair's isoCode, one that
 * returns null, and a lambda that draws CountryItem for an index through CardListItemContent.
 */
package app.ride.listener

import app.country.CountryCode
import r1.h0_2

class CardListContent(
    private val cards: List<Pair<CountryCode, String>>,
    private val onCardSelected: (String) -> Unit
) : (h0_2) -> Unit {
    override fun invoke(scope: h0_2) {
        val content = CardListItemContent(cards, onCardSelected)
        scope.b(
            cards.size,
            IndexedLabelMapper(cards, CardLabelGetter),
            IndexedNullMapper(cards, NullLabelGetter)
        ) { index -> content(this, index) }
    }
}
