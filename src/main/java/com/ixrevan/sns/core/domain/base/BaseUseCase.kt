/*
 * Base for use cases that return an Either. Subclasses implement run and callers use invoke, which
 * turns any exception escaping run into a Left mapped through ErrorMapper with the shared
 * commonRepository.
 */
package com.ixrevan.sns.core.domain.base

import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.domain.model.Either

internal abstract class BaseUseCase<out Type, in Params>(val commonRepository: CommonRepository) {

    abstract suspend fun run(params: Params): Either<Exception, Type>

    open suspend operator fun invoke(params: Params): Either<Exception, Type> {
        return try {
            run(params)
        } catch (e: Exception) {
            Either.Left( handleError(e) )
        }
    }

    suspend fun handleError(exception: Exception): Exception {
        return ErrorMapper.mapError(commonRepository, exception)
    }
}
