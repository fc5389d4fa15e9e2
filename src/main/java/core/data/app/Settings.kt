/*
 * Two flags that shared UI code can read whatever the flavour.
 */
package core.data.app

/** The remote settings every app flavour has (RiderSettings is the rider app's). */
interface Settings {
    val mapSideButtonsFlow: Boolean
    val scanButtonBottom: Boolean?
}
