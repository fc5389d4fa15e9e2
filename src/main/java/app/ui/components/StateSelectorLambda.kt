package app.ui.components

import androidx.compose.runtime.saveable.SaverScope

/**
 * Returns the current value of a [DrawerState].
 */
class StateSelectorLambda : (SaverScope, DrawerState) -> DrawerValue {
    /**
     * Saves only the settled value, so an in-flight swipe or animation restores at its last
     * settled state.
     */
    override fun invoke(scope: SaverScope, state: DrawerState): DrawerValue {
        return state.swipeableState.currentValue
    }
}
