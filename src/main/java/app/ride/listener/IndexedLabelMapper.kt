/*
 * Turns a list index into transform's result for that element; an index outside the list throws.
 */
package app.ride.listener

import app.country.CountryCode

class IndexedLabelMapper(
    private val items: List<Pair<CountryCode, String>>,
    private val transform: (Pair<CountryCode, String>) -> Any?
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = transform(items[index])
}
