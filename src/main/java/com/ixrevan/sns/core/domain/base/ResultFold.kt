/*
 * Dispatches an Either to one of two suspend callbacks: the success callback with the Right value,
 * or the error callback with the Left value.
 */
package com.ixrevan.sns.core.domain.base

import com.ixrevan.sns.core.domain.model.Either

internal suspend fun <L, R> Either<L, R>.fold(onError: suspend (L) -> Unit, onSuccess: suspend (R) -> Unit) {
    when {
        this.isRight() -> {
            onSuccess((this as Either.Right<R>).b)
        }
        this.isLeft() -> {
            onError((this as Either.Left<L>).a)
        }
    }
}
