/*
 * Stand-in for the rider app's REST backend (the server behind `https://app.scooter-api.example/api/v1/`)
 * and its payment-pages server (`https://payments.scooter-api.example/api/v1/`), which no registry
 * serves. A small HTTP server on 127.0.0.1 (the JDK's com.sun.net.httpserver) with in-memory state and
 * one handler for each endpoint the app's Retrofit interfaces declare (RiderApi, UserApi, PaymentApi,
 * PaymentUrlApi, TaxiApi, SubscriptionApi, RideHistoryApi, TutorialApi, StripeKeyApi, SumsubApi,
 * ZonesApi, VehicleService, RentApi, HolderApi, SupportApi). Every answer is worked out from what the
 * request sent and what the server holds: the user it registered, the code it sent, the vehicle it
 * reserved, the ride it started, the wallet it charged. Unknown paths answer 404.
 *
 * Start it with [start]; [useAsBackend] points the app's base-URL setting (NetworkModule's system
 * properties) at it. Requests must carry the session token the way the app sends it
 * (`Authorization: Basic base64("<token>:")`), except the sign-up/sign-in calls and the settings.
 */
package standin

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.util.Base64
import java.util.Collections
import java.util.UUID
import java.util.concurrent.Executors

class RiderBackend : AutoCloseable {

    /** One request as the stand-in received it. */
    data class Call(val method: String, val path: String, val params: Map<String, List<String>>, val headers: Map<String, String>)

    private class HttpError(val code: Int, val body: Map<String, Any?>) : Exception()

    private class Request(
        val method: String,
        val path: String,
        val params: Map<String, List<String>>,
        val json: Map<String, Any?>?,
        val headers: Map<String, String>,
        val userId: Int?,
    ) {
        fun param(name: String): String? = params[name]?.firstOrNull() ?: json?.get(name)?.let { if (it is Double && it % 1.0 == 0.0) it.toLong().toString() else it.toString() }
        fun required(name: String): String = param(name) ?: throw HttpError(400, mapOf("status" to "ERROR", "message" to "$name is required"))
        fun int(name: String): Int? = param(name)?.toDoubleOrNull()?.toInt()
        fun double(name: String): Double? = param(name)?.toDoubleOrNull()
        fun list(name: String): List<String> = params[name] ?: params["$name[]"] ?: (json?.get(name) as? List<*>)?.map { it.toString() } ?: emptyList()
        fun user(): Int = userId ?: throw HttpError(401, mapOf("message" to "Unauthenticated."))
    }

    private data class User(
        val id: Int,
        val phone: String,
        var email: String,
        var name: String,
        var language: String,
        var agreeMarketing: Boolean,
        var balanceCents: Long = 0,
        var autoTopUp: Boolean = false,
        var cardSaved: Boolean = false,
        var fleetIds: MutableList<Int> = mutableListOf(1),
        var reservedVehicleId: Int? = null,
        val rideVehicleIds: MutableList<Int> = mutableListOf(),
        val pausedVehicleIds: MutableSet<Int> = mutableSetOf(),
        val history: MutableList<Map<String, Any?>> = mutableListOf(),
        val subscriptionIds: MutableList<Int> = mutableListOf(),
        var taxiRideId: Int? = null,
        var booking: RentalBooking? = null,
        var loyaltyLevelId: Int? = null,
        var defaultPaymentMethodId: String = "wallet",
    )

    private data class Vehicle(val id: Int, val nr: String, val name: String, val lat: Double, val lng: Double, val battery: Int, val modelId: Int, val fleetId: Int)

    private data class TaxiRide(val id: Int, val userId: Int, val waypoints: List<String>, val scheduledDate: String, val scheduledTime: String, var status: String)

    private val moshi = Moshi.Builder().build()
    private val mapAdapter = moshi.adapter<Map<String, Any?>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
    private val random = SecureRandom()
    private val lock = Any()

    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** Every request received, oldest first. */
    val calls: MutableList<Call> = Collections.synchronizedList(mutableListOf())

    /** The JSON bodies received (path and body), oldest first. */
    val jsonCalls: MutableList<Pair<String, Map<String, Any?>>> = Collections.synchronizedList(mutableListOf())

    /** The oldest app version the backend still serves; older versions are told an update is required. */
    @Volatile var minimumAppVersion: String = "7.00"

    private val sentCodes = mutableMapOf<String, String>() // phone -> last code sent by "SMS"
    private val pendingPhoneTokens = mutableMapOf<String, String>() // phone token of a code request -> phone
    private val verifiedPhoneTokens = mutableMapOf<String, String>() // phone token after verify -> phone
    private val users = mutableListOf<User>()
    private val tokens = mutableMapOf<String, Int>() // session token -> user id
    private val promoCodes = mutableMapOf("RIDE5" to 500L)
    private val privateFleets = mutableMapOf("CAMPUS-42" to (7 to "Campus fleet"))
    private val fleetTitles = mutableMapOf(1 to "City", 7 to "Campus fleet")
    private val vehicles = mutableListOf(
        Vehicle(101, "A101", "Scooter A101", 56.9496, 24.1052, 87, 1, 1),
        Vehicle(102, "A102", "Scooter A102", 56.9510, 24.1130, 42, 1, 1),
        Vehicle(201, "B201", "Bike B201", 56.9470, 24.1000, 64, 2, 1),
    )
    private val taxiRides = mutableListOf<TaxiRide>()
    private val subscriptions = listOf(
        mapOf("id" to 1, "title" to "Month pass", "valid_days" to 30, "price" to "19.99 EUR", "daily_usage" to emptyList<Any>(), "daily_formatted" to "30 min/day", "vehicle_types" to listOf("SCOOTER"), "amount" to 1999),
        mapOf("id" to 2, "title" to "Week pass", "valid_days" to 7, "price" to "6.99 EUR", "daily_usage" to emptyList<Any>(), "daily_formatted" to "20 min/day", "vehicle_types" to listOf("SCOOTER", "BIKE"), "amount" to 699),
    )
    private val localizations = mapOf(
        "EN" to mapOf("alert.ok" to "OK", "close.button" to "Close", "requestRide" to "Request ride"),
        "LV" to mapOf("alert.ok" to "Labi", "close.button" to "Aizvērt", "requestRide" to "Pieprasīt braucienu"),
    )
    private var nextId = 1000

    val port: Int get() = server.address.port

    /** Base URL of the main API, as the app's Retrofit wants it (trailing slash). */
    val baseUrl: String get() = "http://127.0.0.1:$port/api/v1/"

    /** Base URL of the payment pages. */
    val paymentsBaseUrl: String get() = "http://127.0.0.1:$port/payments/api/v1/"

    fun start(): RiderBackend {
        server.executor = Executors.newCachedThreadPool { r -> Thread(r, "rider-backend").apply { isDaemon = true } }
        server.createContext("/") { exchange -> handle(exchange) }
        server.start()
        return this
    }

    /** Points the app's base URLs (NetworkModule) at this server. */
    fun useAsBackend() {
        System.setProperty("rider.api.baseUrl", baseUrl)
        System.setProperty("rider.payments.baseUrl", paymentsBaseUrl)
    }

    override fun close() {
        server.stop(0)
        System.clearProperty("rider.api.baseUrl")
        System.clearProperty("rider.payments.baseUrl")
    }

    /** The code the last code request for [phone] (prefix + number) "sent by SMS". */
    fun codeSentTo(phone: String): String? = synchronized(lock) { sentCodes[phone] }

