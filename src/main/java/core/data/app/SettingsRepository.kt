/*
 * Caches one settings object in a state flow that starts as null. settings() starts a poll only
 * while nothing is cached, then relays every non-null value, so a collector waits until the first
 * fetch succeeds. emitSettings makes one fetch attempt through a CachedFetcher on dispatcher,
 * stores the result, signals its collector and reports success as a Boolean.
 */
package core.data.app

import app.fetch.CachedFetcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Keeps the remote settings (`GET user/app/settings`) in memory. They are fetched when first
 * observed, and the fetch is retried every five seconds until it succeeds (SettingsPollLambda).
 * The subclass says how to fetch them (EmitSettingsLambda asks RiderSettingsCache's API).
 */
abstract class SettingsRepository<S : Settings> {
    /**
     * This must be set before the first fetch: emitSettings hands it to CachedFetcher, and reading
     * it unset throws UninitializedPropertyAccessException.
     */
    lateinit var dispatcher: CoroutineDispatcher

    /**
     * Null means nothing has been fetched yet; settings() relies on this both to decide whether to
     * poll and to hold collectors back.
     */
    private val state = MutableStateFlow<S?>(null)

    /** The settings fetched last, or null before the first fetch succeeded. */
    val currentSettings: StateFlow<S?> = state.asStateFlow()

    /** The settings, fetching them first if none were fetched yet. */
    fun settings(): Flow<S> = channelFlow {
        // The check runs on each collection, so two collectors that start before the first success
        // each launch their own poll.
        if (state.value == null) {
            // The poll is launched in the channelFlow's scope, so it is cancelled when this
            // collector stops. The FlowCollector passed to it ignores the Unit signals.
            launch { SettingsPollLambda(this@SettingsRepository).invoke(FlowCollector { }) }
        }
        // A state flow never completes, so this collection runs until the collector cancels. A
        // different value stored later is passed on as well.
        state.filterNotNull().collect { send(it) }
    }

    /** One fetch attempt: stores the settings and tells [collector]; false when it failed. */
    @Suppress("UNCHECKED_CAST")
    internal suspend fun emitSettings(collector: FlowCollector<Unit>): Boolean {
        return try {
            // first() takes the fetcher's first emission; a fetch that throws ends up in the catch
            // below.
            val fetched = CachedFetcher({ EmitSettingsLambda(this).invoke() as S }, dispatcher).flow.first()
            // The value is stored before the collector is signalled, so anything woken by the
            // signal already sees the new settings.
            state.value = fetched
            collector.emit(Unit)
            true
        } catch (e: Exception) {
            // Any Exception, a coroutine cancellation included, is logged and turned into false;
            // nothing is thrown to the caller.
            Timber.e(e)
            false
        }
    }
}
