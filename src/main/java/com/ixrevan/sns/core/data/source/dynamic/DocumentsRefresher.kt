/*
 * Asks the repository's documentsFlowOf to reload; the status updater runs it alongside the
 * applicant refresh.
 */
package com.ixrevan.sns.core.data.source.dynamic

import kotlinx.coroutines.CoroutineScope

internal class DocumentsRefresher(
    private val repository: DataRepositoryImpl,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        repository.documentsFlowOf.refresh()
    }
}
