/*
 * Reads the review level, runs both refreshers at once on the builder scope, and then reads the
 * level again to compare the two values. A documents reload happens only on a real level change,
 * and the data flow is republished afterwards. Any error is logged and not rethrown.
 */
package com.ixrevan.sns.core.data.source.dynamic

import com.ixrevan.log.Logger
import com.ixrevan.log.tagOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import com.ixrevan.log.error
import com.ixrevan.log.info

// Refreshes applicant and documents in parallel, marks the state as changed
// if the review level moved, and republishes the data flow.
private class DocumentStatusUpdater(
    private val repository: DataRepositoryImpl,
    private val builderScope: CoroutineScope,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // This is read before the refreshes start, so it holds the value from before them.
            val previousReviewLevel =
                repository.documentsFlowOf.fetch(false).applicantInfo?.levelName

            // Suspends until both refreshes finish; awaitAll throws if either one fails, which
            // lands in the catch below.
            awaitAll(
                builderScope.async { ApplicantRefresher(repository).invoke(this) },
                builderScope.async { DocumentsRefresher(repository).invoke(this) },
            )

            val newReviewLevel = repository.documentsFlowOf.fetch(false).applicantInfo?.levelName

            // This is true only for a non-null level that differs. For example, "A" to null gives
            // false and null to "B" gives true.
            val lastStateChange = newReviewLevel != previousReviewLevel && newReviewLevel != null

            Logger.info(scope.tagOf(), "level changed $lastStateChange")

            if (lastStateChange) {
                repository.documentsFlow.refresh(true)
            }
            // The data flow is published whether or not the level changed.
            repository.updateDataFlow()
        } catch (t: Throwable) {
            Logger.error(scope.tagOf(), "update exception: $t")
        }
    }
}
