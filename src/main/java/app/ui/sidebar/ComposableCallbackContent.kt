package app.ui.sidebar

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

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
     * The force argument is ignored; bit 1 is always set on the captured changed flags before they
     * are passed on.
     */
    override fun invoke(composer: Composer, force: Int) {
        GetFreeRidesButton(
            updateChangedFlags(changed or 1),
            composer,
            label,
            onClick
        )
    }
}
