package core.errors

import tormevan.core.data.ErrorResponse

/** A 400 answer whose body parsed as the backend's error format. */
class ApiException(val errorResponse: ErrorResponse) : Exception(errorResponse.message ?: errorResponse.error)
