/*
 * Sends CenterUserUnavailable through the map action channel, suspending until accepted.
 */
package tormevan.app.ui.screens.home.sharing

internal suspend fun SharingHomeViewModel.centerMapContinuation() {
    mapActionChannel.send(SharingHomeViewModel.CenterUserUnavailable)
}
