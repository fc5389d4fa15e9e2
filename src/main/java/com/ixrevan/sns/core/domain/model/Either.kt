/*
 * Sealed two-case result holding a value on either the Left or Right side, with checks for which
 * side is present.
 */
package com.ixrevan.sns.core.domain.model

internal sealed class Either<out L, out R> {

    fun isLeft(): Boolean = this is Left<*>

    fun isRight(): Boolean = this is Right<*>

    data class Left<out L>(val a: L) : Either<L, Nothing>()

    data class Right<out R>(val b: R) : Either<Nothing, R>()
}
