/*
 * Handles updates from the dynamic config repository. After dealing with errors and a missing
 * result, it passes the applicant, app config and documents to updateState.
 */
package com.ixrevan.sns.presentation.screen.verification

import com.ixrevan.log.Logger
import com.ixrevan.log.logTag
import com.ixrevan.sns.core.data.model.DocumentApplicantMapper
import com.ixrevan.sns.core.data.source.dynamic.DynamicConfigRepository
import com.ixrevan.log.debug

internal suspend fun ApplicantStatusViewModel.onPreparedData(repoResult: DynamicConfigRepository.Result?) {
    Logger.debug(logTag, "Data repo updated")

    // An error is shown only while the screen is still empty. Either way the update stops here, so
    // a screen that already has content keeps it.
    repoResult?.error?.let {
        if (currentState() is ApplicantStatusState.EmptyState)
            handleError(it)
        return
    }
    if (repoResult == null) return

    val applicant = repoResult.applicant.value
    val appConfig = repoResult.appConfig.value
    val apiResponse = repoResult.apiResponse.value

    // Documents are ordered against the applicant when one is known
    val documents = apiResponse?.documents?.let { documentsList ->
        if (applicant != null)
            // DocumentApplicantMapper serves as the comparator. If the response or its list is
            // null, documents stays null.
            documentsList.sortedWith(DocumentApplicantMapper(applicant))
        else
            documentsList
    }

    // Any of these three values may be null here.
    updateState(
        appConfig,
        applicant,
        documents
    )
}
