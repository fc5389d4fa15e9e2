/*
 * Fetches a Sumsub access token for the verification id through the repository's API.
 */
package sumsub

import tormevan.app.data.sumsub.Sumsub

suspend fun sumsubTokenCoroutine(repository: SumsubRepository, userVerificationId: String): Sumsub {
    return repository.api.fetchAccessToken(userVerificationId)
}
