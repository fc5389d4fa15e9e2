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
        var booking: Map<String, Any?>? = null,
        var loyaltyLevelId: Int? = null,
        var defaultPaymentMethodId: String = "wallet",
    )

    private data class Vehicle(val id: Int, val nr: String, val name: String, val lat: Double, val lng: Double, val battery: Int, val modelId: Int, val fleetId: Int, val stationId: Int? = null)

    /** A docking station of the map (its bikes carry its id). */
    private data class Station(val id: Int, val title: String, val lat: Double, val lng: Double, val totalSlots: Int, val types: List<String>, val fleetId: Int)

    private data class TaxiRide(val id: Int, val userId: Int, val waypoints: List<String>, val scheduledDate: String, val scheduledTime: String, var status: String)

    private val moshi = Moshi.Builder().build()
    private val mapAdapter = moshi.adapter<Map<String, Any?>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
    private val random = SecureRandom()
    private val lock = Any()

    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** Every request received, oldest first. */
    val calls: MutableList<Call> = Collections.synchronizedList(mutableListOf())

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
        Vehicle(202, "B202", "Bike B202", 56.9482, 24.1071, 18, 2, 1, stationId = 501),
        // Far from the others (Tallinn): not near a rider in Riga.
        Vehicle(301, "C301", "Scooter C301", 59.4370, 24.7536, 91, 1, 1),
    )
    private val stations = mutableListOf(
        Station(501, "Central station", 56.9482, 24.1071, 10, listOf("BIKE"), 1),
    )

    /** An add-on a vehicle model offers (the vehicles' answer lists them; each vehicle names its ids). */
    private data class Addon(val id: Int, val title: String, val cents: Long, val description: String, val modelIds: List<Int>)
    private val addons = listOf(Addon(5, "Helmet", 100, "A helmet in the box", listOf(1)), Addon(6, "Child seat", 200, "A seat on the rack", listOf(2)))

    /** How far the map's vehicles and stations may be from the position the app asks with. */
    private val nearMeters = 5_000.0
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
            "GET user/vehicle/status" -> vehicleStatus(r)
            "POST user/vehicle/reserve" -> reserve(r)
            "POST user/vehicle/reservation/cancel" -> me(r).let { u -> val had = u.reservedVehicleId != null; u.reservedVehicleId = null; mapOf("status" to if (had) 1 else 0) }
            "GET user/vehicle/reserved" -> me(r).let { u -> mapOf("scooter" to u.reservedVehicleId?.let { vehicleJson(vehicle(it), u) }, "addons" to emptyList<Any>()) }
            "POST user/ride/start" -> startRide(r)
            "POST user/ride/pause" -> me(r).let { u -> val id = r.int("scooter_id"); if (id !in u.rideVehicleIds) throw HttpError(400, mapOf("message" to "No ride on $id")); u.pausedVehicleIds += id!!; null }
            "POST user/ride/continue" -> continueRide(r)
            "POST user/ride/location" -> mapOf("total_paid" to null, "payment_info" to null, "active_ride_id" to (me(r).rideVehicleIds.firstOrNull { it == r.int("scooter_id") } ?: throw HttpError(400, mapOf("message" to "No ride on ${r.param("scooter_id")}"))))
            "POST user/ride/end" -> endRide(r)
            "GET user/rides" -> me(r).let { u -> mapOf("vehicles" to u.rideVehicleIds.filter { r.list("vehicle_ids").isEmpty() || it.toString() in r.list("vehicle_ids") }.map { vehicleJson(vehicle(it), u) }, "action_insufficient_funds" to (u.balanceCents < 0), "max_allowed_vehicles_per_user" to 2) }
            "GET user/vehicle/pricing" -> pricing(r)
            "POST user/ride/rate" -> rate(r)
            // RentApi
            "GET user/rent/zones" -> mapOf("zones" to listOf(rentZone(11, "Airport", listOf(11, 12)), rentZone(12, "Old Town", listOf(11))))
            "POST user/rent/date/validate" -> { if (r.required("pick_up_date") >= r.required("return_date")) throw HttpError(400, mapOf("message" to "Return must be after pick-up")); null }
            "POST user/rent/available/cars" -> mapOf("vehicle_models" to listOf(rentModel(31), rentModel(32)), "localized_title" to "Cars from ${r.required("pick_up_date")}")
            "POST user/rent/model/details" -> mapOf("vehicle_model" to rentModel(r.int("model_id") ?: r.int("vehicle_model") ?: 31), "addons" to emptyList<Any>(), "selected_payment_method" to selectedMethod(me(r)))
            "POST user/rent/book" -> book(r)
            "GET user/rent/current" -> me(r).let { u -> mapOf("rental" to u.booking, "vehicle" to null, "addons" to emptyList<Any>()) }
            "POST user/rent/booking/cancel" -> me(r).let { u -> if (u.booking == null) throw HttpError(400, mapOf("message" to "No booking")); u.booking = null; mapOf("replace_me" to "cancelled") }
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
    ) + themeColors.associateWith { "1E88E5" }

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
        "model_id" to v.modelId, "type" to if (v.modelId == 2) "BIKE" else "SCOOTER", "allow_pause" to true, "dock_station_id" to v.stationId,
        "battery_info" to "${v.battery}%", "battery_mode" to when { v.battery >= 70 -> "FULL"; v.battery >= 25 -> "MEDIUM"; else -> "LOW" },
        "price_info" to "${money(100)} + ${money(if (v.modelId == 2) 15 else 25)}/min", "addons" to addons.filter { v.modelId in it.modelIds }.map { it.id },
        "is_paused" to (u != null && v.id in u.pausedVehicleIds), "is_active_ride" to (u != null && v.id in u.rideVehicleIds),
        "left_reservation_seconds" to if (u != null && u.reservedVehicleId == v.id) 900 else null,
    )

    private fun busy(v: Vehicle): Boolean = users.any { v.id in it.rideVehicleIds || it.reservedVehicleId == v.id }

    private fun vehiclesJson(r: Request): Any {
        val u = me(r)
        val fleet = r.int("user_fleet_id")
        val lat = r.double("user_latitude")
        val lng = r.double("user_longitude")
        // Asked with a position, only what is near it; without one (no fix yet), the fleet's all.
        fun near(vLat: Double, vLng: Double) = lat == null || lng == null || meters(lat, lng, vLat, vLng) <= nearMeters
        val visible = vehicles.filter { (fleet == null || fleet == 0 || it.fleetId == fleet) && (!busy(it) || it.id in u.rideVehicleIds || it.id == u.reservedVehicleId) && (near(it.lat, it.lng) || it.id in u.rideVehicleIds || it.id == u.reservedVehicleId) }
        val docks = stations.filter { (fleet == null || fleet == 0 || it.fleetId == fleet) && near(it.lat, it.lng) }.map { st ->
            mapOf("id" to st.id, "title" to st.title, "coordinates" to mapOf("latitude" to st.lat, "longitude" to st.lng), "total_slots" to st.totalSlots,
                "available_slots" to st.totalSlots - vehicles.count { it.stationId == st.id && !busy(it) }, "dock_station_configuration_id" to "dock-${st.id}", "types" to st.types)
        }
        val offered = addons.filter { a -> visible.any { it.modelId in a.modelIds } }.map { mapOf("id" to it.id, "title" to it.title, "price_info" to money(it.cents), "description" to it.description) }
        return mapOf("dock_stations" to docks, "addons" to offered,
            "active_vehicle_ids" to u.rideVehicleIds, "vehicles" to visible.map { vehicleJson(it, u) }, "fleets" to u.fleetIds.map { mapOf("id" to it, "title" to fleetTitles[it]) },
            "show_add_balance_bar" to (u.balanceCents <= 0), "left_reservation_seconds" to if (u.reservedVehicleId != null) 900 else null,
            "zone_update_timestamp" to 1700000000, "selected_payment_method" to selectedMethod(u),
        )
    }

    /** The pricing of the vehicle asked for (category_id is its id): its model's unlock fee and minute price. */
    private fun pricing(r: Request): Any {
        me(r)
        val v = vehicle(r.int("category_id") ?: throw HttpError(400, mapOf("message" to "category_id is required")))
        val minuteCents = if (v.modelId == 2) 15L else 25L
        return mapOf(
            "pricing_data" to listOf(
                mapOf("price" to mapOf("title" to "Unlock", "info" to money(100)), "sub_pricing" to emptyList<Any>()),
                mapOf("price" to mapOf("title" to "Minute", "info" to money(minuteCents)), "sub_pricing" to listOf(mapOf("title" to "Paused", "info" to money(minuteCents / 5)))),
            ),
            "additional_info" to listOf("${v.name}: prices include VAT"),
            // Minute packages of the vehicle's model: 30 and 60 minutes at 80% of the minute price.
            "pricing_packages" to listOf(30, 60).map { minutes -> mapOf("id" to v.modelId * 100 + minutes, "title" to "$minutes min", "price" to money(minuteCents * minutes * 8 / 10), "subtitle" to "$minutes minutes of riding within 24 h") },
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

    /** A closed ring (first point repeated last) around a centre, [dLat] by [dLng] degrees. */
    private fun box(lat: Double, lng: Double, dLat: Double, dLng: Double) = mapOf("type" to "Polygon", "coordinates" to listOf(listOf(
        listOf(lng - dLng, lat - dLat), listOf(lng + dLng, lat - dLat), listOf(lng + dLng, lat + dLat), listOf(lng - dLng, lat + dLat), listOf(lng - dLng, lat - dLat))))

    /**
     * The fleet's zones: a parking zone over the old town for scooters and bikes, and a no-parking
     * zone by the river for scooters (colours as hex without '#', as the app's zone colours are).
     */
    private fun zones(r: Request): Any {
        val fleet = r.required("fleet_id").toInt()
        return mapOf(
            "zones" to listOf(mapOf("id" to fleet * 10, "area" to box(56.9490, 24.1060, 0.0040, 0.0090), "color" to "21C378", "vehicle_types" to listOf("SCOOTER", "BIKE"), "timezone" to "Europe/Riga")),
            "no_parking_zones" to listOf(mapOf("id" to fleet * 10 + 1, "area" to box(56.9440, 24.1030, 0.0015, 0.0040), "color" to "FB4747", "vehicle_types" to listOf("SCOOTER"), "timezone" to "Europe/Riga")),
            "zone_update_timestamp" to 1700000000,
        )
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

    /** Metres between two positions (haversine, mean Earth radius). */
    private fun meters(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLng = Math.toRadians(lng2 - lng1)
        val h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2)
        return 2 * 6_371_000.0 * Math.asin(Math.sqrt(h))
    }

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

    private fun rentZone(id: Int, title: String, returns: List<Int>) = mapOf("id" to id, "area" to area(), "color" to "#33FF8800", "badge" to mapOf("id" to id, "title" to title, "coordinates" to mapOf("latitude" to 56.95, "longitude" to 24.1)),
        "return_zones_ids" to returns, "timezone" to "Europe/Riga", "vehicle_types" to listOf("CAR"), "timezone_info" to "EET")

    private fun rentModel(id: Int) = mapOf("id" to id, "name" to if (id == 31) "Compact" else "Van", "price" to "${id} EUR/day", "pricing" to "per day", "extras" to listOf("GPS"), "image_url" to "", "type" to "CAR")

    private fun book(r: Request): Any {
        val u = me(r)
        if (u.booking != null) throw HttpError(400, mapOf("message" to "You already have a booking"))
        if (u.balanceCents <= 0 && !u.cardSaved) throw HttpError(400, mapOf("message" to "Top up your wallet to book", "action_open_wallet" to true))
        val model = rentModel(r.int("vehicle_model") ?: 31)
        val rental = mapOf("id" to ++nextId, "pick_up_date" to r.required("pick_up_date"), "return_date" to r.required("return_date"), "vehicle_id" to 900 + (model["id"] as Int), "vehicle_model" to model, "status" to "BOOKED")
        u.booking = rental
        return mapOf("rental" to rental, "vehicle" to mapOf("id" to rental["vehicle_id"], "name" to model["name"], "coordinates" to mapOf("latitude" to 56.95, "longitude" to 24.1), "model_id" to model["id"]))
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
