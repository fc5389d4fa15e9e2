package app.stripe

import core.request.RequestHandler
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The Stripe ephemeral key of the signed-in user (`POST user/stripe/key`, AppComponent binding
 * 38); StripeApi hands it to the Stripe SDK through CreateEphemeralKeyCoroutine.
 */
class StripeRepository(
    val api: StripeKeyApi,
    val cacheCleaner: RequestHandler,
    val cache: CoroutineDispatcher,
)
