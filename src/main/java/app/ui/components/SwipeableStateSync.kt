package app.ui.components

/**
 * Animates [state] to [value] when it differs from the state's current value.
 *
 * @param value The value to move the state to.
 * @param state The swipeable state to update.
 */
public suspend fun <T: Any> SwipeableStateSync(value: T?, state: SwipeableStateSource<T?>) {
    // Skipping equal values avoids restarting an animation already at its target.
    if (value != state.currentValueState.value) state.animateTo(value)
}
