/*
 * Loads the app configuration from the dynamic config repository as a use case. The result is
 * wrapped in an Either: Right holds the AppConfig, and Left holds any exception after it passes
 * through the shared error mapper.
 */
package com.ixrevan.sns.core.domain

import com.ixrevan.sns.core.ServiceLocator
import com.ixrevan.sns.core.data.model.AppConfig
import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.data.source.dynamic.DynamicConfigRepository
import com.ixrevan.sns.core.domain.base.BaseUseCase
import com.ixrevan.sns.core.domain.model.Either

internal class GetConfigUseCase(
    commonRepository: CommonRepository,
    private val dataRepository: DynamicConfigRepository
) : BaseUseCase<AppConfig, GetConfigUseCase.GetConfigParams>(commonRepository) {

    constructor(serviceLocator: ServiceLocator): this(serviceLocator.commonRepository, serviceLocator.dataRepository)

    /**
     * Has no fields. Callers pass an instance only because the base run and invoke signatures
     * require a parameter.
     */
    class GetConfigParams

    override suspend fun run(params: GetConfigParams): Either<Exception, AppConfig> {
        return try {
            Either.Right(dataRepository.getConfig())
        } catch (e: Exception) {
            Either.Left( handleError(e) )
        }
    }
}
