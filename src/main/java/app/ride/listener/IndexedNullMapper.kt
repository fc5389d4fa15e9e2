/*
 * Works like IndexedLabelMapper: it looks up the element at index and returns transform's result
 * for it.
 */
package app.ride.listener

import app.country.CountryCode

class IndexedNullMapper(
    private val items: List<Pair<CountryCode, String>>,
    private val transform: (Pair<CountryCode, String>) -> Any?
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = transform(items[index])
}
