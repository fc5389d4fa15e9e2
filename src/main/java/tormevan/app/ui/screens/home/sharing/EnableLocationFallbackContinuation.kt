/*
 * Reports centering as unavailable by sending CenterUserUnavailable on the map channel.
 */
package tormevan.app.ui.screens.home.sharing

internal suspend fun SharingHomeViewModel.enableLocationFallbackContinuation() {
    mapActionChannel.send(SharingHomeViewModel.CenterUserUnavailable)
}
