/*
 * Binds one PlaceSuggestion to a selection callback, so a no-argument click handler can pass that
 * suggestion on.
 */
package app.taxi.ui

import tormevan.app.data.taxi.PlaceSuggestion

class SuggestionClickAction(
    private val onSelect: (PlaceSuggestion) -> Unit,
    private val suggestion: PlaceSuggestion,
) : () -> Unit {

    override fun invoke() {
        onSelect(suggestion)
    }
}
