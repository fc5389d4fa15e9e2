/*
 * Returns null for any input; CardListContent passes it to IndexedNullMapper.
 */
package app.ride.listener

object NullLabelGetter : (Any?) -> Any? {
    override fun invoke(item: Any?) = null
}
