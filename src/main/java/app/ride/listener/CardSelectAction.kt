/*
 * When run, sends the stored pair's isoCode to onSelect, never the paired string.
 */
package app.ride.listener

import app.country.CountryCode

class CardSelectAction(
    private val onSelect: (String) -> Unit,
    private val card: Pair<CountryCode, String>
) : () -> Unit {
    override fun invoke() {
        val code = card.first.isoCode
        onSelect(code)
    }
}
