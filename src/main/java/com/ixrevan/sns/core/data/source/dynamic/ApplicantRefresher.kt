/*
 * Asks the repository's applicant flow to reload; the status updater runs this concurrently with
 * the documents refresh.
 */
package com.ixrevan.sns.core.data.source.dynamic

import kotlinx.coroutines.CoroutineScope

// Delegating loader for `applicantFlow.refresh()`.
internal class ApplicantRefresher(
    private val repository: DataRepositoryImpl,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        repository.applicantFlow.refresh()
    }
}
