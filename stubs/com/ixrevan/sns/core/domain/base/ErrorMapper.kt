/*
 * Stand-in for the ID-verification SDK's use-case error mapper (vendor's core.domain.base,
 * renamed com.ixrevan.sns; the SDK is not served by any registry): turns any failure into the
 * SDK's exception types.
 */
package com.ixrevan.sns.core.domain.base

import com.ixrevan.sns.core.data.model.SNSException
import com.ixrevan.sns.core.data.source.common.CommonRepository
import java.io.IOException
import retrofit2.HttpException

object ErrorMapper {
    /** SDK exceptions pass as they are; I/O errors become Network, HTTP errors Api, the rest Unknown. */
    fun map(commonRepository: CommonRepository, e: Exception): Exception = when (e) {
        is SNSException -> e
        is HttpException -> SNSException.Api(e.code(), e.message(), e)
        is IOException -> SNSException.Network(e)
        else -> SNSException.Unknown(e)
    }

    fun mapError(commonRepository: CommonRepository, e: Exception): Exception = map(commonRepository, e)
}
