/*
 * Caches one value of T in a state flow and exposes a Flow that emits the cached data while
 * scheduling refetches through a channel of target times. Collecting flow with nothing cached
 * starts a fetch. Each emitted entry that is invalidated or has a finite maxAge queues its next
 * fetch time. The event branch waits for that time, calls fetcher and writes the result back into
 * state, which feeds the first branch again. Failures are routed to onError, onUnauthorized or a
 * parsed result.
 */
package app.fetch

import android.os.SystemClock
import com.google.firebase.crashlytics.FirebaseCrashlytics
import core.errors.ApiException
import core.errors.NetworkException
import core.errors.UnauthorizedException
import core.json.parse
import timber.log.Timber
import core.network.ApiClient
import core.network.interceptors.ResponseBodyInterceptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.flowOn
import tormevan.core.data.ErrorResponse
import retrofit2.HttpException
import java.net.HttpURLConnection.HTTP_BAD_REQUEST
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

/**
 * parser is used only to try reading an HTTP 400 body as a normal result.
 */
class CachedFetcher<T : Any>(
    private val fetcher: suspend () -> T,
    private val dispatcher: CoroutineDispatcher,
    private val parser: ((data: String) -> T)? = null,
    private val onUnauthorized: (suspend () -> Unit)? = null,
) {

    var beforeFetch: (suspend () -> Unit)? = null

    /**
     * The default rethrows, so any failure handed to onError escapes mapLatest and ends collection
     * of flow unless this is replaced.
     */
    var onError: suspend (throwable: Throwable) -> Unit = {
        throw it
    }

    var onResult: (suspend (result: T) -> Unit)? = null

    data class Cache<T>(
        val timestamp: Long,
        val data: T
    )

    /**
     * Null means nothing is cached yet; a timestamp of 0 marks data kept for display but due for
     * an immediate refetch.
     */
    val state = MutableStateFlow<Cache<T>?>(null)

    val stateFlow = state.asStateFlow()

    /**
     * Milliseconds on the elapsedRealtime clock; Int.MAX_VALUE turns off age-based refetching.
     */
    var maxAge: Int = Int.MAX_VALUE

    // Elapsed-realtime moments at which the next fetch should start
    val events = Channel<Long>(
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private suspend fun handleException(e: Throwable) {
        when (e) {
            is CancellationException -> {
                // Cancellation is only logged, never passed to onError.
                Timber.tag("Fetcher")
                Timber.e(e)
            }

            is HttpException -> {
                when (e.code()) {
                    HTTP_BAD_REQUEST -> {
                        // A null error body falls back to reporting the raw HttpException.
                        val errorBody: String? = e.response()?.errorBody()?.string()
                        if (errorBody == null) {
                            onError(e)
                            return
                        }
                        // A client is built here only to look up the converter for ErrorResponse.
                        val apiClient = ApiClient.Builder().apply {
                            addInterceptor(ResponseBodyInterceptor.instance)
                        }.let(::ApiClient)
                        if (parser == null) {
                            onError(errorBody.parseErrorResponse(apiClient))
                            return
                        }
                        // A 400 body may still carry a valid result
                        try {
                            // A parsed 400 body is stored exactly like a successful fetch, so
                            // onResult runs too.
                            storeValue(parser.invoke(errorBody))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            onError(errorBody.parseErrorResponse(apiClient))
                        }
                    }

                    HTTP_UNAUTHORIZED -> {
                        // invoke() returns Unit, which is non-null, so onError runs only when no
                        // onUnauthorized handler is set.
                        onUnauthorized?.invoke() ?: onError(UnauthorizedException())
                    }

                    else -> {
                        onError(e)
                    }
                }
            }

            is SocketTimeoutException, is UnknownHostException -> {
                // Timeouts and unknown hosts both become a NetworkException that does not carry
                // the original exception.
                onError(NetworkException())
            }

            else -> {
                Timber.tag("Fetcher")
                Timber.e(e)
                onError(e)
            }
        }
    }

    private suspend fun storeValue(value: T) {
        // onResult runs before state changes, so if it throws, the old entry stays in place.
        onResult?.invoke(value)
        state.value = Cache(timestamp = SystemClock.elapsedRealtime(), data = value)
    }

    /**
     * Returns an ApiException wrapping the parsed ErrorResponse. If parsing fails, it logs the
     * body and returns the parse exception itself.
     */
    private fun String.parseErrorResponse(apiClient: ApiClient): Exception {
        return try {
            apiClient
                .findConverter(ErrorResponse::class.java)
                .parse(this)
                .let(::ApiException)
        } catch (e: Exception) {
            val message = "Response: $this"
            Timber.tag("HTTP")
            Timber.e(message)
            FirebaseCrashlytics.getInstance().log("HTTP | $message")
            e
        }
    }

    /**
     * distinctUntilChanged drops repeated data, such as the same value re-emitted after
     * invalidate.
     */
    val flow: Flow<T> = merge(
        state.onStart {
            if (state.value == null) {
                // With state null, invalidate sends the current time, so the first collector
                // triggers an immediate fetch.
                invalidate()
            }
        }.filterNotNull().mapNotNull { entry ->
            // Schedule a refetch for stale or expiring entries
            when {
                entry.timestamp == 0L -> {
                    events.trySend(SystemClock.elapsedRealtime())
                }

                maxAge < Int.MAX_VALUE -> {
                    // Example: timestamp 10_000, maxAge 5_000, now 12_000 gives 3_000, so the
                    // target is 15_000. An overdue entry gets a past target and fetches at once.
                    val age = entry.timestamp + maxAge - SystemClock.elapsedRealtime()
                    events.trySend(SystemClock.elapsedRealtime() + age)
                }
            }
            entry.data
        },
        events.receiveAsFlow().mapLatest { targetTime ->
            val delayTime = targetTime - SystemClock.elapsedRealtime()
            if (delayTime > 0L) {
                // A newer event makes mapLatest cancel this wait, or a fetch already running.
                delay(delayTime)
            }
            beforeFetch?.invoke()
            try {
                fetcher.invoke()
            } catch (e: Throwable) {
                handleException(e)
                // Returning null after a failure means nothing is emitted from this branch.
                return@mapLatest null
            }.also {
                storeValue(it)
            }
            // Results reach collectors only through state, so this branch never emits.
            null
        }.filterNotNull()
    ).distinctUntilChanged().flowOn(dispatcher)

    fun invalidate() {
        // With cached data, the timestamp is reset to 0 so the state branch queues the fetch. With
        // no data, the event is sent directly.
        state.value?.let {
            Cache(timestamp = 0, data = it.data)
        }?.let {
            state.value = it
        } ?: events.trySend(SystemClock.elapsedRealtime())
    }

    /** Stores [value] as freshly fetched now (without onResult), e.g. to seed a new fetcher. */
    fun store(value: T) {
        // A current timestamp makes the next fetch wait for maxAge instead of starting
        // immediately.
        state.value = Cache(timestamp = SystemClock.elapsedRealtime(), data = value)
    }

    fun update(block: (T) -> T) {
        // Does nothing when nothing is cached. The original timestamp is kept, so the refetch
        // schedule does not move.
        state.value = state.value?.let { entry ->
            Cache(
                timestamp = entry.timestamp,
                data = block(entry.data)
            )
        }
    }
}
