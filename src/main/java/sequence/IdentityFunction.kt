/*
 * Function object that returns its argument unchanged, shared through one reusable instance.
 */
package sequence

public class sequence_IdentityFunction : (Any?) -> Any? {
    public override fun invoke(p1: Any?): Any? = p1

    public companion object {
        @JvmField
        public val instance: sequence_IdentityFunction = sequence_IdentityFunction()
    }
}
