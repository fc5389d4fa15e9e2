/*
 * Fetches the Stripe key by posting the stored API version through the repository's api, returning
 * the raw body.
 */
package app.stripe

import okhttp3.ResponseBody

class FetchStripeKey(
    private val repository: StripeRepository,
    private val apiVersion: String
) : suspend () -> ResponseBody {
    override suspend operator fun invoke(): ResponseBody {
        return repository.api.getStripeKey(apiVersion)
    }
}
