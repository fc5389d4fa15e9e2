/*
 * Ignores p1 and returns p2's anchor value; the cast throws unless p2 is a BottomSheetState.
 */
package app.ui.components

object StateValueSelector : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (p2 as BottomSheetState).anchorState.valueState.value
    }
}
