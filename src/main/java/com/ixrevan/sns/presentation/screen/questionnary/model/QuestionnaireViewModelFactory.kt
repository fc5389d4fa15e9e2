/*
 * Builds the questionnaire view model through the saved-state factory, so the view model receives
 * the SavedStateHandle from the owner's registry. Each create call makes new use cases from the
 * service locator's repositories. It also reads the questionnaire, the saved answers and the
 * country data from the args bundle. Whatever modelClass asks for, the result is a
 * QuestionnaireViewModel cast to T.
 */
package com.ixrevan.sns.presentation.screen.questionnary.model

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.ixrevan.sns.core.ServiceLocator
import com.ixrevan.sns.core.data.source.applicant.remote.QuestionnaireResponse
import com.ixrevan.sns.core.data.source.applicant.remote.QuestionnaireSubmitModel
import com.ixrevan.sns.core.domain.QuestionnaireUseCases
import com.ixrevan.sns.core.presentation.form.model.CountriesData
import com.ixrevan.sns.domain.QuestionnaireDataUseCase
import com.ixrevan.sns.domain.QuestionnaireUseCase
import com.ixrevan.sns.domain.RequestQuestionnaireUseCase
import com.ixrevan.sns.domain.SubmitQuestionnaireUseCase

internal class QuestionnaireViewModelFactory(
    owner: SavedStateRegistryOwner,
    private val serviceLocator: ServiceLocator,
    private val args: Bundle?
) : AbstractSavedStateViewModelFactory(owner, args) {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, state: SavedStateHandle): T {
        val requestQuestionnaireUseCase = RequestQuestionnaireUseCase(serviceLocator)
        // Submission needs only the applicant repository, while the data use case takes all three
        // repositories.
        val submitQuestionnaireUseCase = SubmitQuestionnaireUseCase(serviceLocator.applicantRepository)
        val commonRepository = serviceLocator.commonRepository
        val dynamicConfigRepository = serviceLocator.dynamicConfigRepository
        val questionnaireUseCases = QuestionnaireUseCases(
            commonRepository = serviceLocator.commonRepository,
            dynamicConfigRepository = serviceLocator.dynamicConfigRepository
        )
        val questionnaireUseCase = QuestionnaireUseCase(serviceLocator)
        val questionnaireDataUseCase = QuestionnaireDataUseCase(
            dynamicConfigRepository = serviceLocator.dynamicConfigRepository,
            commonRepository = serviceLocator.commonRepository,
            applicantRepository = serviceLocator.applicantRepository
        )
        // Each value is read by its string key and is null when args is null or the key is absent.
        // These nulls are passed on to the view model as they are.
        val questionnaire = args?.getParcelable<QuestionnaireResponse>("QUESTIONNAIRE")
        val questionnaireSummary = args?.getParcelable<QuestionnaireSubmitModel>("QUESTIONNAIRE_SUMMARY")
        val countriesData = args?.getParcelable<CountriesData>("COUNTRIES_DATA")
        // The cast is unchecked, which the suppression on create silences.
        return QuestionnaireViewModel(
            savedStateHandle = state,
            requestQuestionnaireUseCase = requestQuestionnaireUseCase,
            submitQuestionnaireUseCase = submitQuestionnaireUseCase,
            questionnaireUseCase = questionnaireUseCase,
            questionnaireViewModel = questionnaireDataUseCase,
            commonRepository = commonRepository,
            dynamicConfigRepository = dynamicConfigRepository,
            questionnaireUseCases = questionnaireUseCases,
            questionnaire = questionnaire,
            questionnaireSummary = questionnaireSummary,
            countriesData = countriesData
        ) as T
    }
}
