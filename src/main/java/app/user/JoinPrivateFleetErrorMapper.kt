/*
 * Passes an error JSON body and a JoinPrivateFleetResponseError adapter from the repository's
 * jsonParser to parseErrorResponse, returning its result as Any.
 */
package app.user

import app.ui.common.parseErrorResponse
import tormevan.app.data.user.JoinPrivateFleetResponseError

class JoinPrivateFleetErrorMapper(private val repository: UserRepositoryImpl) : (String) -> Any {
    override fun invoke(json: String) = parseErrorResponse(repository.jsonParser.adapter(JoinPrivateFleetResponseError::class.java), json)
}
