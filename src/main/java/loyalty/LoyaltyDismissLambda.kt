package loyalty

import p6.n0_2

/**
 * Sets the b flag on the navigation options it receives.
 */
val LoyaltyDismissLambda: (n0_2) -> Unit = { options ->
    options.b = true
}
