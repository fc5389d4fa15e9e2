package app.sharing.coroutines

import androidx.compose.ui.unit.IntSize

// Ignores every reported size.
object ValueReceiver : (IntSize) -> Unit {
    /**
     * Used where a size callback is required but no reaction is wanted.
     */
    override fun invoke(size: IntSize) {}
}
