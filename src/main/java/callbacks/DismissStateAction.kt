package callbacks

/** Sets the held state to false. */
class DismissStateAction(private val dialogState: y2.j_2) : (y1.v0_2) -> Unit {
    override fun invoke(dialog: y1.v0_2) {
        // Ignores the dialog argument and always writes false to the held state.
        dialogState.n(false)
    }
}
