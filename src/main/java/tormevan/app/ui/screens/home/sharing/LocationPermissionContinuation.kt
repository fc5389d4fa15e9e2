/*
 * Centers on the user if permission is granted, else sends CenterUserUnavailable.
 */
package tormevan.app.ui.screens.home.sharing

internal suspend fun SharingHomeViewModel.locationPermissionContinuation(granted: Boolean) {
    if (granted) centerOnUser()
    else mapActionChannel.send(SharingHomeViewModel.CenterUserUnavailable)
}
