package app.home.compose

import com.google.android.gms.internal.mlkit_vision_face_bundled.b_2
import app.fetch.CachedFetcher
import app.data.rider.GetCurrentFlowCall
import app.data.rider.GetCurrentFlowRefresh
import tormevan.app.ui.screens.home.HomeViewModel

/**
 * Builds a cached fetch for the current flow, with GetCurrentFlowRefresh as the refresh step.
 */
class CurrentFlowLoader(private val viewModel: HomeViewModel) {
    suspend fun run(): Any? {
        val repository = viewModel.navigator
        return b_2.v(
            CachedFetcher(
                GetCurrentFlowCall(repository, null),
                repository.cache,
                null,
                GetCurrentFlowRefresh(repository, null)
            ).flow
        )
    }
}
