/*
 * Calls get() on the repository's featureFlagsFlow and ignores whatever value it returns.
 */
package com.ixrevan.sns.core.data.source.dynamic

import kotlinx.coroutines.CoroutineScope

private class GetAllFifthStep(private val repository: DataRepositoryImpl) {
    suspend operator fun invoke(scope: CoroutineScope) {
        repository.featureFlagsFlow.get()
    }
}
