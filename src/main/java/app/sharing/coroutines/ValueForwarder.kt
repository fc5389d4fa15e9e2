/*
 * Wraps an IntSize callback and passes each size straight to it.
 */
package app.sharing.coroutines

import androidx.compose.ui.unit.IntSize

class ValueForwarder(
    private val action: (IntSize) -> Unit
) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        action(size)
    }
}
