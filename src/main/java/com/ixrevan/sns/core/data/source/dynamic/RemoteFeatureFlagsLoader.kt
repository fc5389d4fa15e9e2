package com.ixrevan.sns.core.data.source.dynamic

import com.ixrevan.ff.FeatureFlags
import com.ixrevan.log.Logger
import com.ixrevan.log.d
import com.ixrevan.log.tagOf
import com.ixrevan.sns.core.data.source.dynamic.DataRepository.FeatureFlagsState

// Loader used by the feature flags keeper.
// Returns an empty state when the remote flags can't be loaded.
private class RemoteFeatureFlagsLoader(
    private val repository: DataRepositoryImpl,
) {
    /**
     * The request and previous state are ignored, so every call fetches the full remote set and
     * replaces whatever was loaded before.
     */
    suspend operator fun invoke(
        request: Unit,
        state: FeatureFlagsState?,
    ): FeatureFlagsState = try {
        FeatureFlagsState(repository.commonService.getFeatureFlags(FeatureFlags.buildRequest()).map {
            FeatureFlagsState.Item(it.key, it.value.enabled, it.value.source)
        })
    } catch (e: Exception) {
        // Any exception, not only parse errors, lands here.
        Logger.d(repository.tagOf(), "Failed to parse remote FFs", e)
        FeatureFlagsState(emptyList())
    }
}
