/*
 * Singleton factory whose every call returns a fresh Compose MutableState initialised to false.
 */
package app.home.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object FalseStateProvider : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
