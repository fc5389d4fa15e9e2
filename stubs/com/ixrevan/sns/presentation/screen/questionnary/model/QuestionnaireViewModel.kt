/*
 * Stand-in for the ID-verification SDK's questionnaire screen model (vendor's
 * presentation.screen.questionnary, renamed com.ixrevan.sns; the SDK is not served by any
 * registry): holds the questionnaire, the answers given so far and the use cases of the screen.
 */
package com.ixrevan.sns.presentation.screen.questionnary.model

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.ixrevan.sns.core.data.source.applicant.remote.QuestionnaireResponse
import com.ixrevan.sns.core.data.source.applicant.remote.QuestionnaireSubmitModel
import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.data.source.dynamic.DynamicConfigRepository
import com.ixrevan.sns.core.domain.QuestionnaireUseCases
import com.ixrevan.sns.core.presentation.form.model.CountriesData
import com.ixrevan.sns.domain.QuestionnaireDataUseCase
import com.ixrevan.sns.domain.QuestionnaireUseCase
import com.ixrevan.sns.domain.RequestQuestionnaireUseCase
import com.ixrevan.sns.domain.SubmitQuestionnaireUseCase

internal class QuestionnaireViewModel(
    private val savedStateHandle: SavedStateHandle,
    val requestQuestionnaireUseCase: RequestQuestionnaireUseCase,
    val submitQuestionnaireUseCase: SubmitQuestionnaireUseCase,
    val questionnaireUseCase: QuestionnaireUseCase,
    val questionnaireViewModel: QuestionnaireDataUseCase,
    val commonRepository: CommonRepository,
    val dynamicConfigRepository: DynamicConfigRepository,
    val questionnaireUseCases: QuestionnaireUseCases,
    questionnaire: QuestionnaireResponse?,
    questionnaireSummary: QuestionnaireSubmitModel?,
    countriesData: CountriesData?,
) : ViewModel() {

    /** The questionnaire shown (kept in the saved state). */
    val questionnaire: QuestionnaireResponse?
        get() = savedStateHandle[KEY_QUESTIONNAIRE]

    val questionnaireSummary: QuestionnaireSubmitModel?
        get() = savedStateHandle[KEY_SUMMARY]

    val countriesData: CountriesData?
        get() = savedStateHandle[KEY_COUNTRIES]

    init {
        if (questionnaire != null) savedStateHandle[KEY_QUESTIONNAIRE] = questionnaire
        if (questionnaireSummary != null) savedStateHandle[KEY_SUMMARY] = questionnaireSummary
        if (countriesData != null) savedStateHandle[KEY_COUNTRIES] = countriesData
    }

    private companion object {
        const val KEY_QUESTIONNAIRE = "QUESTIONNAIRE"
        const val KEY_SUMMARY = "QUESTIONNAIRE_SUMMARY"
        const val KEY_COUNTRIES = "COUNTRIES_DATA"
    }
}
