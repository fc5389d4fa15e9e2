package ui.button

/**
 * Passes the captured index to [onClick] when invoked.
 */
class IndexClickAction(
    val index: Int,
    val onClick: (Int) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Each instance fixes its own index, so one onClick can serve several callers.
        onClick(index)
    }
}
