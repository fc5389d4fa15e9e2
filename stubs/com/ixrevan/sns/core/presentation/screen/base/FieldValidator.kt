/*
 * Stand-in for the ID-verification SDK's field validator (vendor's core.presentation.screen.base,
 * renamed com.ixrevan.sns; the SDK is not served by any registry).
 */
package com.ixrevan.sns.core.presentation.screen.base

object FieldValidator {
    private val EMAIL = Regex("[A-Za-z0-9+._%\\-]{1,256}@[A-Za-z0-9][A-Za-z0-9\\-]{0,64}(\\.[A-Za-z0-9][A-Za-z0-9\\-]{0,25})+")

    fun isValidEmail(value: String): Boolean = EMAIL.matches(value.trim())
}
