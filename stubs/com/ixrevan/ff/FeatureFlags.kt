/*
 * Stand-in for the ID-verification SDK's feature-flag package (vendor's `ff` package, renamed
 * com.ixrevan.ff; the SDK is not served by any registry). The store holds the flags it was given
 * (their enabled state and optional value); readers see the values set last.
 */
package com.ixrevan.ff

import java.util.concurrent.ConcurrentHashMap

/** One flag as the store holds it. */
data class FeatureFlagValue(val enabled: Boolean, val value: String? = null)

/** Holds the current feature flags. */
object FeatureFlagStore {

    private val flags = ConcurrentHashMap<String, FeatureFlagValue>()

    fun set(name: String, value: FeatureFlagValue) {
        flags[name] = value
    }

    fun get(name: String): FeatureFlagValue? = flags[name]

    fun names(): Set<String> = flags.keys.toSet()

    fun current(): Snapshot = Snapshot(flags.toMap())

    /** The flags as they were when the snapshot was taken. */
    class Snapshot(private val flags: Map<String, FeatureFlagValue>) {
        /** Value of the "countries_count" flag, when enabled. */
        val countriesCount: String?
            get() = flags["countries_count"]?.takeIf { it.enabled }?.value

        /** Whether the "account_agreements" flag is enabled. */
        val accountAgreements: Boolean
            get() = flags["account_agreements"]?.enabled == true
    }
}

/** A named flag read from the store. */
class FeatureFlag(val name: String) {
    val isEnabled: Boolean
        get() = FeatureFlagStore.get(name)?.enabled == true

    val value: String?
        get() = FeatureFlagStore.get(name)?.value
}

/** The SDK's feature flags. */
object FeatureFlags {

    /** Overrides the verification URL / access token with the JSON held in its value. */
    val configOverride = FeatureFlag("config_override")

    fun current(): FeatureFlagStore.Snapshot = FeatureFlagStore.current()

    /** Names of the flags to ask the server for: the known ones plus those already stored. */
    fun buildRequest(): List<String> =
        (listOf(configOverride.name, "countries_count", "account_agreements") + FeatureFlagStore.names()).distinct()
}
