/*
 * Holds one shared value, built by a lambda that sets builder.c to true.
 */
package geocode

object AddressFormats {
    @JvmField
    val defaultFlags: ts.t_2 = ts.u_2.a {
            builder: ts.e_2 ->
        builder.c = true
    }
}
