@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.ui.sidebar

import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable

/**
 * Restart block that calls [GetFreeRidesButton] again with the captured
 * [label] and [onClick] when the composition is recomposed.
 */
class ComposableCallbackContent(
    private val changed: Int,
    private val label: String,
    private val onClick: () -> Unit
) : (Composer, Int) -> Unit {
    /**
     * The force argument is ignored.
     */
    override fun invoke(composer: Composer, force: Int) {
        // The restart runs the button again in the given composer; its change flags are the
        // button's own.
        invokeComposable(composer) { GetFreeRidesButton(
            label,
            onClick
        ) }
    }
}
