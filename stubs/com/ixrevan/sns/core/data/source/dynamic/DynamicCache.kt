/*
 * Stand-in for the ID-verification SDK's cached data source (vendor's core.data.source.dynamic,
 * renamed com.ixrevan.sns; the SDK is not served by any registry): loads a value by key with the
 * given loader on the given dispatcher, keeps the results (newest last) and hands out the cached
 * one unless a reload is asked for.
 */
package com.ixrevan.sns.core.data.source.dynamic

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class DynamicCache<T, K>(
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
    private val loader: suspend (K) -> T,
    private val name: String,
) {
    private val mutex = Mutex()
    private var hasKey = false
    private var lastKey: K? = null
    private val _state = MutableStateFlow<List<Result<T>>>(emptyList())

    /** The load results, newest last. */
    val state: StateFlow<List<Result<T>>> = _state

    private fun push(result: Result<T>) {
        _state.value = (_state.value + result).takeLast(HISTORY)
    }

    suspend fun get(key: K, reload: Boolean): Result<T> = mutex.withLock {
        val cached = _state.value.lastOrNull()
        if (!reload && hasKey && key == lastKey && cached != null && cached.isSuccess) {
            return@withLock cached
        }
        val result = try {
            Result.success(withContext(dispatcher) { loader(key) })
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        hasKey = true
        lastKey = key
        push(result)
        result
    }

    /** The value for the last key asked for (the cached one when there is one). */
    @Suppress("UNCHECKED_CAST")
    suspend fun get(): Result<T> =
        if (hasKey) get(lastKey as K, false)
        else _state.value.lastOrNull() ?: Result.failure(IllegalStateException("$name: nothing requested yet"))

    /** Loads the last key again (only when [force]; else hands out the cached value). */
    @Suppress("UNCHECKED_CAST")
    suspend fun refresh(force: Boolean = true): Result<T> =
        if (hasKey) get(lastKey as K, force) else get()

    /** The value for the last key; throws the load error. */
    suspend fun fetch(reload: Boolean): T = (if (reload) refresh(true) else get()).getOrThrow()

    /** Puts [value] in the cache as the newest result. */
    suspend fun load(value: T) {
        mutex.withLock { push(Result.success(value)) }
    }

    override fun toString(): String = "DynamicCache($name)"

    private companion object {
        const val HISTORY = 8
    }
}

/** The SDK's stored flow preferences. */
class FlowPreferences

/** Older form of the data repository contract: its feature flags state. */
interface DataRepository {
    data class FeatureFlagsState(val items: List<Item>) {
        data class Item(val name: String, val enabled: Boolean, val source: String?)
    }
}
