/*
 * Function that ignores its argument and always throws IndexOutOfBoundsException naming the stored
 * index.
 */
package sequence

public class sequence_IndexErrorThrower(
    public val index: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = throw IndexOutOfBoundsException("Sequence doesn't contain element at index $index.")
}
