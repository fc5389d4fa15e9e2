/*
 * Holds an API error code, serializable through Java's Serializable interface.
 */
package apierror.dialog

import java.io.Serializable

data class ApiErrorResponse(
    val code: String
): Serializable
