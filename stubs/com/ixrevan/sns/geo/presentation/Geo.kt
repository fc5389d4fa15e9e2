/*
 * Stand-in for the ID-verification SDK's geolocation screen model (vendor's geo.presentation,
 * renamed com.ixrevan.sns; the SDK is not served by any registry).
 */
package com.ixrevan.sns.geo.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.data.model.AppConfig
import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.data.source.dynamic.DynamicConfigRepository
import com.ixrevan.sns.core.domain.QuestionnaireUseCases
import com.ixrevan.sns.core.presentation.base.SNSViewModel
import com.ixrevan.sns.core.presentation.form.model.FormItem
import com.ixrevan.sns.geo.domain.LocationUseCase
import com.ixrevan.sns.geo.domain.SendAddressUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** Steps of the geolocation flow. */
internal sealed class FlowState {
    object Idle : FlowState()

    object Payload : FlowState()

    data class Section(
        val title: CharSequence?,
        val subtitle: CharSequence?,
        val formItems: List<FormItem>,
        val countryCode: String?,
        val appConfig: AppConfig,
        val actionText: CharSequence?,
        val secondaryActionText: CharSequence?,
    ) : FlowState()

    data class Preview(
        val title: CharSequence?,
        val subtitle: CharSequence?,
        val applicantData: Applicant.Data?,
        val actionText: CharSequence?,
        val addressFieldName: String?,
    ) : FlowState()

    data class Invalid(
        val title: CharSequence?,
        val subtitle: CharSequence?,
        val icon: String,
        val actionText: CharSequence?,
        val secondaryActionText: CharSequence?,
    ) : FlowState()
}

/** The geolocation screen. */
internal class SNSGeoViewModel(
    private val savedStateHandle: SavedStateHandle,
    override val commonRepository: CommonRepository,
    override val dynamicConfigRepository: DynamicConfigRepository,
    val locationUseCase: LocationUseCase,
    val addressUseCase: SendAddressUseCase,
    val skipGeolocationForm: Boolean,
    val questionnaireUseCases: QuestionnaireUseCases,
    val document: Document,
) : SNSViewModel<GeoViewState>(GeoViewState.IdleState) {

    override val documentType: String
        get() = document.type.value

    private val _flowState = MutableStateFlow<FlowState>(FlowState.Idle)
    val flowState: StateFlow<FlowState> = _flowState

    /** The SDK string for [key], if there is one. */
    suspend fun getString(key: String): CharSequence? = dynamicConfigRepository.getStrings().getString(key)

    /**
     * Replaces the screen state with what [block] builds; [continueGoingForward] keeps the flow
     * step as it is when false, else moves the step on to the payload.
     */
    fun updateState(continueGoingForward: Boolean, block: suspend () -> GeoViewState) {
        viewModelScope.launch {
            val state = block()
            updateState { state }
            if (continueGoingForward) {
                _flowState.value = FlowState.Payload
            }
        }
    }
}
