package app.ride.listener

import app.country.CountryCode
import androidx.compose.foundation.lazy.LazyListScope

class CardListContent(
    private val cards: List<Pair<CountryCode, String>>,
    private val onCardSelected: (String) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Built once per invoke and shared by every item index instead of per row.
        val content = CardListItemContent(cards, onCardSelected)
        // Item count is cards.size, so each index passed to the mappers stays within cards.
        scope.items(
            cards.size,
            IndexedLabelMapper(cards, CardLabelGetter),
            IndexedNullMapper(cards, NullLabelGetter)
        ) { index -> content(this, index) }
    }
}