    /** The wallet balance of the user with that phone, in cents. */
    fun balanceOf(phone: String): Long? = synchronized(lock) { users.firstOrNull { it.phone == phone }?.balanceCents }

    private fun handle(exchange: HttpExchange) {
        val body = exchange.requestBody.readBytes()
        val contentType = exchange.requestHeaders.getFirst("Content-Type") ?: ""
        val params = LinkedHashMap<String, MutableList<String>>()
        exchange.requestURI.rawQuery?.let { parseForm(it, params) }
        var json: Map<String, Any?>? = null
        when {
            contentType.startsWith("application/x-www-form-urlencoded") -> parseForm(String(body, Charsets.UTF_8), params)
            contentType.startsWith("application/json") && body.isNotEmpty() -> json = mapAdapter.fromJson(String(body, Charsets.UTF_8))
            contentType.startsWith("multipart/form-data") -> parseMultipart(body, contentType.substringAfter("boundary=").trim('"'), params)
        }
        val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.joinToString(",") }
        val rawPath = exchange.requestURI.path
        calls += Call(exchange.requestMethod, rawPath, params, headers)
        if (json != null) jsonCalls += rawPath to json
        val (status, answer) = try {
            synchronized(lock) {
                val request = Request(exchange.requestMethod, rawPath, params, json, headers, userOf(headers["authorization"]))
                200 to route(request)
            }
        } catch (e: HttpError) {
            e.code to e.body
        }
        val bytes = when (answer) {
            null -> ByteArray(0)
            is ByteArray -> answer
            else -> moshi.adapter(Any::class.java).serializeNulls().toJson(answer).toByteArray(Charsets.UTF_8)
        }
        exchange.responseHeaders.add("Content-Type", if (answer is ByteArray) "application/pdf" else "application/json")
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) } else exchange.close()
    }

    private fun userOf(authorization: String?): Int? {
        if (authorization == null || !authorization.startsWith("Basic ")) return null
        val decoded = String(Base64.getDecoder().decode(authorization.removePrefix("Basic ")), Charsets.UTF_8)
        return synchronized(lock) { tokens[decoded.removeSuffix(":")] }
    }

    private fun route(r: Request): Any? {
        val path = r.path
        if (path.startsWith("/payments/api/v1/")) {
            val rest = path.removePrefix("/payments/api/v1/")
            val provider = Regex("user/([^/]+)/request/payment").matchEntire(rest)?.groupValues?.get(1) ?: throw HttpError(404, mapOf("message" to "Not found"))
            return requestPaymentPage(r, provider)
        }
        if (path.startsWith("/invoices/")) return invoice(r, path.removePrefix("/invoices/"))
        val p = path.removePrefix("/api/v1/")
        return when (r.method + " " + p) {
            // RiderApi
            "GET user/app/settings" -> settings(r)
            "POST user/open/app" -> mapOf("update_required" to (r.required("app_version") < minimumAppVersion), "update_link" to "https://play.example/rider")
            "POST user/load/app" -> loadApp(r)
            "GET user/language" -> listOf(mapOf("code" to "EN", "name" to "English"), mapOf("code" to "LV", "name" to "Latviešu"))
            "POST user/localization" -> localization(r)
            "GET user/current/flow" -> mapOf("flow" to (users.firstOrNull { it.id == r.userId }?.let { if (it.taxiRideId != null) "TAXI" else if (it.booking != null) "RENTAL" else "SHARING" } ?: "SHARING"))
            // UserApi
            "POST user/phone/code/request" -> requestCode(r)
            "POST user/phone/code/verify" -> verifyCode(r)
            "POST user/register" -> register(r)
            "POST user/login" -> login(r)
            "GET user" -> userJson(me(r))
            "GET user/token/refresh" -> r.user().let { id -> tokens.values.removeAll { it == id }; mapOf("token" to newToken(id)) }
            "PUT user" -> updateUser(r)
            "PUT user/stripe/delete/card" -> me(r).let { it.cardSaved = false; mapOf("message" to null) }
            "DELETE user" -> me(r).let { users.remove(it); tokens.values.removeAll { id -> id == it.id }; null }
            "POST user/promo" -> promo(r)
            "POST user/private-fleet/access-code" -> joinFleet(r)
            // PaymentApi
            "POST user/payment/methods" -> paymentMethods(r)
            "POST user/payment/methods/default" -> me(r).let { u -> u.defaultPaymentMethodId = r.required("payment_method_id"); mapOf("status" to 1, "selected_payment_method" to selectedMethod(u)) }
            "POST user/payment/methods/detach" -> me(r).let { u -> if (r.required("payment_method_id") == "card") u.cardSaved = false; u.defaultPaymentMethodId = "wallet"; mapOf("status" to 1, "selected_payment_method_id" to "wallet", "selected_payment_method" to selectedMethod(u)) }
            "GET user/topup/options" -> wallet(r)
            "POST user/stripe/charge" -> stripeCharge(r)
            "POST user/corporate/accounts" -> mapOf("corporate_accounts" to emptyList<Any>(), "corporate_method" to mapOf("title" to "Add business account", "action" to "ADD_CORPORATE", "icon" to "briefcase"))
            "POST user/corporate/account" -> mapOf("input_fields" to listOf(mapOf("key" to "company", "label" to "Company", "value" to "", "required" to true)), "payment_method" to null)
            "POST user/corporate/account/save" -> mapOf("message" to "Business account ${r.param("payment_method_title") ?: ""} saved")
            "POST user/corporate/account/delete" -> mapOf("message" to "Business account ${r.required("corporate_account_id")} deleted")
            // TaxiApi
            "POST user/taxi/classes" -> taxiClasses(r)
            "POST user/taxi/request" -> taxiRequest(r)
            "GET user/taxi/scheduled/rides" -> mapOf("scheduled_rides" to taxiRides.filter { it.userId == r.user() && it.status == "SCHEDULED_RIDE" }.map { mapOf("ride_id" to it.id, "start_place_title" to placeTitle(it.waypoints.first()), "end_place_title" to placeTitle(it.waypoints.last()), "scheduled_date_info" to "${it.scheduledDate} ${it.scheduledTime}") })
            "DELETE user/taxi/scheduled/rides" -> cancelTaxi(r, scheduled = true)
            "POST user/taxi/driver/info" -> mapOf("info_items" to listOf(mapOf("label" to "Driver", "value" to "Anna"), mapOf("label" to "Ride", "value" to (r.int("ride_id")?.toString() ?: "-"))))
            "GET user/taxi/ride" -> taxiRide(r)
            "DELETE user/taxi/ride" -> cancelTaxi(r, scheduled = false)
            "POST user/taxi/ride/rate" -> rate(r)
            "GET user/taxi/suggestions" -> mapOf("suggestions" to places.filter { it.first.contains(r.param("search") ?: "", ignoreCase = true) }.map { mapOf("title" to it.first, "subtitle" to "Riga", "latitude" to it.second, "longitude" to it.third, "token" to placeToken(it.first)) })
            "GET user/taxi/place" -> places.minByOrNull { distance(it.second, it.third, r.double("latitude") ?: 0.0, r.double("longitude") ?: 0.0) }!!.let { mapOf("title" to it.first, "token" to placeToken(it.first)) }
            "GET user/taxi/zones" -> mapOf("zones" to listOf(mapOf("id" to 1, "area" to area(), "color" to "#3300AAFF", "badge" to null)))
            "POST user/taxi/status" -> mapOf("is_available" to true, "is_active_ride" to (me(r).taxiRideId != null))
            // SubscriptionApi
            "GET user/subscriptions" -> subscriptionsJson(r)
            "GET user/subscriptions/faq" -> mapOf("faq" to listOf(mapOf("title" to "What is a pass?", "description" to "Daily minutes in fleet ${r.required("fleet_id")}")))
            "POST user/subscriptions/purchase" -> purchase(r)
            "POST user/subscriptions/cancel" -> me(r).let { it.subscriptionIds.remove(r.int("subscription_id")); null }
            // RideHistoryApi
            "GET user/history" -> history(r)
            "GET user/history/item" -> me(r).history.firstOrNull { it["id"] == r.int("history_id") } ?: throw HttpError(404, mapOf("message" to "No such ride"))
            // TutorialApi
            "GET user/tutorial/main" -> mapOf("start_tutorials" to tutorialSteps(r.required("flow"), "start"), "end_tutorials" to tutorialSteps(r.required("flow"), "end"))
            "GET user/tutorial/short" -> mapOf("tutorials" to tutorialSteps(r.required("type"), "vehicle ${r.required("vehicle_id")}"))
            // StripeKeyApi, SumsubApi
            "POST user/stripe/key" -> mapOf("id" to "ephkey_${r.user()}", "object" to "ephemeral_key", "api_version" to r.required("api_version"), "secret" to "ek_test_${r.user()}")
            "GET user/sumsub/access/token" -> mapOf("token" to "sumsub-${r.required("user_verification_id")}-${r.user()}", "locale" to me(r).language.lowercase())
            // ZonesApi
            "GET user/zones" -> zones(r)
            // VehicleService
            "GET user/vehicles" -> vehiclesJson(r)
            "GET user/parking/places" -> mapOf("park_places" to emptyList<Any>())
            "GET user/vehicle/status" -> rentalCarStatus(r) ?: vehicleStatus(r)
            "POST user/vehicle/reserve" -> reserve(r)
            "POST user/vehicle/reservation/cancel" -> me(r).let { u -> val had = u.reservedVehicleId != null; u.reservedVehicleId = null; mapOf("status" to if (had) 1 else 0) }
            "GET user/vehicle/reserved" -> me(r).let { u -> mapOf("scooter" to u.reservedVehicleId?.let { vehicleJson(vehicle(it), u) }, "addons" to emptyList<Any>()) }
            "POST user/ride/start" -> startRental(r) ?: startRide(r)
            "POST user/ride/pause" -> if (pauseRental(r, true)) null else me(r).let { u -> val id = r.int("scooter_id"); if (id !in u.rideVehicleIds) throw HttpError(400, mapOf("message" to "No ride on $id")); u.pausedVehicleIds += id!!; null }
            "POST user/ride/continue" -> if (pauseRental(r, false)) mapOf("status" to 1) else continueRide(r)
            "POST user/ride/location" -> mapOf("total_paid" to null, "payment_info" to null, "active_ride_id" to (me(r).rideVehicleIds.firstOrNull { it == r.int("scooter_id") } ?: throw HttpError(400, mapOf("message" to "No ride on ${r.param("scooter_id")}"))))
            "POST user/ride/end" -> endRental(r) ?: endRide(r)
            "GET user/rides" -> me(r).let { u -> mapOf("vehicles" to u.rideVehicleIds.filter { r.list("vehicle_ids").isEmpty() || it.toString() in r.list("vehicle_ids") }.map { vehicleJson(vehicle(it), u) }, "action_insufficient_funds" to (u.balanceCents < 0), "max_allowed_vehicles_per_user" to 2) }
            "GET user/vehicle/pricing" -> pricing(r)
            "POST user/ride/rate" -> rate(r)
            // RentApi
            "GET user/rent/zones" -> { me(r); mapOf("zones" to rentZones.map { rentZoneJson(it) }) }
            "POST user/rent/date/validate" -> { me(r); rentDates(r); null }
            "POST user/rent/available/cars" -> availableCars(r)
            "POST user/rent/model/details" -> modelDetails(r)
            "POST user/rent/book" -> book(r)
            "GET user/rent/current" -> me(r).let { u -> val b = u.booking; mapOf("rental" to b?.let { rentalJson(it) }, "vehicle" to b?.let { rentCarJson(it) }, "addons" to rentAddons.filter { b != null && it.id in b.addonIds }.map { addonJson(it) }) }
            "POST user/rent/booking/cancel" -> cancelBooking(r)
            // HolderApi (loyalty)
            "POST user/loyalty" -> loyalty(me(r))
            "POST user/loyalty/join" -> me(r).let { u -> u.loyaltyLevelId = r.int("level_id"); mapOf("active_level" to activeLevel(u)) }
            // SupportApi
            "POST user/support/screen" -> supportScreen(r)
            else -> throw HttpError(404, mapOf("message" to "Not found: ${r.method} ${r.path}"))
        }
    }

    // ---- user and session

    private fun me(r: Request): User = users.first { it.id == r.user() }

    private fun newToken(userId: Int): String = UUID.randomUUID().toString().also { tokens[it] = userId }

    private fun requestCode(r: Request): Any {
        val phone = r.required("phone_prefix") + r.required("phone")
        if (r.required("token").isEmpty()) throw HttpError(400, mapOf("status" to "ERROR", "message" to "Request not signed"))
        val exists = users.any { it.phone == phone }
        if (r.param("flow") == "LOGIN" && !exists) throw HttpError(400, mapOf("status" to "USER_NOT_FOUND", "message" to "No account with $phone"))
        val code = (100000 + random.nextInt(900000)).toString()
        sentCodes[phone] = code
        val pending = UUID.randomUUID().toString()
        pendingPhoneTokens[pending] = phone
        return mapOf("left_seconds" to 60, "phone_token" to pending, "phone" to phone)
    }

    private fun verifyCode(r: Request): Any {
        val phone = pendingPhoneTokens[r.required("phone_token")] ?: throw HttpError(400, mapOf("message" to "Unknown phone token", "clear_phone_token_session" to true))
        if (sentCodes[phone] != r.required("code")) throw HttpError(400, mapOf("message" to "Wrong code"))
        pendingPhoneTokens.remove(r.required("phone_token"))
        val verified = UUID.randomUUID().toString()
        verifiedPhoneTokens[verified] = phone
        return mapOf("phone_token" to verified)
    }

    private fun register(r: Request): Any {
        val phone = verifiedPhoneTokens[r.required("phone_token")] ?: throw HttpError(400, mapOf("message" to "Phone not verified", "clear_phone_token_session" to true))
        if (users.any { it.phone == phone }) throw HttpError(400, mapOf("message" to "Phone already registered"))
        val email = r.required("email")
        if (!email.contains('@')) throw HttpError(400, mapOf("message" to "Email is not valid"))
        val user = User(++nextId, phone, email, r.required("name"), r.param("language") ?: "EN", r.param("agree_marketing") == "true")
        users += user
        verifiedPhoneTokens.remove(r.required("phone_token"))
        return mapOf("token" to newToken(user.id))
    }

    private fun login(r: Request): Any {
        val phone = verifiedPhoneTokens[r.required("phone_token")] ?: throw HttpError(400, mapOf("status" to "ERROR", "message" to "Phone not verified", "clear_phone_token_session" to true))
        val user = users.firstOrNull { it.phone == phone } ?: throw HttpError(400, mapOf("status" to "USER_NOT_FOUND", "message" to "No account with $phone"))
        verifiedPhoneTokens.remove(r.required("phone_token"))
        r.param("language")?.let { user.language = it }
        return mapOf("token" to newToken(user.id))
    }

    private fun userJson(u: User): Map<String, Any?> = mapOf(
        "email" to u.email, "user_id" to u.id, "email_confirmed" to true, "is_verified" to true, "language" to u.language,
        "name" to u.name, "phone" to u.phone, "referral_code" to "REF${u.id}", "balance_amount" to money(u.balanceCents),
        "total_amount" to money(u.balanceCents), "bonus_amount" to money(0), "total_amount_unformatted" to u.balanceCents / 100.0,
        "is_credit_card_saved" to u.cardSaved, "show_add_balance_bar" to (u.balanceCents <= 0), "agree_marketing" to u.agreeMarketing,
        "fleets" to u.fleetIds.map { mapOf("id" to it, "title" to fleetTitles[it]) }, "is_auto_topup_enabled" to u.autoTopUp,
    )

    private fun updateUser(r: Request): Any {
        val u = me(r)
        r.param("email")?.let { if (!it.contains('@')) throw HttpError(400, mapOf("message" to "Email is not valid")); u.email = it }
        r.param("name")?.let { u.name = it }
        r.param("language")?.let { u.language = it }
        r.param("agree_marketing")?.let { u.agreeMarketing = it == "true" || it == "1" }
        r.param("is_auto_topup_enabled")?.let { u.autoTopUp = it == "true" || it == "1" }
        return mapOf("message" to null)
    }

    private fun promo(r: Request): Any {
        val u = me(r)
        val bonus = promoCodes.remove(r.required("promo_code").uppercase()) ?: throw HttpError(400, mapOf("message" to "Promo code is not valid"))
        u.balanceCents += bonus
        return mapOf("message" to "${money(bonus)} added")
    }

    private fun joinFleet(r: Request): Any {
        val u = me(r)
        val (id, title) = privateFleets[r.required("private_fleet_access_code")] ?: throw HttpError(400, mapOf("input_error_message" to "Access code is not valid"))
        if (id !in u.fleetIds) u.fleetIds += id
        return mapOf("message" to "You joined $title", "fleets" to u.fleetIds.map { mapOf("id" to it, "title" to fleetTitles[it]) })
    }

    // ---- settings and localization

    private fun settings(r: Request): Any = mapOf(
        "is_document_verification_enabled" to false, "terms_link" to "https://rider.example/terms", "policy_link" to "https://rider.example/policy",
        "map_side_buttons_flow" to true, "scan_button_bottom" to true, "update_required" to (r.required("app_version") < minimumAppVersion),
        "flow" to listOf(mapOf("type" to "SHARING", "icon_url" to "", "title_key" to "flow.sharing"), mapOf("type" to "TAXI", "icon_url" to "", "title_key" to "flow.taxi")),
    ) + themeColors.associateWith { "1E88E5" } + rentalSettings()

    /** The colour settings of the app's theme (hex without '#'); the stand-in paints them all one blue. */
    private val themeColors = listOf(
        "primary_hex_app_color", "primary_hex_app_background_color", "primary_hex_app_text_color", "primary_hex_app_icon_color",
        "active_text_hex_color", "active_button_hex_text_color", "sidebar_hex_icon_color", "sidebar_share_button_hex_background_color",
        "sidebar_share_button_hex_text_color", "sidebar_hex_text_color", "sidebar_hex_bg_color", "sidebar_hex_powered_by_text_color",
        "sidebar_hex_negative_price_color", "sidebar_hex_positive_price_color", "topup_active_button_color", "zone_badge_background_color",
        "zone_badge_text_color", "map_top_bar_reservation_background_color", "map_top_bar_add_balance_background_color",
        "map_side_buttons_bg_color", "map_side_buttons_icon_color", "scan_to_ride_button_bg_color", "scan_to_ride_button_icon_color",
        "map_user_pin_color", "active_map_filter_color",
    )

    private fun loadApp(r: Request): Any {
        r.required("device_id")
        val lat = r.double("user_latitude") ?: 0.0
        // "0": inside the service area, keep sending locations; anything else pauses the pings.
        return mapOf("status" to if (lat in 56.0..58.0) "0" else "1")
    }

    private fun localization(r: Request): Any {
        val code = r.required("code").uppercase()
        val table = localizations[code] ?: throw HttpError(400, mapOf("message" to "Unknown language $code"))
        val since = r.param("date_updated")
        return mapOf("date_updated" to "2026-01-01 00:00:00", "code" to code, "localization" to if (since != null && since >= "2026-01-01 00:00:00") emptyMap() else table)
    }

    // ---- vehicles and rides

    private fun vehicle(id: Int): Vehicle = vehicles.firstOrNull { it.id == id } ?: throw HttpError(400, mapOf("message" to "Vehicle $id not found"))

    private fun vehicleJson(v: Vehicle, u: User?): Map<String, Any?> = mapOf(
        "id" to v.id, "name" to v.name, "nr" to v.nr, "battery_level" to v.battery, "coordinates" to mapOf("latitude" to v.lat, "longitude" to v.lng),
        "model_id" to v.modelId, "type" to if (v.modelId == 2) "BIKE" else "SCOOTER", "allow_pause" to true,
        "is_paused" to (u != null && v.id in u.pausedVehicleIds), "is_active_ride" to (u != null && v.id in u.rideVehicleIds),
        "left_reservation_seconds" to if (u != null && u.reservedVehicleId == v.id) 900 else null,
    )

    private fun busy(v: Vehicle): Boolean = users.any { v.id in it.rideVehicleIds || it.reservedVehicleId == v.id }

    private fun vehiclesJson(r: Request): Any {
        val u = me(r)
        val fleet = r.int("user_fleet_id")
        val visible = vehicles.filter { (fleet == null || fleet == 0 || it.fleetId == fleet) && (!busy(it) || it.id in u.rideVehicleIds || it.id == u.reservedVehicleId) }
        return mapOf(
            "active_vehicle_ids" to u.rideVehicleIds, "vehicles" to visible.map { vehicleJson(it, u) }, "fleets" to u.fleetIds.map { mapOf("id" to it, "title" to fleetTitles[it]) },
            "show_add_balance_bar" to (u.balanceCents <= 0), "left_reservation_seconds" to if (u.reservedVehicleId != null) 900 else null,
            "zone_update_timestamp" to 1700000000, "selected_payment_method" to selectedMethod(u),
        )
    }

    /** The pricing of the vehicle asked for (category_id is its id): its model's unlock fee and minute price. */
    private fun pricing(r: Request): Any {
        me(r)
        if (r.param("category_id") == null && r.param("duration_id") != null) return rentalPricing(r)
        val v = vehicle(r.int("category_id") ?: throw HttpError(400, mapOf("message" to "category_id is required")))
        val minuteCents = if (v.modelId == 2) 15L else 25L
        return mapOf(
            "pricing_data" to listOf(
                mapOf("price" to mapOf("title" to "Unlock", "info" to money(100)), "sub_pricing" to emptyList<Any>()),
                mapOf("price" to mapOf("title" to "Minute", "info" to money(minuteCents)), "sub_pricing" to listOf(mapOf("title" to "Paused", "info" to money(minuteCents / 5)))),
            ),
            "additional_info" to listOf("${v.name}: prices include VAT"),
            "pricing_packages" to emptyList<Any>(),
        )
    }

    private fun vehicleStatus(r: Request): Any {
        val u = me(r)
        val code = r.param("scooter_code")
        val v = if (code != null) vehicles.firstOrNull { it.nr.equals(code, ignoreCase = true) } ?: throw HttpError(400, mapOf("message" to "No vehicle with code $code"))
        else vehicles.firstOrNull { it.id == r.int("scooter_id") } ?: return mapOf("message" to null, "scooter" to u.reservedVehicleId?.let { vehicleJson(vehicle(it), u) })
        return mapOf("scooter" to vehicleJson(v, u), "is_available" to (!busy(v) || u.reservedVehicleId == v.id), "selected_payment_method" to selectedMethod(u))
    }

    private fun reserve(r: Request): Any {
        val u = me(r)
        val v = vehicle(r.int("scooter_id") ?: throw HttpError(400, mapOf("message" to "scooter_id is required")))
        if (busy(v) && u.reservedVehicleId != v.id) throw HttpError(400, mapOf("message" to "${v.name} is not available"))
        if (u.balanceCents <= 0 && !u.cardSaved) return mapOf("message" to "Top up your wallet to reserve", "action_open_wallet" to true)
        u.reservedVehicleId = v.id
        return mapOf("left_reservation_seconds" to 900)
    }

    private fun startRide(r: Request): Any {
        val u = me(r)
        val v = vehicle(r.int("scooter_id") ?: throw HttpError(400, mapOf("message" to "scooter_id is required")))
        if (busy(v) && u.reservedVehicleId != v.id) throw HttpError(400, mapOf("message" to "${v.name} is not available"))
        if (u.balanceCents <= 0 && !u.cardSaved) throw HttpError(400, mapOf("message" to "Not enough money in the wallet", "action_open_wallet" to true))
        if (u.reservedVehicleId == v.id) u.reservedVehicleId = null
        u.rideVehicleIds += v.id
        return mapOf("vehicle" to vehicleJson(v, u), "addons" to emptyList<Any>(), "max_allowed_vehicles_per_user" to 2)
    }

    private fun continueRide(r: Request): Any {
        val u = me(r)
        val id = r.int("scooter_id")
        if (id == null || id !in u.pausedVehicleIds) throw HttpError(400, mapOf("message" to "Ride on $id is not paused"))
        u.pausedVehicleIds -= id
        return mapOf("status" to 1)
    }

    private fun endRide(r: Request): Any {
        val u = me(r)
        val id = r.int("scooter_id") ?: throw HttpError(400, mapOf("message" to "scooter_id is required"))
        if (id !in u.rideVehicleIds) throw HttpError(400, mapOf("message" to "No ride on $id"))
        val photos = r.list("park_proof_files").size
        val price = 100L + 25L * 4
        u.rideVehicleIds -= id
        u.pausedVehicleIds -= id
        u.balanceCents -= price
        val rideId = ++nextId
        u.history += mapOf("id" to rideId, "info" to "${vehicle(id).name}, $photos photo(s)", "price" to money(price), "date" to "2026-01-01", "vehicle_nr" to vehicle(id).nr,
            "invoice_url" to "http://127.0.0.1:$port/invoices/$rideId", "waypoints" to listOf(mapOf("latitude" to vehicle(id).lat, "longitude" to vehicle(id).lng)))
        return mapOf("total_paid" to money(price), "payment_info" to "Wallet", "active_ride_id" to rideId)
    }

    private fun rate(r: Request): Any {
        val rating = r.int("rating") ?: throw HttpError(400, mapOf("message" to "rating is required"))
        if (rating !in 1..5) throw HttpError(400, mapOf("message" to "Rating must be 1 to 5"))
        return mapOf("status" to 1)
    }

    private fun history(r: Request): Any {
        val all = me(r).history.reversed()
        val page = (r.int("page") ?: 1).coerceAtLeast(1)
        val size = 10
        return mapOf("history" to all.drop((page - 1) * size).take(size), "page" to mapOf("has_next" to (all.size > page * size)))
    }

    private fun invoice(r: Request, id: String): Any {
        val u = me(r)
        if (u.history.none { it["id"].toString() == id }) throw HttpError(404, mapOf("message" to "No invoice $id"))
        return "%PDF-1.4 invoice $id for ${u.name}".toByteArray()
    }

    // ---- zones

    private fun area() = mapOf("type" to "Polygon", "coordinates" to listOf(listOf(listOf(24.0, 56.9), listOf(24.2, 56.9), listOf(24.2, 57.0), listOf(24.0, 56.9))))

    private fun zones(r: Request): Any {
        val fleet = r.required("fleet_id")
        return mapOf("zones" to listOf(mapOf("id" to fleet.toInt() * 10, "area" to area(), "color" to "#3300FF00", "vehicle_types" to listOf("SCOOTER"), "timezone" to "Europe/Riga")), "zone_update_timestamp" to 1700000000)
    }

    // ---- payments

    private fun money(cents: Long) = String.format(java.util.Locale.US, "%.2f EUR", cents / 100.0)

    private fun selectedMethod(u: User) = if (u.defaultPaymentMethodId == "card" && u.cardSaved) mapOf("title" to "Visa 4242", "action" to "CARD", "payment_method_id" to "card")
        else mapOf("title" to "Wallet ${money(u.balanceCents)}", "action" to "WALLET", "payment_method_id" to "wallet")

    private fun paymentMethods(r: Request): Any {
        val u = me(r)
        val methods = mutableListOf(mapOf("id" to "wallet", "title" to "Wallet", "is_editable" to false, "payment_provider" to "WALLET", "payment_info" to money(u.balanceCents)))
        if (u.cardSaved) methods += mapOf("id" to "card", "title" to "Visa 4242", "is_editable" to true, "payment_provider" to "STRIPE")
        return mapOf("payment_methods" to methods, "selected_payment_method_id" to u.defaultPaymentMethodId,
            "add_payment_methods" to listOf(mapOf("title" to "Add card", "payment_provider" to "STRIPE", "action" to "ADD_CARD", "amount" to 0, "external_browser_flow" to false, "icon" to "card")),
            "merchant_name" to "Rider", "payment_country_code" to "LV", "payment_currency_code" to "EUR", "selected_payment_method" to selectedMethod(u))
    }

    private fun wallet(r: Request): Any {
        val u = me(r)
        return mapOf("options" to listOf(500, 1000, 2000).map { mapOf("price" to money(it.toLong()), "value" to it, "payment_currency_code" to "EUR", "payment_country_code" to "LV") },
            "default_option" to 1000, "is_auto_topup_enabled" to u.autoTopUp, "merchant_name" to "Rider (${r.required("flow")})", "is_topup_flow_enabled" to true,
            "payment_provider" to "STRIPE", "stripe_public_key" to "pk_test_standin", "selected_payment_method_info" to money(u.balanceCents))
    }

    private fun stripeCharge(r: Request): Any {
        val u = me(r)
        r.param("payment_intent_id")?.let { return mapOf("message" to "Payment $it confirmed", "requires_action" to false) }
        val amount = r.param("amount")?.toLongOrNull() ?: throw HttpError(400, mapOf("message" to "amount is required"))
        if (amount <= 0) throw HttpError(400, mapOf("message" to "Amount must be positive"))
        val method = r.param("payment_method_id") ?: return mapOf("secret" to "pi_${++nextId}_secret_${r.param("type")}")
        if (method != "card" || !u.cardSaved) throw HttpError(400, mapOf("message_title" to "Payment failed", "message" to "No saved card", "action_open_payment_method" to true))
        u.balanceCents += amount
        return mapOf("message" to "${money(amount)} added", "requires_action" to false)
    }

    private fun requestPaymentPage(r: Request, provider: String): Any {
        val u = me(r)
        val amount = r.param("amount")?.toLongOrNull() ?: throw HttpError(400, mapOf("message" to "amount is required"))
        // The provider's page would charge the amount; the stand-in books it at once.
        u.balanceCents += amount
        return mapOf("payment_page_url" to "http://127.0.0.1:$port/pay/$provider/${++nextId}", "external_browser_flow" to (provider == "ideal"))
    }

    // ---- taxi

    private val places = listOf(Triple("Old Town", 56.9475, 24.1069), Triple("Airport", 56.9236, 23.9711), Triple("Central Station", 56.9466, 24.1213))

    private fun placeToken(title: String) = "place-" + title.lowercase().replace(' ', '-')

    private fun placeTitle(token: String) = places.firstOrNull { placeToken(it.first) == token }?.first ?: token

    private fun distance(a: Double, b: Double, c: Double, d: Double) = (a - c) * (a - c) + (b - d) * (b - d)

    private fun taxiClasses(r: Request): Any {
        me(r)
        val waypoints = r.list("waypoints")
        if (waypoints.size < 2) throw HttpError(400, mapOf("message_title" to "Route", "message" to "Choose where to go"))
        val legs = waypoints.size - 1
        return mapOf("classes" to listOf(mapOf("id" to 1, "title" to "Standard", "image_url" to "", "price" to "${5 * legs}.00 EUR", "token" to "class-1|${waypoints.joinToString("|")}", "is_active" to true),
            mapOf("id" to 2, "title" to "Comfort", "image_url" to "", "price" to "${8 * legs}.00 EUR", "token" to "class-2|${waypoints.joinToString("|")}", "is_active" to true)),
            "waypoints" to waypoints.mapNotNull { t -> places.firstOrNull { placeToken(it.first) == t }?.let { listOf(it.second, it.third) } },
            "selected_payment_method" to selectedMethod(me(r)))
    }

    private fun taxiRequest(r: Request): Any {
        val u = me(r)
        val token = r.required("token")
        if (u.taxiRideId != null) throw HttpError(400, mapOf("message_title" to "Taxi", "message" to "You already have a ride"))
        val date = r.param("scheduled_date").orEmpty()
        val ride = TaxiRide(++nextId, u.id, token.split('|').drop(1), date, r.param("scheduled_time").orEmpty(), if (date.isEmpty()) "RIDE_REQUESTED" else "SCHEDULED_RIDE")
        taxiRides += ride
        if (date.isEmpty()) u.taxiRideId = ride.id
        return mapOf("ride_id" to ride.id, "scheduled_ride" to date.isNotEmpty())
    }

    private fun taxiRide(r: Request): Any {
        val u = me(r)
        val ride = taxiRides.firstOrNull { it.id == (r.int("ride_id") ?: u.taxiRideId) && it.userId == u.id }
            ?: return mapOf("ride" to null, "next_request_seconds" to 10)
        return mapOf("ride" to mapOf("id" to ride.id, "status" to ride.status, "waypoints" to ride.waypoints.map { t -> places.first { placeToken(it.first) == t }.let { mapOf("title" to it.first, "coordinates" to mapOf("latitude" to it.second, "longitude" to it.third)) } },
            "route_waypoints" to if (r.param("route_waypoints_required") == "true") ride.waypoints.map { t -> places.first { placeToken(it.first) == t }.let { listOf(it.second, it.third) } } else null),
            "next_request_seconds" to 5)
    }

    private fun cancelTaxi(r: Request, scheduled: Boolean): Any? {
        val u = me(r)
        val ride = taxiRides.firstOrNull { it.id == r.int("ride_id") && it.userId == u.id } ?: throw HttpError(400, mapOf("message" to "No such ride"))
        ride.status = if (scheduled) "RIDE_CANCELED_BY_CUSTOMER_BEFORE_ACCEPT" else "RIDE_CANCELED_BY_CUSTOMER_BEFORE_ARRIVE"
        if (u.taxiRideId == ride.id) u.taxiRideId = null
        return if (scheduled) mapOf("status" to 1, "scheduled_ride_info" to "Ride ${ride.id} cancelled") else null
    }

    // ---- subscriptions

    private fun subscriptionsJson(r: Request): Any {
        val u = me(r)
        r.required("fleet_id")
        return mapOf("is_faq_available" to true, "active_subscription_flow" to u.subscriptionIds.isNotEmpty(),
            "subscriptions" to subscriptions.filter { it["id"] !in u.subscriptionIds }, "subaccounts" to listOf(mapOf("id" to 1, "title" to "Riga")), "selected_subaccount_id" to (r.int("subaccount_id") ?: 1))
    }

    private fun purchase(r: Request): Any {
        val u = me(r)
        val sub = subscriptions.firstOrNull { it["id"] == r.int("subscription_id") } ?: throw HttpError(400, mapOf("message" to "No such subscription"))
        val amount = (sub["amount"] as Int).toLong()
        if (u.balanceCents < amount) throw HttpError(400, mapOf("action" to "TOP_UP", "message_title" to "Not enough money", "message" to "Top up ${money(amount - u.balanceCents)}", "amount" to amount - u.balanceCents))
        u.balanceCents -= amount
        u.subscriptionIds += sub["id"] as Int
        return mapOf("status" to 1)
    }

    // ---- rental

    /** A rental zone: where cars are picked up, and the zones a car from here may be returned to. */
    private data class RentZone(val id: Int, val title: String, val returnZoneIds: List<Int>, val lat: Double, val lng: Double)

    /** A car model the rental offers, priced per started day. */
    private data class RentModel(val id: Int, val name: String, val dayCents: Long, val extras: List<String>)

    /** One rental car, parked in its pick-up zone. */
    private data class RentCar(val id: Int, val nr: String, val modelId: Int, val zoneId: Int)

    private data class RentAddon(val id: Int, val title: String, val cents: Long, val description: String)

    /** A booking, then the rental itself (status BOOKED, then RIDE). */
    data class RentalBooking(
        val id: Int, val carId: Int, val modelId: Int, val pickupZoneId: Int, val returnZoneId: Int,
        val pickupDate: String, val returnDate: String, val addonIds: List<Int>, val packageId: Int?,
        val totalCents: Long, val paidFromWallet: Boolean, var status: String = "BOOKED", var paused: Boolean = false,
    )

    private val rentZones = listOf(RentZone(11, "Airport", listOf(12), 56.9236, 23.9711), RentZone(12, "Old Town", listOf(12), 56.9475, 24.1069))
    private val rentModels = listOf(RentModel(31, "Compact", 3000, listOf("5 seats", "Manual")), RentModel(32, "Van", 5500, listOf("9 seats", "Automatic")))
    private val rentCars = listOf(RentCar(931, "LV-931", 31, 11), RentCar(932, "LV-932", 32, 12))
    private val rentAddons = listOf(RentAddon(41, "Child seat", 500, "A child seat fitted before pick-up"), RentAddon(42, "Snow chains", 800, "Chains in the boot"))
    /** A package replaces the day price: (id, title, days, price in cents). */
    private val rentPackages = listOf(Triple(51, "Weekend", 3) to 7000L)

    /** Every booking made, the ended and cancelled ones too (the stand-in's own record). */
    val bookings: MutableList<RentalBooking> = Collections.synchronizedList(mutableListOf())

    /** Books a top-up the rider paid outside the app (a test's own call): adds [cents] to the wallet of the user with that phone. */
    fun credit(phone: String, cents: Long) = synchronized(lock) { users.first { it.phone == phone }.balanceCents += cents }

    private fun rentZoneJson(z: RentZone) = mapOf("id" to z.id, "area" to area(), "color" to "#33FF8800", "badge" to mapOf("id" to z.id, "title" to z.title, "coordinates" to mapOf("latitude" to z.lat, "longitude" to z.lng)),
        "return_zones_ids" to z.returnZoneIds, "timezone" to "Europe/Riga", "vehicle_types" to listOf("CAR"), "timezone_info" to "Times are Riga time")

    private fun rentZone(id: Int?): RentZone = rentZones.firstOrNull { it.id == id } ?: throw HttpError(400, mapOf("message" to "No rental zone $id"))

    /**
     * The date ranges the rental accepts: ISO local date-times, the return after the pick-up, at
     * least one day and at most 30 days long. Answers the range's length in started days.
     */
    private fun rentDates(r: Request): Long {
        val start = runCatching { java.time.LocalDateTime.parse(r.required("pick_up_date")) }.getOrNull()
        val end = runCatching { java.time.LocalDateTime.parse(r.required("return_date")) }.getOrNull()
        if (start == null || end == null) throw HttpError(400, mapOf("message" to "Dates must be like 2026-03-05T10:00:00"))
        if (!end.isAfter(start)) throw HttpError(400, mapOf("message" to "Return must be after pick-up"))
        val minutes = java.time.Duration.between(start, end).toMinutes()
        if (minutes < 24 * 60) throw HttpError(400, mapOf("message" to "A rental lasts at least one day"))
        if (minutes > 30 * 24 * 60) throw HttpError(400, mapOf("message" to "A rental lasts at most 30 days"))
        return (minutes + 24 * 60 - 1) / (24 * 60)
    }

    private fun overlaps(b: RentalBooking, start: String, end: String) = b.status != "ENDED" && b.status != "CANCELLED" && b.pickupDate < end && start < b.returnDate

    /** The cars parked at the pick-up zone and not booked for an overlapping range. */
    private fun freeCars(pickup: RentZone, start: String, end: String) =
        rentCars.filter { car -> car.zoneId == pickup.id && bookings.none { it.carId == car.id && overlaps(it, start, end) } }

    private fun price(model: RentModel, days: Long, addonIds: List<Int>, packageId: Int?): Long {
        val pack = rentPackages.firstOrNull { it.first.first == packageId }
        val base = if (pack != null) pack.second + model.dayCents * (days - pack.first.third).coerceAtLeast(0) else model.dayCents * days
        return base + rentAddons.filter { it.id in addonIds }.sumOf { it.cents }
    }

    private fun rentModelJson(model: RentModel, total: Long?, days: Long?) = mapOf("id" to model.id, "name" to model.name, "price" to (total?.let { money(it) } ?: "${money(model.dayCents)}/day"),
        "pricing" to "${money(model.dayCents)}/day" + (days?.let { " \u2022 $it day(s)" } ?: ""), "extras" to model.extras, "image_url" to "", "type" to "CAR", "has_pricing_packages" to true)

    private fun addonJson(a: RentAddon) = mapOf("id" to a.id, "title" to a.title, "price_info" to money(a.cents), "description" to a.description)

    private fun rentalJson(b: RentalBooking) = mapOf("id" to b.id, "pick_up_date" to b.pickupDate, "return_date" to b.returnDate, "pick_up_zone_title" to rentZone(b.pickupZoneId).title,
        "return_zone_title" to rentZone(b.returnZoneId).title, "vehicle_id" to b.carId, "vehicle_model" to rentModelJson(rentModels.first { it.id == b.modelId }, b.totalCents, null), "status" to b.status)

    private fun rentCarJson(b: RentalBooking): Map<String, Any?> {
        val car = rentCars.first { it.id == b.carId }
        val zone = rentZone(car.zoneId)
        return mapOf("id" to car.id, "name" to car.nr, "nr" to car.nr, "coordinates" to mapOf("latitude" to zone.lat, "longitude" to zone.lng), "model_id" to car.modelId, "type" to "CAR",
            "allow_pause" to true, "is_paused" to b.paused, "is_active_ride" to (b.status == "RIDE"), "addons" to b.addonIds)
    }

    private fun availableCars(r: Request): Any {
        me(r)
        val pickup = rentZone(r.int("pick_up_location"))
        val ret = rentZone(r.int("return_location"))
        if (ret.id !in pickup.returnZoneIds) throw HttpError(400, mapOf("message" to "Cars from ${pickup.title} can't be returned to ${ret.title}"))
        val days = rentDates(r)
        val start = r.required("pick_up_date"); val end = r.required("return_date")
        val models = freeCars(pickup, start, end).map { it.modelId }.distinct().map { id -> rentModels.first { it.id == id } }
        return mapOf("vehicle_models" to models.map { rentModelJson(it, it.dayCents * days, days) }, "localized_title" to "${models.size} car(s) at ${pickup.title}")
    }

    private fun modelDetails(r: Request): Any {
        val u = me(r)
        val model = rentModels.firstOrNull { it.id == r.int("model_id") } ?: throw HttpError(400, mapOf("message" to "No car model ${r.param("model_id")}"))
        val days = rentDates(r)
        val addonIds = r.list("addons").mapNotNull { it.toDoubleOrNull()?.toInt() }
        val packageId = r.int("pricing_package_id")
        return mapOf("vehicle_model" to rentModelJson(model, price(model, days, addonIds, packageId), days), "addons" to rentAddons.map { addonJson(it) },
            "selected_payment_method" to selectedMethod(u), "pricing_package_id" to packageId)
    }

    /** Books a free car of the model for the range and charges the price to the wallet (or the saved card). */
    private fun book(r: Request): Any {
        val u = me(r)
        if (u.booking != null) throw HttpError(400, mapOf("message" to "You already have a booking", "error" to "booking_active"))
        val pickup = rentZone(r.int("pick_up_location"))
        val ret = rentZone(r.int("return_location"))
        if (ret.id !in pickup.returnZoneIds) throw HttpError(400, mapOf("message" to "Cars from ${pickup.title} can't be returned to ${ret.title}"))
        val days = rentDates(r)
        val start = r.required("pick_up_date"); val end = r.required("return_date")
        val model = rentModels.firstOrNull { it.id == r.int("vehicle_model") } ?: throw HttpError(400, mapOf("message" to "No car model ${r.param("vehicle_model")}"))
        val car = freeCars(pickup, start, end).firstOrNull { it.modelId == model.id }
            ?: throw HttpError(400, mapOf("message" to "No ${model.name} is free then", "action" to "REFRESH"))
        val addonIds = r.list("addons").mapNotNull { it.toDoubleOrNull()?.toInt() }
        val packageId = r.int("pricing_package_id")
        val total = price(model, days, addonIds, packageId)
        val byCard = r.param("payment_method_id") == "card" && u.cardSaved
        if (!byCard && u.balanceCents < total) throw HttpError(400, mapOf("message" to "Top up ${money(total - u.balanceCents)} to book", "action_open_wallet" to true))
        if (!byCard) u.balanceCents -= total
        val booking = RentalBooking(++nextId, car.id, model.id, pickup.id, ret.id, start, end, addonIds, packageId, total, !byCard)
        bookings += booking
        u.booking = booking
        return mapOf("rental" to rentalJson(booking), "vehicle" to rentCarJson(booking))
    }

    /**
     * The rental's pricing sheet (the pricing call with the model as duration_id, as the rental
     * pricing screen sends it): the day price of the model and the packages it can be booked with.
     */
    private fun rentalPricing(r: Request): Any {
        val model = rentModels.firstOrNull { it.id == r.int("duration_id") } ?: throw HttpError(400, mapOf("message" to "No car model ${r.param("duration_id")}"))
        return mapOf(
            "pricing_data" to listOf(mapOf("price" to mapOf("title" to "Day", "info" to money(model.dayCents)), "sub_pricing" to emptyList<Any>())),
            "additional_info" to listOf("${model.name}: ${r.param("start_time") ?: ""} to ${r.param("end_time") ?: ""}"),
            "pricing_packages" to rentPackages.map { (p, cents) -> mapOf("id" to p.first, "title" to p.second, "price" to money(cents), "subtitle" to "${p.third} days", "is_active" to false) },
        )
    }

    /** The settings of the Rental mode: its entry in the home's mode switcher and the calendar's steps. */
    private fun rentalSettings() = mapOf(
        "flow" to listOf(mapOf("type" to "SHARING", "icon_url" to "", "title_key" to "flow.sharing"), mapOf("type" to "TAXI", "icon_url" to "", "title_key" to "flow.taxi"), mapOf("type" to "RENTAL", "icon_url" to "", "title_key" to "flow.rental")),
        "rental_max_calendar_days" to 30, "rental_calendar_time_frame_minutes" to 30, "rental_min_calendar_minutes" to 24 * 60,
    )

    /** Cancels a booking that has not started; what the wallet paid goes back to it. */
    private fun cancelBooking(r: Request): Any {
        val u = me(r)
        val b = u.booking ?: throw HttpError(400, mapOf("message" to "No booking"))
        if (b.status != "BOOKED") throw HttpError(400, mapOf("message" to "The rental has started"))
        b.status = "CANCELLED"
        if (b.paidFromWallet) u.balanceCents += b.totalCents
        u.booking = null
        return mapOf("replace_me" to "Booking ${b.id} cancelled")
    }

    private fun rentalOf(r: Request): RentalBooking? {
        val id = r.int("scooter_id") ?: return null
        if (rentCars.none { it.id == id }) return null
        val b = me(r).booking
        if (b == null || b.carId != id) throw HttpError(400, mapOf("message" to "This car is not booked by you", "error" to "rental_ended"))
        return b
    }

    /** The status of a rental car: it can be started (or ended) by the rider who booked it. */
    private fun rentalCarStatus(r: Request): Any? {
        val b = rentalOf(r) ?: return null
        return mapOf("scooter" to rentCarJson(b), "is_available" to true, "selected_payment_method" to selectedMethod(me(r)), "end_ride_photos" to emptyList<Any>())
    }

    private fun startRental(r: Request): Any? {
        val b = rentalOf(r) ?: return null
        if (b.status != "BOOKED") throw HttpError(400, mapOf("message" to "The rental has already started"))
        b.status = "RIDE"
        return mapOf("vehicle" to rentCarJson(b), "addons" to emptyList<Any>(), "max_allowed_vehicles_per_user" to 1)
    }

    /** Locks ([paused]) or unlocks a rental car during the rental; false when the car is no rental car. */
    private fun pauseRental(r: Request, paused: Boolean): Boolean {
        val b = rentalOf(r) ?: return false
        if (b.status != "RIDE") throw HttpError(400, mapOf("message" to "The rental has not started"))
        if (b.paused == paused) throw HttpError(400, mapOf("message" to if (paused) "The car is locked already" else "The car is not locked"))
        b.paused = paused
        return true
    }

    /** Ends the rental: the car is back, the booking goes to the rider's history. */
    private fun endRental(r: Request): Any? {
        val b = rentalOf(r) ?: return null
        if (b.status != "RIDE") throw HttpError(400, mapOf("message" to "The rental has not started"))
        val u = me(r)
        b.status = "ENDED"
        u.booking = null
        u.history += mapOf("id" to b.id, "info" to "${rentModels.first { it.id == b.modelId }.name}, ${rentZone(b.pickupZoneId).title} to ${rentZone(b.returnZoneId).title}", "price" to money(b.totalCents),
            "date" to b.pickupDate.take(10), "vehicle_nr" to rentCars.first { it.id == b.carId }.nr, "invoice_url" to "http://127.0.0.1:$port/invoices/${b.id}", "waypoints" to emptyList<Any>())
        return mapOf("total_paid" to money(b.totalCents), "payment_info" to if (b.paidFromWallet) "Wallet" else "Visa 4242", "active_ride_id" to b.id)
    }

    // ---- loyalty, tutorials, support

    private val levels = listOf(1 to "Bronze", 2 to "Silver").map { (id, title) -> mapOf("id" to id, "title" to title, "description" to "$title level", "goal" to "${id * 10} rides", "duration" to "30 days", "reward" to "${id * 5}% off") }

    private fun activeLevel(u: User) = u.loyaltyLevelId?.let { id -> levels.firstOrNull { it["id"] == id }?.let { mapOf("level_id" to id, "progress_info" to "0 of ${it["goal"]}", "join_id" to id * 100 + u.id) } }

    private fun loyalty(u: User) = mapOf("levels" to levels, "active_level" to activeLevel(u), "info" to "Ride more to level up")

    private fun tutorialSteps(flow: String, what: String) = listOf(1, 2).map { mapOf("id" to it, "step_nr" to it, "type" to "IMAGE", "title" to "$flow $what step $it", "url" to "") }

    private fun supportScreen(r: Request): Any {
        val flow = r.required("flow")
        val language = r.headers["language"] ?: "EN"
        return mapOf("items" to listOf(
            mapOf("type" to "tutorial", "title" to "How to ride ($flow)", "icon" to "tutorial", "iconTint" to "#000000"),
            mapOf("type" to "web", "title" to "FAQ", "icon" to "help", "iconTint" to "#000000", "data" to mapOf("title" to "FAQ", "url" to "https://rider.example/faq?lang=$language")),
            mapOf("type" to "email", "title" to "Write to us", "icon" to "mail", "iconTint" to "#000000", "data" to mapOf("email" to "support@rider.example")),
            mapOf("type" to "call", "title" to "Call us", "icon" to "call", "iconTint" to "#000000", "data" to mapOf("phone" to "+37120000000")),
            mapOf("type" to "videochat", "title" to "Video chat", "icon" to "chat", "iconTint" to "#000000"),
        ))
    }

    // ---- request parsing

    private fun parseForm(text: String, into: MutableMap<String, MutableList<String>>) {
        if (text.isEmpty()) return
        for (pair in text.split('&')) {
            val name = URLDecoder.decode(pair.substringBefore('='), "UTF-8")
            val value = URLDecoder.decode(pair.substringAfter('=', ""), "UTF-8")
            into.getOrPut(name) { mutableListOf() } += value
        }
    }

    /** Text parts by name; a file part's name maps to its file name (one entry per file). */
    private fun parseMultipart(body: ByteArray, boundary: String, into: MutableMap<String, MutableList<String>>) {
        val text = String(body, Charsets.ISO_8859_1)
        for (part in text.split("--$boundary")) {
            val headerEnd = part.indexOf("\r\n\r\n")
            if (headerEnd < 0) continue
            val head = part.substring(0, headerEnd)
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
            val fileName = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
            val content = part.substring(headerEnd + 4).removeSuffix("\r\n")
            into.getOrPut(name) { mutableListOf() } += fileName ?: String(content.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8)
        }
    }

    @Suppress("unused")
    private fun drain(stream: java.io.InputStream): ByteArray = ByteArrayOutputStream().also { stream.copyTo(it) }.toByteArray()
}
