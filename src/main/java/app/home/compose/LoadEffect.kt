package app.home.compose

import app.ui.components.f2_2

/**
 * Suspending wrapper run from LaunchLoadAction inside a launched coroutine.
 */
class LoadEffect(private val flowSource: f2_2) {
    suspend fun run() {
        flowSource.a()
    }
}
