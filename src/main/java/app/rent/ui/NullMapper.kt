/*
 * Maps every input, null included, to null; VehicleListContent uses it for content types.
 */
package app.rent.ui

internal object NullMapper : Function1<Any?, Any?> {
    override fun invoke(ignore: Any?): Any? = null
}
