/*
 * Builds the geolocation screen's view model through the saved-state factory, so each
 * SNSGeoViewModel gets the SavedStateHandle the framework supplies. Repositories come straight
 * from the shared service locator. LocationUseCase, SendAddressUseCase and QuestionnaireUseCases
 * are built new on each create call. The document given to the factory is passed unchanged to each
 * view model it makes.
 */
package com.ixrevan.sns.geo.presentation

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.ixrevan.sns.core.SNSCoreModule
import com.ixrevan.sns.core.ServiceLocator
import com.ixrevan.sns.core.common.SNSSdk
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.domain.QuestionnaireUseCases
import com.ixrevan.sns.geo.domain.LocationUseCase
import com.ixrevan.sns.geo.domain.SendAddressUseCase

class GeoViewModelFactory (
    owner: SavedStateRegistryOwner,
    private val serviceLocator: ServiceLocator,
    defaultArgs: Bundle?,
    private val document: Document,
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    /**
     * Whatever modelClass is asked for, an SNSGeoViewModel is built and cast to T.
     */
    public override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // skipGeolocationForm is true only when a plugged module registered under SNSCoreModule's
        // class name is an SNSCoreModule and reports isSkipGeolocationForm. If the module is
        // missing or of another type, it is false.
        return SNSGeoViewModel(
            handle,
            serviceLocator.commonRepository,
            serviceLocator.dynamicConfigRepository,
            locationUseCase = LocationUseCase(
                serviceLocator.applicantRepository,
                serviceLocator.commonRepository,
                serviceLocator.dynamicConfigRepository,
                serviceLocator.geoProvider
            ),
            addressUseCase = SendAddressUseCase(
                serviceLocator.applicantRepository,
                serviceLocator.settingsRepository,
                serviceLocator.commonRepository
            ),
            skipGeolocationForm = (SNSSdk.getPluggedModule(SNSCoreModule::class.java.name) as? SNSCoreModule)?.isSkipGeolocationForm ?: false,
            questionnaireUseCases = QuestionnaireUseCases(serviceLocator.commonRepository, serviceLocator.dynamicConfigRepository),
            document
        ) as T
    }
}
