package com.ixrevan.sns.core.data.source.dynamic

import kotlinx.coroutines.CoroutineScope

// Publishes the aggregated data flow state.
private class GetAllFinalizer(private val repository: DataRepositoryImpl) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Runs last, so the published state reflects every flow loaded by the earlier steps.
        repository.updateDataFlow()
    }
}
