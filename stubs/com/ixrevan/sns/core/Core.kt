/*
 * Stand-in for the ID-verification SDK's entry point and service wiring (vendor's `core`
 * package, renamed com.ixrevan.sns.core; the SDK is not served by any registry). The SDK's
 * verification flow is the vendor's outside service: launch() does not run it and reports the
 * verification as not completed (cancelled), never as approved.
 */
package com.ixrevan.sns.core

import android.app.Activity
import android.util.Log
import com.ixrevan.sns.core.common.CoreState
import com.ixrevan.sns.core.common.SNSSdk
import com.ixrevan.sns.core.data.listener.TokenExpirationHandler
import com.ixrevan.sns.core.data.source.applicant.ApplicantRepository
import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.data.source.dynamic.DynamicConfigRepository
import com.ixrevan.sns.core.data.source.extensions.SNSExtensionsDataSource
import com.ixrevan.sns.core.data.source.settings.SettingsRepository
import com.ixrevan.sns.geo.domain.GeoProvider
import java.util.Locale

/** Holds a value that can be read and replaced (e.g. the access token, the verification URL). */
open class Provider<T>(@Volatile private var value: T) {
    fun get(): T = value

    fun set(value: T) {
        this.value = value
    }
}

/** A module plugged into the SDK. */
abstract class SNSModule

/** The core module's options. */
open class SNSCoreModule(val isSkipGeolocationForm: Boolean = false) : SNSModule()

/** The SDK's repositories and data sources, shared by its screens. */
class ServiceLocator(
    val commonRepository: CommonRepository,
    val dynamicConfigRepository: DynamicConfigRepository,
    val applicantRepository: ApplicantRepository,
    val settingsRepository: SettingsRepository,
    val geoProvider: GeoProvider,
    val extensionsDataSource: SNSExtensionsDataSource,
) {
    val dataRepository: DynamicConfigRepository
        get() = dynamicConfigRepository
}

/** State of a launched SDK session. */
enum class SNSSDKState {
    Ready,
    Cancelled,
}

/** The SDK entry point. */
class SNSMobileSDK private constructor(
    private val activity: Activity,
    private val accessToken: String?,
    private val tokenExpirationHandler: TokenExpirationHandler?,
    private val modules: List<SNSModule>,
    private val locale: Locale,
    private val debug: Boolean,
) {
    @Volatile
    var state: SNSSDKState = SNSSDKState.Ready
        private set

    fun launch() {
        CoreState.locale = locale
        SNSSdk.setModules(modules)
        // The verification flow is the vendor's service and is not part of this build: the
        // session ends at once, not completed.
        state = SNSSDKState.Cancelled
        if (debug || Log.isLoggable(TAG, Log.INFO)) {
            Log.i(TAG, "verification flow not available in this build; session cancelled (${activity.javaClass.simpleName})")
        }
    }

    class Builder(private val activity: Activity) {
        private var accessToken: String? = null
        private var tokenExpirationHandler: TokenExpirationHandler? = null
        private var modules: List<SNSModule> = emptyList()
        private var locale: Locale = Locale.getDefault()
        private var debug = false

        fun withAccessToken(accessToken: String?, onTokenExpiration: TokenExpirationHandler?): Builder = apply {
            this.accessToken = accessToken
            this.tokenExpirationHandler = onTokenExpiration
        }

        fun withModules(modules: List<SNSModule>): Builder = apply { this.modules = modules }

        fun withLocale(locale: Locale): Builder = apply { this.locale = locale }

        fun withDebug(debug: Boolean): Builder = apply { this.debug = debug }

        fun build(): SNSMobileSDK {
            require(!accessToken.isNullOrBlank()) { "access token is required" }
            return SNSMobileSDK(activity, accessToken, tokenExpirationHandler, modules, locale, debug)
        }
    }

    private companion object {
        const val TAG = "SNSMobileSDK"
    }
}
