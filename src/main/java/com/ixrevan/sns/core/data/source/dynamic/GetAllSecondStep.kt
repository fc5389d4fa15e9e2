/*
 * Calls get() on the repository's documentsFlow and ignores whatever value comes back.
 */
package com.ixrevan.sns.core.data.source.dynamic

import kotlinx.coroutines.CoroutineScope

private class GetAllSecondStep(private val repository: DataRepositoryImpl) {
    suspend operator fun invoke(scope: CoroutineScope) {
        repository.documentsFlow.get()
    }
}
