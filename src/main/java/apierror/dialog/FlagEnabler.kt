package apierror.dialog

import navigation.NavOptionsBuilder

/**
 * Sets enabled to true on the given navigation options.
 */
object FlagEnabler : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        options.enabled = true
    }
}
