package app.home.compose

import app.ui.components.f2_2

/**
 * Suspending wrapper that calls the source's action once when run.
 */
class ReloadEffect(private val flowSource: f2_2) {
    suspend fun run() {
        flowSource.a()
    }
}
