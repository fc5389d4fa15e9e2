/*
 * Names the three states the button can be in; ordinals follow declaration order, Enabled first.
 */
package app.ui.base

/**
 * The rental home's "show available cars" button: disabled until zones and a start date are
 * chosen, loading while the search runs, else enabled.
 */
enum class AvailableCarsButtonState {
    Enabled,
    Disabled,
    Loading,
}
