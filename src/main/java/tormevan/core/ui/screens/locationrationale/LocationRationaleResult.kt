/*
 * The two possible outcomes of the location rationale dialog, passed back to the screen that
 * opened it.
 */
package tormevan.core.ui.screens.locationrationale

/**
 * What the location rationale dialog hands back under "locationRationaleNavigationResult": the
 * rider allowed the location request, or dismissed the dialog.
 */
enum class LocationRationaleResult {
    Allowed,
    Dismissed,
}
