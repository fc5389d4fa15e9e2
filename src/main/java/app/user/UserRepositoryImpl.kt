/*
 * Keeps the rider's account in step between the backend, the stored preferences and an in-memory
 * user flow. Each backend call goes through a CachedFetcher, and its first emitted value becomes
 * the result. Many calls pass resetSession as the unauthorized handler, so a rejected session
 * wipes local state and emits a logout navigation event. After a call, methods copy the loaded
 * user with the changed fields into userState, which observers read through userFlow or user, and
 * pass it on to support and analytics helpers. The SMS request and verify calls sign a hash of
 * their fields into an HS256 token stamped with a server-calibrated time.
 */
package app.user

import android.content.Context
import android.os.Build
import app.flags.FeatureFlags
import app.domain.UserRepository
import app.extensions.DensityUtils
import app.fetch.CachedFetcher
import app.preferences2.RiderAppPreferencesRepository
import app.session.SessionCache
import app.support.AnalyticsLogger
import app.support.ChatSupportState
import app.support.IntercomIdentifyAction
import app.support.IntercomLogoutAction
import app.support.IntercomUnidentifiedLoginAction
import app.support.ZendeskResetIdentityAction
import app.ui.navigation.NavigationEvent
import app.ui.navigation.Navigator
import com.onesignal.OneSignal
import app.ui.common.parseErrorResponse
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber
import android.os.SystemClock
import app.preferences.AppPreferences
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import tormevan.app.data.user.JoinPrivateFleetResponseError
import tormevan.app.data.user.PromoCodeResponse
import io.jsonwebtoken.JwtException
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import io.jsonwebtoken.security.Keys
import java.io.File
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import tormevan.app.data.user.DeleteCardResponse
import tormevan.app.data.user.Fleet
import tormevan.app.data.user.LoginResponseError
import tormevan.app.data.user.LoginResponseSuccess
import tormevan.app.data.user.RegisterResponseError
import tormevan.app.data.user.RegisterResponseSuccess
import tormevan.app.data.user.RequestSmsResponse
import tormevan.app.data.user.UpdateUserResponse
import tormevan.app.data.user.User
import tormevan.app.data.user.VerifySmsCodeResponse
import tormevan.core.data.user.RefreshTokenResponse

/**
 * The Context gives the device id, remote makes the backend calls, sessionStore holds the token,
 * language and fleet preferences, jsonParser reads error bodies, navigator carries the logout
 * event and dispatcher runs each fetcher.
 */
