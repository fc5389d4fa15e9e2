/*
 * Maps a country pair to its code's isoCode and ignores the paired string.
 */
package app.ride.listener

import app.country.CountryCode

object CardLabelGetter : (Pair<CountryCode, String>) -> Any? {
    override fun invoke(card: Pair<CountryCode, String>) = card.first.isoCode
}
