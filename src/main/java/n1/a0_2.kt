/*
 * Function object that returns the Boolean it was built with.
 */
package n1

class a0_2(private val value: Boolean) : () -> Boolean {
    override fun invoke(): Boolean = value
}
