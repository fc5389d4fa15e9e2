/*
 * Defines a base exception for API failures that carries the parsed error body, a request id and
 * an HTTP status code, and a factory that turns any Throwable into one. Equality and hashing use
 * those three fields plus the message.
 */
package network

import java.io.IOException
import java.util.Objects
import model.ApiError
import org.json.JSONException

abstract class ApiException(
    val request: ApiError? = null,
    val requestId: String? = null,
    val statusCode: Int = UNKNOWN_STATUS_CODE,
    cause: Throwable? = null,
    message: String? = request?.message
) : Exception(message, cause) {

    /**
     * True only for codes 400 through 499; the default 0 gives false.
     */
    val isClientError: Boolean = (statusCode in 400..499)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ApiException) return false

        return (request == other.request &&
                requestId == other.requestId &&
                statusCode == other.statusCode &&
                message == other.message)

    }

    override fun hashCode(): Int {
        return Objects.hash(request, requestId, statusCode, message)
    }

    /**
     * Puts a Request-id line above the standard exception text.
     */
    override fun toString(): String {
        return listOf(
            requestId?.let { "Request-id: $it" },
            super.toString()
        ).joinToString(separator = "\n")
    }

    object ApiExceptionFactory {

        /**
         * Returns an existing ApiException unchanged and wraps anything else by its type;
         * JSONException is checked first, and a Throwable that matches no case falls through to
         * GenericApiException.
         */
        fun from(throwable: Throwable): ApiException {
            return when (throwable) {
                is ApiException -> throwable
                is JSONException -> GenericApiException(throwable)
                is IOException -> NetworkErrorMapper.IoMapper.create(null, throwable)
                is IllegalArgumentException -> InvalidArgumentApiException(
                    message = throwable.message,
                    cause = throwable
                )
                else -> GenericApiException(throwable)
            }
        }
    }

    internal companion object {
        const val UNKNOWN_STATUS_CODE: Int = 0
    }
}