class UserRepositoryImpl(
    private val context: Context,
    val remote: UserApi,
    private val sessionStore: RiderAppPreferencesRepository,
    private val analytics: FeatureFlags,
    val jsonParser: com.squareup.moshi.Moshi,
    private val navigator: Navigator,
    val dispatcher: kotlinx.coroutines.CoroutineDispatcher,
) : UserRepository {

    /**
     * Null until getUser succeeds and again after logout; the copy-based updates elsewhere only
     * replace a loaded user, so getUser is the only path from null to a user.
     */
    private val userState = MutableStateFlow<User?>(null)
    /**
     * Read-only view of userState; the user property at the end returns this same flow.
     */
    val userFlow = userState.asStateFlow()

    override suspend fun logout() {
        // The cache entries are cleared before the handle is closed, then the shared instance is
        // nulled, so a second logout skips this block instead of touching a closed handle.
        val instance = SessionCache.instance
        if (instance != null) {
            instance.entries.clear()
            instance.handle.close()
        }
        SessionCache.instance = null

        AnalyticsLogger.runIfEnabled(IntercomLogoutAction)
        if (ChatSupportState.isIntercomEnabled) {
            ZendeskResetIdentityAction()
        }
        // Wiping the in-memory user as well as the stored session means a later getUser takes the
        // first-load identify branch again.
        userState.value = null
        sessionStore.clearSession()
    }

    suspend fun deleteCard(): DeleteCardResponse {
        val response: DeleteCardResponse =
            CachedFetcher(
                fetcher = { remote.deleteCard() },
                dispatcher = dispatcher,
                onUnauthorized = { resetSession() },
            ).flow.first()
        // A null or empty message counts as success; only then is the saved-card flag cleared, and
        // nothing changes when no user is loaded.
        if (response.message.isNullOrEmpty()) {
            userFlow.value?.copy(
                isCreditCardSaved = false,
            )?.let { userState.value = it }
        }
        return response
    }

    suspend fun getUser(): User {
        val user: User =
            CachedFetcher(
                fetcher = { remote.getUser() },
                dispatcher = dispatcher,
                onUnauthorized = { resetSession() },
            ).flow.first()
        // A positive userId marks an identified account and is the only case that identifies the
        // user with ChatSupportState; zero or negative takes the unidentified path. Whether a user
        // was already loaded decides between a first identify and a tracking update.
        if (user.userId > 0) {
            if (userFlow.value == null) {
                AnalyticsLogger.runIfEnabled(
                    IntercomIdentifyAction(
                        userId = user.userId.toString(),
                        email = user.email,
                    ),
                )
            } else {
                AnalyticsLogger.trackUser(user)
            }
            ChatSupportState.identifyUser(user)
        } else {
            AnalyticsLogger.runIfEnabled(IntercomUnidentifiedLoginAction)
        }
        // Runs for every fetched user, including userId 0, so the external id and tag then carry
        // "0".
        OneSignal.setExternalUserId(user.userId.toString(), null as String?)
        OneSignal.sendTag("user_id", user.userId.toString())
        // The saved fleet id is reconciled before the user is published, so when userState changes
        // it already points at one of user.fleets, if that list is non-empty.
        updateSavedUserFleetIdIfNecessary(user.fleets)
        userState.value = user
        return user
    }

    /**
     * Gets the userFleetId value from the preference repository.
     */
    suspend fun getUserFleetId(): Int {
        // Reads one snapshot of preferences; first() suspends until the preferences flow emits.
        return sessionStore.getPreferences().first().userFleetId
    }

    suspend fun loginUser(email: String): LoginResult {
        // The phone token is passed in the parameter named email. "7.01".split("-").first() keeps
        // the part before the first hyphen, here the whole "7.01". Error bodies become
        // LoginResponseError through the parser, and no onUnauthorized handler is passed here.
        val result: LoginResult =
            CachedFetcher(
                fetcher = {
                    remote.login(
                        phoneToken = email,
                        appVersion = "7.01".split("-").first(),
                        deviceId = DensityUtils.getDeviceId(context = context),
                        deviceOs = "ANDROID",
                        deviceOsVersion = Build.VERSION.RELEASE,
                        language = sessionStore.getPreferences().first().appLanguageCode,
                    )
                },
                dispatcher = dispatcher,
                parser = { body ->
                    parseErrorResponse(jsonParser.adapter(LoginResponseError::class.java), body)
                },
            ).flow.first()
        // Only a success carries a token to store; an error result leaves the stored token as it
        // was.
        if (result is LoginResponseSuccess) {
            sessionStore.setToken(result.token)
        }
        return result
    }

    suspend fun refreshToken(): RefreshTokenResponse {
        val response: RefreshTokenResponse =
            CachedFetcher(
                fetcher = { remote.refreshToken() },
                dispatcher = dispatcher,
                onUnauthorized = { resetSession() },
            ).flow.first()
        // Every response that reaches this line replaces the stored token.
        sessionStore.setToken(response.token)
        return response
    }

    suspend fun register(
        email: String,
        name: String,
        documents: List<File>,
        agreeMarketing: Boolean?,
        phoneToken: String,
    ): RegisterResult {
        val prefs = sessionStore.getPreferences().first()
        // Language comes from the preferences snapshot read just above, and the version string is
        // trimmed the same way as in loginUser.
        val builder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("email", email)
            .addFormDataPart("app_version", "7.01".split("-").first())
            .addFormDataPart("device_id", DensityUtils.getDeviceId(context))
            .addFormDataPart("name", name)
            .addFormDataPart("phone_token", phoneToken)
            .addFormDataPart("device_os", "ANDROID")
            .addFormDataPart("device_os_version", Build.VERSION.RELEASE)
            .addFormDataPart("language", prefs.appLanguageCode)
        // A null choice leaves out the agree_marketing part entirely rather than sending false.
        if (agreeMarketing != null) {
            builder.addFormDataPart("agree_marketing", agreeMarketing.toString())
        }
        // Two files give parts document_file_1 and document_file_2, each a JPEG body with a
        // matching .jpg filename; an empty list adds no document parts.
        documents.forEachIndexed { index, file ->
            // Document parts are numbered from 1
            val number = index + 1
            builder.addFormDataPart(
                "document_file_$number",
                "document_file_$number.jpg",
                file.asRequestBody("image/jpeg".toMediaTypeOrNull()),
            )
        }
        // builder.build() runs inside the fetcher, so each fetch builds its body from the same
        // builder.
        val result: RegisterResult =
            CachedFetcher(
                fetcher = { remote.registerUser(builder.build()) },
                dispatcher = dispatcher,
                parser = { body ->
                    parseErrorResponse(jsonParser.adapter(RegisterResponseError::class.java), body)
                },
            ).flow.first()
        if (result is RegisterResponseSuccess) {
            sessionStore.setToken(result.token)
        }
        return result
    }

    suspend fun requestSms(
        phone: String,
        areaCode: String,
        isLogin: Boolean,
    ): RequestSmsResponse {
        // One preferences snapshot supplies both the language and the clock calibration used for
        // the timestamp.
        val prefs = sessionStore.getPreferences().first()
        val language = prefs.appLanguageCode
        // The flow value sent to the backend is also part of the signed data.
        val type = if (isLogin) "LOGIN" else "REGISTRATION"
        val deviceOsVersion = Build.VERSION.RELEASE
        val deviceId = DensityUtils.getDeviceId(context)
        // Uses the calibrated server clock whenever a calibration exists, so the token's timestamp
        // is taken from the server's clock rather than the device's.
        val timestamp = serverTime(prefs).toEpochMilli()
        // Fields are joined with no separator and the area code reversed, e.g. "+34" becomes
        // "43+"; the data claim is a hash of this exact string, so any change of order or field
        // here changes the token.
        val data = phone + StringBuilder(areaCode).reverse().toString() + language + type + "ANDROID" + deviceOsVersion + deviceId
        val token = buildSignedToken(timestamp, data)
        return CachedFetcher(
            fetcher = {
                remote.requestPhoneCode(
                    phone = phone,
                    phonePrefix = areaCode,
                    language = language,
                    flow = type,
                    deviceId = deviceId,
                    deviceOs = "ANDROID",
                    deviceOsVersion = deviceOsVersion,
                    token = token,
                )
            },
            dispatcher = dispatcher,
            onUnauthorized = { resetSession() },
        ).flow.first()
    }

    suspend fun setFleets(fleets: List<Fleet>) {
        // The fleet preference is checked even when no user is loaded; the copy below then leaves
        // userState null.
        updateSavedUserFleetIdIfNecessary(fleets = fleets)
        // The timestamp is wall-clock milliseconds at the moment the new list is applied.
        userState.value = userState.value?.copy(
            fleets = fleets,
            fleetsUpdatedTimestamp = System.currentTimeMillis(),
        )
    }

    /**
     * Ensures that the saved userFleetId still exists in the fleets list, otherwise saves
     * the first fleet id value from the list.
     */
    suspend fun updateSavedUserFleetIdIfNecessary(fleets: List<Fleet>) {
        // Reads the currently saved fleet id from a single preferences snapshot.
        val savedUserFleetId = sessionStore.getPreferences().first().userFleetId
        // Saved id 5 with fleets 3 and 7 saves 3; saved id 7 keeps 7; an empty list never changes
        // the saved id.
        if (fleets.isNotEmpty() && fleets.find { it.id == savedUserFleetId } == null) {
            sessionStore.saveUserFleetId(fleets.first().id)
        }
    }

    suspend fun updateUser(
        email: String?,
        name: String?,
    ): UpdateUserResponse {
        val response: UpdateUserResponse =
            CachedFetcher(
                fetcher = { remote.updateUser(email, name) },
                dispatcher = dispatcher,
                onUnauthorized = { resetSession() },
            ).flow.first()
        // A null argument keeps the current email or name; the merged user is published and passed
        // to analytics and support only when a user is loaded.
        userFlow.value?.let { value ->
            value.copy(
                email = email ?: value.email,
                name = name ?: value.name,
            )
        }?.let {
            userState.value = it
            AnalyticsLogger.trackUser(it)
            ChatSupportState.identifyUser(it)
        }
        return response
    }

    suspend fun updateUserAgreeToMarketing(agreeMarketing: Boolean): UpdateUserResponse {
        val response: UpdateUserResponse =
            CachedFetcher(
                fetcher = {
                    remote.updateUser(
                        isMarketingAgreementChecked = agreeMarketing,
                    )
                },
                dispatcher = dispatcher,
                onUnauthorized = { resetSession() },
            ).flow.first()
        // Only the marketing flag changes on the loaded user; support identification is not
        // refreshed here, unlike in updateUser.
        userFlow.value?.copy(agreeMarketing = agreeMarketing)?.let {
            userState.value = it
            AnalyticsLogger.trackUser(it)
        }
        return response
    }

    suspend fun updateUserLanguageCode(languageCode: String): UpdateUserResponse {
        val response: UpdateUserResponse =
            CachedFetcher(
                fetcher = {
                    remote.updateUser(
                        language = languageCode,
                    )
                },
                dispatcher = dispatcher,
                onUnauthorized = { resetSession() },
            ).flow.first()
        // The language preference is stored only after the call returns, so a call that throws
        // leaves it unchanged.
        sessionStore.setAppLanguageCode(languageCode)
        // The loaded user, if any, gets the same code so userFlow and preferences agree.
        userFlow.value?.copy(languageCode = languageCode)?.let { userState.value = it }
        return response
    }

    suspend fun verifySmsCode(
        phone: String,
        code: String,
    ): VerifySmsCodeResponse {
        val prefs = sessionStore.getPreferences().first()
        val language = prefs.appLanguageCode
        val deviceId = DensityUtils.getDeviceId(context)
        val timestamp = serverTime(prefs).toEpochMilli()
        // Phone, code, language and device id are joined with no separator; this is fewer fields
        // than requestSms signs.
        val data = phone + code + language + deviceId
        val token = buildSignedToken(timestamp, data)
        return CachedFetcher(
            fetcher = {
                remote.verifyPhoneCode(
                    phoneToken = phone,
                    code = code,
                    language = language,
                    deviceId = deviceId,
                    token = token,
                )
            },
            dispatcher = dispatcher,
            onUnauthorized = { resetSession() },
        ).flow.first()
    }

    suspend fun resetSession() {
        // Serves as the unauthorized handler for many calls, so a rejected session both clears
        // local state and emits the Logout event.
        logout()
        navigator.sendEvent(NavigationEvent.Logout)
    }

    private fun hashSha256Hex(input: String): String {
        // The SHA-256 digest is 32 bytes, hashed from the input's UTF-8 bytes.
        val bytes = MessageDigest.getInstance("SHA-256")
            .digest(input.toByteArray(Charsets.UTF_8))
        // Each byte becomes two lowercase hex characters, giving 64, and the whole string is then
        // reversed, so a digest starting with byte 0x0a yields a result ending in "a0".
        return bytes.joinToString(separator = "") { b -> "%02x".format(b) }.reversed()
    }

    private fun buildSignedToken(
        timestamp: Long,
        data: String,
    ): String {
        return try {
            // The timestamp goes into the JWT header and the hashed data into the data claim. The
            // HMAC key is the fixed string reversed, run through hashSha256Hex and taken as UTF-8
            // bytes, so its 64 hex characters give a 64-byte key, long enough for hmacShaKeyFor
            // with HS256.
            Jwts.builder()
                .setHeaderParam("timestamp", timestamp)
                .claim("data", hashSha256Hex(data))
                .signWith(
                    Keys.hmacShaKeyFor(
                        hashSha256Hex(
                            "SIGNING_SECRET_PLACEHOLDER".reversed(),
                        ).toByteArray(StandardCharsets.UTF_8),
                    ),
                    SignatureAlgorithm.HS256,
                )
                .compact()
        } catch (e: JwtException) {
            // A JwtException is logged and recorded, and an empty token is returned, so callers
            // still send their request.
            Timber.e(e)
            FirebaseCrashlytics.getInstance().recordException(e)
            ""
        }
    }

    /** The user's stored preferences (token, language, fleet, ...). */
    fun preferencesFlow(): Flow<AppPreferences> = sessionStore.getPreferences()

    /**
     * Server time: the server's clock as last calibrated from a response's Date header, advanced
     * by the time since then; the device clock while no response came yet.
     */
    fun serverTime(prefs: AppPreferences): Instant {
        val calibrated = prefs.utcTimeCalibrated
        val calibratedAt = prefs.utcTimeCalibratedElapsedMillisSinceBoot
        // Unless both calibration values are stored, the device clock is used.
        if (calibrated == null || calibratedAt == null) return Instant.now()
        // Calibrated at 1,000,000 seconds when elapsedRealtime read 50,000 ms, with 80,000 ms now,
        // gives 1,000,000 seconds plus 30,000 ms; elapsedRealtime counts from boot, so changing
        // the device clock does not shift it.
        return Instant.ofEpochSecond(calibrated).plusMillis(SystemClock.elapsedRealtime() - calibratedAt)
    }

    /** Turns the wallet's automatic top-up on or off. */
    suspend fun setAutoTopUpEnabled(enabled: Boolean): UpdateUserResponse =
        CachedFetcher({ SetAutoTopUpStep2(this, enabled).invoke() }, dispatcher, null, { SetAutoTopUpStep3(this).invoke() }).flow.first()

    /** Applies a promo code; a refused code comes back as the backend's error (ApiException). */
    suspend fun applyPromoCode(promoCode: String, type: String): PromoCodeResponse =
        CachedFetcher({ SetPromoCodeStep2(this, promoCode, type).invoke() }, dispatcher, null, { SetPromoCodeStep3(this).invoke() }).flow.first()

    /** Joins a private fleet by its access code; a refused code comes back as JoinPrivateFleetResponseError. */
    suspend fun joinPrivateFleet(accessCode: String): JoinPrivateFleetResult {
        // Error bodies go through JoinPrivateFleetErrorMapper and are cast to
        // JoinPrivateFleetResponseError; the cast throws if the mapper returns any other type.
        val result = CachedFetcher<JoinPrivateFleetResult>(
            { JoinPrivateFleetStep2(this, accessCode).invoke() },
            dispatcher,
            { JoinPrivateFleetErrorMapper(this).invoke(it) as JoinPrivateFleetResponseError },
            { JoinPrivateFleetStep4(this).invoke() },
        ).flow.first()
        // Only a success with a non-null fleets list replaces the user's fleets, which also
        // re-checks the saved fleet id.
        if (result is tormevan.app.data.user.JoinPrivateFleetResponseSuccess) {
            result.fleets?.let { setFleets(it) }
        }
        return result
    }

    /** Deletes the account on the backend, then forgets the session. */
    suspend fun deleteUser() {
        // logout runs only after the call yields its first value; if the call throws, the local
        // session is kept.
        CachedFetcher({ DeleteUserStep2(this).invoke() }, dispatcher, null, { DeleteUserStep3(this).invoke() }).flow.first()
        logout()
    }

    /** The current user, if loaded. */
    val user: kotlinx.coroutines.flow.StateFlow<User?> get() = userFlow
}
