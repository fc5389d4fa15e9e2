/*
 * Calls get() on the repository's stringsFlow and discards whatever value it returns.
 */
package com.ixrevan.sns.core.data.source.dynamic

import kotlinx.coroutines.CoroutineScope

private class GetAllThirdStep(private val repository: DataRepositoryImpl) {
    suspend operator fun invoke(scope: CoroutineScope) {
        repository.stringsFlow.get()
    }
}
