package com.ixrevan.sns.presentation.screen.verification

// Replaces whatever the current state is with the already built reviewed state
internal fun reviewedStatusBuilder(reviewedState: ApplicantStatusState): suspend (ApplicantStatusState) -> ApplicantStatusState {
    // The incoming state is ignored, so the result is always reviewedState.
    return { reviewedState }
}
