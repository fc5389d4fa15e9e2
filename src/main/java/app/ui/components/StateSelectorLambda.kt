package app.ui.components

import androidx.compose.material.DrawerValue
import androidx.compose.runtime.saveable.SaverScope

/**
 * Returns the current value of a drawer state ([AnchoredDraggableState]).
 */
class StateSelectorLambda : (SaverScope, AnchoredDraggableState) -> DrawerValue {
    /**
     * Saves only the settled value, so an in-flight swipe or animation restores at its last
     * settled state.
     */
    override fun invoke(scope: SaverScope, state: AnchoredDraggableState): DrawerValue {
        return state.anchorState.currentValue
    }
}
