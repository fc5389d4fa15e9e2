/*
 * Supplies the applicant status view model to the Android lifecycle framework, taking its
 * repositories and extensions data source from the service locator.
 */
package com.ixrevan.sns.presentation.screen.verification

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.ixrevan.sns.core.ServiceLocator
import com.ixrevan.sns.core.domain.SendAgreementUseCase

class ApplicantStatusViewModelFactory(
    owner: SavedStateRegistryOwner,
    private val serviceLocator: ServiceLocator,
    defaultArgs: Bundle?
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    /**
     * Ignores key, modelClass and the saved state handle. Every call builds a new
     * SNSApplicantStatusViewModel with a fresh SendAgreementUseCase and casts it to the requested
     * type.
     */
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        @Suppress("UNCHECKED_CAST")
        return SNSApplicantStatusViewModel(
            serviceLocator.commonRepository,
            SendAgreementUseCase(serviceLocator),
            serviceLocator.dynamicConfigRepository,
            serviceLocator.extensionsDataSource
        ) as T
    }
}
