/*
 * Stand-in for the ID-verification SDK's network response model (vendor's
 * core.data.model.remote.response, renamed com.ixrevan.sns; the SDK is not served by any registry).
 */
package com.ixrevan.sns.core.data.model.remote.response

import com.ixrevan.sns.core.data.model.Applicant

/** Body of a failed response: the backend's error code and description. */
data class NetworkResponse<T>(
    val code: Int? = null,
    val errorCode: Int? = null,
    val description: String? = null,
    val data: T? = null,
)

/**
 * Maps the applicant response to the applicant model. The service stand-in already hands out the
 * model, so nothing is left to convert.
 */
fun Applicant.map(): Applicant = this
