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
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

class RiderBackend : AutoCloseable {

    /** One request as the stand-in received it (a JSON body in [json]). */
    data class Call(val method: String, val path: String, val params: Map<String, List<String>>, val headers: Map<String, String>, val json: Map<String, Any?>? = null)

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
        var debtCents: Long = 0,
        var savedCardId: String? = null,
        val corporateAccounts: MutableList<CorporateAccount> = mutableListOf(),
    )

    /** A rider's corporate (business) account: the values of its form and the payment method it is charged to. */
    private data class CorporateAccount(val id: Int, var fields: Map<String, String>, var paymentMethodId: String, var paymentMethodTitle: String)

    private data class Vehicle(val id: Int, val nr: String, val name: String, val lat: Double, val lng: Double, val battery: Int, val modelId: Int, val fleetId: Int, val stationId: Int? = null)

    /** A docking station of the map (its bikes carry its id). */
    private data class Station(val id: Int, val title: String, val lat: Double, val lng: Double, val totalSlots: Int, val types: List<String>, val fleetId: Int)

    private data class TaxiRide(val id: Int, val userId: Int, val waypoints: List<String>, val scheduledDate: String, val scheduledTime: String, var status: String,
        val classId: Int = 1, val paymentMethodId: String = "", val requestedAt: Long = System.currentTimeMillis(), var driver: TaxiDriver? = null, var nextWaypoint: Int = 1)

    /** A driver the taxi stand-in dispatches: where the car is and whether it is on a ride. */
    private data class TaxiDriver(val name: String, val plate: String, val model: String, val colorHex: String, val phone: String, var lat: Double, var lng: Double, var rideId: Int? = null)

    private val moshi = Moshi.Builder().build()
    private val mapAdapter = moshi.adapter<Map<String, Any?>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
    private val random = SecureRandom()
    private val lock = Any()

    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** Every request received, oldest first; copied on write, so a test can read it while requests arrive. */
    val calls: MutableList<Call> = CopyOnWriteArrayList()

    /** How many ID document photos registration asks for (0: none, the documents section is hidden). */
    @Volatile var documentUploadCount: Int = 0

    /** The oldest app version the backend still serves; older versions are told an update is required. */
    @Volatile var minimumAppVersion: String = "7.00"

    private val sentCodes = mutableMapOf<String, String>() // phone -> last code sent by "SMS"
    private val pendingPhoneTokens = mutableMapOf<String, String>() // phone token of a code request -> phone
    private val verifiedPhoneTokens = mutableMapOf<String, String>() // phone token after verify -> phone
    private val users = mutableListOf<User>()
    private val tokens = mutableMapOf<String, Int>() // session token -> user id
    private val promoCodes = mutableMapOf("RIDE5" to 500L, "SCAN5" to 500L)
    private val privateFleets = mutableMapOf("CAMPUS42" to (7 to "Campus fleet"))
    private val fleetTitles = mutableMapOf(1 to "City", 7 to "Campus fleet")
    private val vehicles = mutableListOf(
        Vehicle(101, "A101", "Scooter A101", 56.9496, 24.1052, 87, 1, 1),
        Vehicle(102, "A102", "Scooter A102", 56.9510, 24.1130, 42, 1, 1),
        Vehicle(201, "B201", "Bike B201", 56.9470, 24.1000, 64, 2, 1),
        // Jurmala's seaside, 25 km from Riga's old town: not near a rider in Riga.
        Vehicle(103, "A103", "Scooter A103", 56.9680, 23.7700, 93, 1, 1),
        Vehicle(104, "A104", "Scooter A104", 56.9683, 23.7712, 71, 1, 1),
        Vehicle(203, "B203", "Bike B203", 56.9677, 23.7691, 58, 2, 1),
        Vehicle(105, "A105", "Scooter A105", 56.9686, 23.7720, 80, 1, 1),
        Vehicle(106, "A106", "Scooter A106", 56.9688, 23.7725, 77, 1, 1),
        Vehicle(107, "A107", "Scooter A107", 56.9690, 23.7731, 66, 1, 1),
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

    /** A sharing ride as the stand-in keeps it: when it began, its pauses (start, end; end null while paused). */
    private data class SharingRide(val userId: Int, val vehicleId: Int, val startedAt: Long, val pauses: MutableList<LongArray> = mutableListOf())
    private val sharingRides = mutableMapOf<Int, SharingRide>() // vehicle id -> its ride
    private val reservedAt = mutableMapOf<Int, Long>() // user id -> when the reservation was made
    /** Ended sharing rides: ride id -> vehicle, price, minutes ridden and paused, parking photos (file names) and the rating sent. */
    data class EndedRide(val userId: Int, val vehicleId: Int, val priceCents: Long, val rideMinutes: Long, val pausedMinutes: Long, val photos: List<String>, var rating: Int? = null, var comment: String? = null)
    val endedRides: MutableMap<Int, EndedRide> = Collections.synchronizedMap(linkedMapOf())
    /** Vehicles whose ride ends only with parking photos: id -> the photo steps' texts (title, hint). */
    private val parkingPhotoSteps = mutableMapOf(203 to listOf(listOf("Photo of the bike", "The whole bike"), listOf("Photo of the lock", "The locked wheel")))
    private val subscriptions = listOf(
        mapOf("id" to 1, "title" to "Month pass", "valid_days" to 30, "price" to "19.99 EUR", "daily_usage" to emptyList<Any>(), "daily_formatted" to "30 min/day", "vehicle_types" to listOf("SCOOTER"), "amount" to 1999, "area" to 1, "minutes" to 30),
        mapOf("id" to 2, "title" to "Week pass", "valid_days" to 7, "price" to "6.99 EUR", "daily_usage" to emptyList<Any>(), "daily_formatted" to "20 min/day", "vehicle_types" to listOf("SCOOTER", "BIKE"), "amount" to 699, "area" to 1, "minutes" to 20),
        mapOf("id" to 3, "title" to "Day pass", "valid_days" to 1, "price" to "1.99 EUR", "daily_usage" to emptyList<Any>(), "daily_formatted" to "60 min/day", "vehicle_types" to listOf("BIKE"), "amount" to 199, "area" to 2, "minutes" to 60),
    )
    private val subscriptionAreas = listOf(1 to "Riga", 2 to "Jurmala")
    /** The identity-verification dialogs' texts in each language. */
    private val verificationTexts = mapOf(
        "EN" to mapOf("alert.document.required.title" to "Verify your identity", "alert.document.required.description" to "Take a photo of your ID and a selfie before you ride.",
            "alert.document.required.confirm" to "Verify", "alert.verification.title" to "Verification in progress", "alert.verification.description" to "We are checking your documents.",
            "profile.option.document.verification" to "Identity verification"),
        "LV" to mapOf("alert.document.required.title" to "Apstipriniet identitāti", "alert.document.required.description" to "Pirms brauciena nofotografējiet dokumentu un sevi.",
            "alert.document.required.confirm" to "Apstiprināt", "alert.verification.title" to "Notiek pārbaude", "alert.verification.description" to "Mēs pārbaudām jūsu dokumentus.",
            "profile.option.document.verification" to "Identitātes pārbaude"),
    )
    private val localizations = mapOf(
        "EN" to mapOf("alert.ok" to "OK", "close.button" to "Close", "requestRide" to "Request ride", "zone.available.spots" to "%s: %d places left"),
        "LV" to mapOf("alert.ok" to "Labi", "close.button" to "Aizvērt", "requestRide" to "Pieprasīt braucienu", "zone.available.spots" to "%s: %d brīvas vietas"),
    )
    private var nextId = 1000
    /** What saving a card costs (cents): the card-saving charge the wallet and the payment methods ask for. */
    private val SAVE_CARD_CENTS = 50L

    // Stripe's servers (a billing service): a card is confirmed, and a payment intent paid, only
    // when a test's own call says so ([stripeConfirmsCard], [stripePaysIntent]).
    private val stripeConfirmedCards = mutableMapOf<String, String>() // payment method id -> card label
    private val stripePaidIntents = mutableSetOf<String>()
    private val paymentIntents = mutableMapOf<String, Triple<Int, Long, String>>() // intent id -> user, amount, type
    // Pages of the payment-pages server: page id -> user, amount, provider; paid only when a test's own call says so.
    private val paymentPages = mutableMapOf<String, Triple<Int, Long, String>>()
    private val paidPages = mutableSetOf<String>()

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

    /**
     * Where the "SMS" with a code goes: the phone number it was sent to (prefix + number) and the
     * message text. A test hands it to the device stand-in (SmsRetrieverHost); null drops it.
     */
    @Volatile var onSmsSent: ((phone: String, text: String) -> Unit)? = null

    /** The code the last code request for [phone] (prefix + number) "sent by SMS". */
    fun codeSentTo(phone: String): String? = synchronized(lock) { sentCodes[phone] }

    /** A test's own call: Stripe confirmed the card [paymentMethodId] ([label] is what the app shows for it). */
    fun stripeConfirmsCard(paymentMethodId: String, label: String) = synchronized(lock) { stripeConfirmedCards[paymentMethodId] = label }

    /** A test's own call: the rider [phone] saved the card [paymentMethodId] earlier (Stripe confirmed it; [label] is what the app shows). */
    fun savedCard(phone: String, paymentMethodId: String, label: String) = synchronized(lock) {
        stripeConfirmedCards[paymentMethodId] = label
        users.first { it.phone == phone }.let { it.savedCardId = paymentMethodId; it.cardSaved = true }
    }

    /** A test's own call: the customer paid the payment intent [intentId] at Stripe (iDEAL, Bancontact). */
    fun stripePaysIntent(intentId: String) = synchronized(lock) { stripePaidIntents += intentId }

    /** A test's own call: the rider paid on the provider's payment page [pageUrl]; the backend books it. */
    fun providerPaysPage(pageUrl: String) = synchronized(lock) {
        val id = pageUrl.substringAfterLast('/')
        val (userId, amount, _) = paymentPages[id] ?: return@synchronized
        if (paidPages.add(id)) users.firstOrNull { it.id == userId }?.let { credit(it, amount) }
    }

    /** The Stripe payment intents the user with that phone asked for and has not yet had booked. */
    fun paymentIntentsOf(phone: String): List<String> = synchronized(lock) {
        val id = users.firstOrNull { it.phone == phone }?.id
        paymentIntents.filterValues { it.first == id }.keys.toList()
    }

    /** A test's setting: the rider with that phone owes [cents] from an earlier ride. */
    fun owes(phone: String, cents: Long) = synchronized(lock) { users.first { it.phone == phone }.debtCents = cents }

    /** The debt of the user with that phone, in cents. */
    fun debtOf(phone: String): Long? = synchronized(lock) { users.firstOrNull { it.phone == phone }?.debtCents }

    /** The card the user with that phone has saved (a Stripe payment method id), if any. */
    fun savedCardOf(phone: String): String? = synchronized(lock) { users.firstOrNull { it.phone == phone }?.savedCardId }

    /** The companies of the business accounts the rider with that phone keeps. */
    fun corporateAccountsOf(phone: String): List<String?>? = synchronized(lock) { users.firstOrNull { it.phone == phone }?.corporateAccounts?.map { it.fields["company"] } }

    /** The auto top-up setting of the user with that phone. */
    fun autoTopUpOf(phone: String): Boolean? = synchronized(lock) { users.firstOrNull { it.phone == phone }?.autoTopUp }

    /** The backend ends every session of the user with that phone: their tokens expire (answers 401). */
    fun endSessions(phone: String) = synchronized(lock) { users.firstOrNull { it.phone == phone }?.let { u -> tokens.values.removeAll { it == u.id } } }

    /** A test's setting: the rider with that phone has [cents] in the wallet. */
    fun funds(phone: String, cents: Long) = synchronized(lock) { users.first { it.phone == phone }.balanceCents = cents }

    /** The wallet balance of the user with that phone, in cents. */
    fun balanceOf(phone: String): Long? = synchronized(lock) { users.firstOrNull { it.phone == phone }?.balanceCents }

    /**
     * A test's setting: the backend asks the rider with that phone to verify their identity (a new
     * verification id); until they open that verification, reserving, starting a ride and booking
     * answer "verification required".
     */
    fun requiresVerification(phone: String): String = synchronized(lock) {
        val u = users.first { it.phone == phone }
        "uv-${u.id}-${++nextId}".also { verificationAsked[u.id] = it; verificationsOpen.remove(u.id) }
    }

    /** The verification id the backend asks the rider with that phone to complete, if any. */
    fun verificationAskedOf(phone: String): String? = synchronized(lock) { users.firstOrNull { it.phone == phone }?.let { verificationAsked[it.id] } }

    /** Whether the rider with that phone has opened a verification that the ID-verification service has not decided yet. */
    fun verificationInProgressOf(phone: String): Boolean = synchronized(lock) { users.firstOrNull { it.phone == phone }?.let { it.id in verificationsOpen } ?: false }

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
        calls += Call(exchange.requestMethod, rawPath, params, headers, json)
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
            "PUT user/stripe/delete/card" -> me(r).let { if (it.savedCardId == null) throw HttpError(400, mapOf("message" to "No saved card")); it.cardSaved = false; it.savedCardId = null; if (it.defaultPaymentMethodId != "wallet") it.defaultPaymentMethodId = "wallet"; mapOf("message" to null) }
            "DELETE user" -> me(r).let { users.remove(it); tokens.values.removeAll { id -> id == it.id }; null }
            "POST user/promo" -> promo(r)
            "POST user/private-fleet/access-code" -> joinFleet(r)
            // PaymentApi
            "POST user/payment/methods" -> paymentMethods(r)
            "POST user/payment/methods/default" -> me(r).let { u -> u.defaultPaymentMethodId = r.required("payment_method_id"); mapOf("status" to 1, "selected_payment_method" to selectedMethod(u)) }
            "POST user/payment/methods/detach" -> me(r).let { u -> if (r.required("payment_method_id") == u.savedCardId) { u.cardSaved = false; u.savedCardId = null }; u.defaultPaymentMethodId = "wallet"; mapOf("status" to 1, "selected_payment_method_id" to "wallet", "selected_payment_method" to selectedMethod(u)) }
            "GET user/topup/options" -> wallet(r)
            "POST user/stripe/charge" -> stripeCharge(r)
            "POST user/corporate/accounts" -> mapOf("corporate_accounts" to me(r).corporateAccounts.map { mapOf("corporate_account_id" to it.id, "title" to it.fields["company"], "payment_info" to it.paymentMethodTitle) },
                "corporate_method" to mapOf("title" to "Add business account", "action" to "ADD_CORPORATE", "icon" to "briefcase"))
            "POST user/corporate/account" -> corporateAccountForm(r)
            "POST user/corporate/account/save" -> saveCorporateAccount(r)
            "POST user/corporate/account/delete" -> me(r).let { u -> val id = r.int("corporate_account_id")
                if (!u.corporateAccounts.removeIf { it.id == id }) throw HttpError(400, mapOf("message" to "No such business account")); mapOf("message" to "Business account deleted") }
            // TaxiApi
            "POST user/taxi/classes" -> taxiClasses(r)
            "POST user/taxi/request" -> taxiRequest(r)
            "GET user/taxi/scheduled/rides" -> mapOf("scheduled_rides" to scheduledRides(me(r)).map { mapOf("ride_id" to it.id, "start_place_title" to placeTitle(it.waypoints.first()), "end_place_title" to placeTitle(it.waypoints.last()), "scheduled_date_info" to "${it.scheduledDate} ${it.scheduledTime}") }, "scheduled_ride_info" to scheduledRideInfo(me(r)))
            "DELETE user/taxi/scheduled/rides" -> cancelTaxi(r, scheduled = true)
            "POST user/taxi/driver/info" -> taxiDriverInfo(r)
            "GET user/taxi/ride" -> taxiRide(r)
            "DELETE user/taxi/ride" -> cancelTaxi(r, scheduled = false)
            "POST user/taxi/ride/rate" -> rate(r)
            "GET user/taxi/suggestions" -> mapOf("suggestions" to places.filter { it.first.contains(r.param("search") ?: "", ignoreCase = true) }.map { mapOf("title" to it.first, "subtitle" to "Riga", "latitude" to it.second, "longitude" to it.third, "token" to placeToken(it.first)) })
            "GET user/taxi/place" -> places.minByOrNull { distance(it.second, it.third, r.double("latitude") ?: 0.0, r.double("longitude") ?: 0.0) }!!.let { mapOf("title" to it.first, "token" to placeToken(it.first)) }
            "GET user/taxi/zones" -> mapOf("zones" to listOf(mapOf("id" to 1, "area" to area(), "color" to "00AAFF", "badge" to mapOf("id" to 1, "title" to "Riga", "coordinates" to mapOf("latitude" to 56.95, "longitude" to 24.1)))))
            "POST user/taxi/status" -> taxiStatus(r)
            // SubscriptionApi
            "GET user/subscriptions" -> subscriptionsJson(r)
            "GET user/subscriptions/faq" -> mapOf("faq" to listOf(mapOf("title" to "What is a pass?", "description" to "Daily minutes in fleet ${r.required("fleet_id")}")))
            "POST user/subscriptions/purchase" -> purchase(r)
            "POST user/subscriptions/cancel" -> cancelSubscription(r)
            // RideHistoryApi
            "GET user/history" -> history(r)
            "GET user/history/item" -> me(r).history.firstOrNull { it["id"] == r.int("history_id") && (it["flow"] ?: "SHARING") == r.required("flow") } ?: throw HttpError(404, mapOf("message" to "No such ride"))
            // TutorialApi
            "GET user/tutorial/main" -> mainTutorials(r)
            "GET user/tutorial/short" -> r.required("vehicle_id").toInt().let { id ->
                // A vehicle the stand-in doesn't hold is refused as the vehicle lookup refuses it.
                if (rentCars.none { it.id == id }) vehicle(id)
                mapOf("tutorials" to tutorialSteps(r.required("type"), "vehicle $id"))
            }
            // StripeKeyApi, SumsubApi
            "POST user/stripe/key" -> mapOf("id" to "ephkey_${r.user()}", "object" to "ephemeral_key", "api_version" to r.required("api_version"), "secret" to "ek_test_${r.user()}")
            "GET user/sumsub/access/token" -> verificationToken(r)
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
            "POST user/ride/pause" -> if (pauseRental(r, true)) null else me(r).let { u -> val id = r.int("scooter_id"); if (id !in u.rideVehicleIds) throw HttpError(400, mapOf("message" to "No ride on $id")); if (u.pausedVehicleIds.add(id!!)) sharingRides[id]?.pauses?.add(longArrayOf(System.currentTimeMillis(), -1)); null }
            "POST user/ride/continue" -> if (pauseRental(r, false)) mapOf("status" to 1) else continueRide(r)
            "POST user/ride/location" -> endRental(r) ?: endRide(r)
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
            "POST user/loyalty" -> { r.required("timezone"); loyalty(me(r)) }
            "POST user/loyalty/join" -> joinLevel(r)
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
        if (r.param("flow") == "LOGIN" && !exists) throw HttpError(400, mapOf("status" to "USER_NOT_FOUND", "message" to "No account with $phone", "add_action_register" to true))
        val code = (100000 + random.nextInt(900000)).toString()
        sentCodes[phone] = code
        onSmsSent?.invoke(phone, "Your rider code: $code")
        val pending = UUID.randomUUID().toString()
        pendingPhoneTokens[pending] = phone
        return mapOf("left_seconds" to 60, "phone_token" to pending, "phone" to r.required("phone").filter { it.isDigit() })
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
        "debt" to u.debtCents.takeIf { it > 0 }, "total_amount_info" to (if (u.debtCents > 0) "Debt ${money(u.debtCents)}" else null),
        "share_url" to "http://127.0.0.1:$port/invite/REF${u.id}",
    ) + verificationJson(u)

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
        "is_document_verification_enabled" to (documentUploadCount > 0), "document_upload_count" to documentUploadCount, "marketing_emails_checkbox_enabled" to true,
        "terms_link" to "https://rider.example/terms/", "policy_link" to "https://rider.example/policy/",
        "map_side_buttons_flow" to true, "scan_button_bottom" to true, "update_required" to (r.required("app_version") < minimumAppVersion),
        "flow" to listOf(mapOf("type" to "SHARING", "icon_url" to "", "title_key" to "flow.sharing"), mapOf("type" to "TAXI", "icon_url" to "", "title_key" to "flow.taxi")),
        "max_extra_waypoints" to 2,
    ) + themeColors.associateWith { if (it in onBrandColors) "FFFFFF" else "1E88E5" } + rentalSettings()

    /** Colours drawn on the brand blue (button labels, icons on blue buttons): white, so they stay readable. */
    private val onBrandColors = setOf("active_button_hex_text_color", "sidebar_share_button_hex_text_color", "zone_badge_text_color", "scan_to_ride_button_icon_color", "map_side_buttons_icon_color")

    /** The colour settings of the app's theme (hex without '#'); the stand-in paints them one blue, and white on blue. */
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

    /** The account screens' texts (registration, login, profile, language) in each language. */
    private val accountTexts = mapOf(
        "EN" to mapOf("registration.title" to "Sign up", "log.in" to "Log in", "continue.button.text" to "Continue", "pause.button.text" to "Pause", "menu.profile" to "Profile",
            "profile.option.language" to "Language", "profile.option.logout" to "Log out", "profile.option.delete" to "Delete account"),
        "LV" to mapOf("registration.title" to "Reģistrācija", "log.in" to "Pieslēgties", "continue.button.text" to "Turpināt", "pause.button.text" to "Pauzēt", "menu.profile" to "Profils",
            "profile.option.language" to "Valoda", "profile.option.logout" to "Iziet", "profile.option.delete" to "Dzēst kontu"),
    )

    /** The wallet screens' texts (inviting friends: the share screen and the messages it shares) in each language. */
    private val walletTexts = mapOf(
        "EN" to mapOf("share.title" to "Get free rides", "share.subtitle" to "Invite friends", "share.description" to "Your friend gets a free ride, and so do you.",
            "share.additional.info" to "The bonus is added after your friend's first ride.", "share.other.option" to "Ride with my code %s: %s",
            "share.sms" to "Ride with my code %s: %s", "share.email.subject" to "A free ride", "share.email.body" to "Ride with my code %s: %s"),
        "LV" to mapOf("share.title" to "Bezmaksas braucieni", "share.subtitle" to "Uzaicini draugus", "share.description" to "Draugs saņem bezmaksas braucienu, un tu arī.",
            "share.additional.info" to "Bonuss tiek pievienots pēc drauga pirmā brauciena.", "share.other.option" to "Brauc ar manu kodu %s: %s",
            "share.sms" to "Brauc ar manu kodu %s: %s", "share.email.subject" to "Bezmaksas brauciens", "share.email.body" to "Brauc ar manu kodu %s: %s"),
    )

    private fun localization(r: Request): Any {
        val code = r.required("code").uppercase()
        val table = (localizations[code] ?: throw HttpError(400, mapOf("message" to "Unknown language $code"))) + accountTexts[code].orEmpty() + verificationTexts[code].orEmpty() + walletTexts[code].orEmpty()
        val since = r.param("date_updated")
        return mapOf("date_updated" to "2026-01-01 00:00:00", "code" to code, "localization" to if (since != null && since >= "2026-01-01 00:00:00") emptyMap() else table)
    }

    // ---- vehicles and rides

    private fun vehicle(id: Int): Vehicle = vehicles.firstOrNull { it.id == id } ?: throw HttpError(400, mapOf("message" to "Vehicle $id not found"))

    private fun vehicleJson(v: Vehicle, u: User?): Map<String, Any?> = mapOf(
        "id" to v.id, "name" to v.name, "nr" to v.nr, "battery_level" to v.battery, "coordinates" to mapOf("latitude" to v.lat, "longitude" to v.lng),
        "model_id" to v.modelId, "type" to if (v.modelId == 2) "BIKE" else "SCOOTER", "allow_pause" to true, "pause_info" to "Paused rides cost 0.05 EUR/min", "dock_station_id" to v.stationId,
        "battery_info" to "${v.battery}%", "battery_mode" to when { v.battery >= 70 -> "FULL"; v.battery >= 25 -> "MEDIUM"; else -> "LOW" },
        "price_info" to "${money(100)} + ${money(if (v.modelId == 2) 15 else 25)}/min", "addons" to addons.filter { v.modelId in it.modelIds }.map { it.id },
        "is_paused" to (u != null && v.id in u.pausedVehicleIds), "is_active_ride" to (u != null && v.id in u.rideVehicleIds),
        // Bikes can be reserved for 15 minutes; scooters are taken on the spot.
        "reservation_minutes" to if (v.modelId == 2) 15 else null, "left_reservation_seconds" to if (u != null && u.reservedVehicleId == v.id) reservationLeft(u) else null,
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
            "show_add_balance_bar" to (u.balanceCents <= 0), "left_reservation_seconds" to if (u.reservedVehicleId != null) reservationLeft(u) else null,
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
            // Minute packages of the vehicle's model: 30 and 60 minutes at 80% of the minute price.
            "pricing_packages" to listOf(30, 60).map { minutes -> mapOf("id" to v.modelId * 100 + minutes, "title" to "$minutes min", "price" to money(minuteCents * minutes * 8 / 10), "subtitle" to "$minutes minutes of riding within 24 h") },
        )
    }

    private fun vehicleStatus(r: Request): Any {
        val u = me(r)
        val code = r.param("scooter_code")
        val v = if (code != null) vehicles.firstOrNull { it.nr.equals(code, ignoreCase = true) } ?: throw HttpError(400, mapOf("message" to "No vehicle with code $code"))
        else vehicles.firstOrNull { it.id == r.int("scooter_id") } ?: return mapOf("message" to null, "scooter" to u.reservedVehicleId?.let { vehicleJson(vehicle(it), u) })
        return mapOf("scooter" to vehicleJson(v, u), "is_available" to (!busy(v) || u.reservedVehicleId == v.id || v.id in u.rideVehicleIds), "selected_payment_method" to selectedMethod(u),
            "end_ride_photos" to if (v.id in u.rideVehicleIds) parkingPhotoSteps[v.id].orEmpty() else emptyList<Any>())
    }

    private fun reserve(r: Request): Any {
        val u = me(r)
        val v = vehicle(r.int("scooter_id") ?: throw HttpError(400, mapOf("message" to "scooter_id is required")))
        if (busy(v) && u.reservedVehicleId != v.id) throw HttpError(400, mapOf("message" to "${v.name} is not available"))
        verificationRefusal(u, "reserve")?.let { return it }
        if (u.balanceCents <= 0 && !u.cardSaved) return mapOf("message" to "Top up your wallet to reserve", "action_open_wallet" to true)
        u.reservedVehicleId = v.id
        reservedAt[u.id] = System.currentTimeMillis()
        return mapOf("left_reservation_seconds" to reservationLeft(u))
    }

    /** A reservation holds the vehicle 15 minutes from when it was made. */
    private fun reservationLeft(u: User): Int = (900 - (System.currentTimeMillis() - (reservedAt[u.id] ?: System.currentTimeMillis())) / 1000).toInt().coerceAtLeast(0)

    private fun startRide(r: Request): Any {
        val u = me(r)
        val v = vehicle(r.int("scooter_id") ?: throw HttpError(400, mapOf("message" to "scooter_id is required")))
        // A group ride: at most 2 vehicles at once (max_allowed_vehicles_per_user).
        if (u.rideVehicleIds.size >= 2) throw HttpError(400, mapOf("message" to "At most 2 vehicles at once"))
        if (busy(v) && u.reservedVehicleId != v.id) throw HttpError(400, mapOf("message" to "${v.name} is not available"))
        verificationRefusal(u, "ride")?.let { throw HttpError(400, it) }
        if (u.balanceCents <= 0 && !u.cardSaved) throw HttpError(400, mapOf("message" to "Not enough money in the wallet", "action_open_wallet" to true))
        if (u.reservedVehicleId == v.id) u.reservedVehicleId = null
        u.rideVehicleIds += v.id
        sharingRides[v.id] = SharingRide(u.id, v.id, System.currentTimeMillis())
        return mapOf("vehicle" to vehicleJson(v, u), "addons" to emptyList<Any>(), "max_allowed_vehicles_per_user" to 2)
    }

    private fun continueRide(r: Request): Any {
        val u = me(r)
        val id = r.int("scooter_id")
        if (id == null || id !in u.pausedVehicleIds) throw HttpError(400, mapOf("message" to "Ride on $id is not paused"))
        if (u.balanceCents <= 0 && !u.cardSaved) throw HttpError(400, mapOf("message" to "Not enough money to continue the ride", "action_insufficient_funds" to true, "insufficient_funds_amount" to -u.balanceCents + 100))
        u.pausedVehicleIds -= id
        sharingRides[id]?.pauses?.lastOrNull { it[1] < 0 }?.let { it[1] = System.currentTimeMillis() }
        return mapOf("status" to 1)
    }

    private fun endRide(r: Request): Any {
        val u = me(r)
        val id = r.int("scooter_id") ?: throw HttpError(400, mapOf("message" to "scooter_id is required"))
        if (id !in u.rideVehicleIds) throw HttpError(400, mapOf("message" to "No ride on $id"))
        val photoNames = r.list("park_proof_files")
        val photos = photoNames.size
        val needed = parkingPhotoSteps[id].orEmpty().size
        if (photos < needed) throw HttpError(400, mapOf("message" to "Take $needed parking photos to end the ride"))
        // The price: unlock 1.00, then the vehicle's minute price for each started minute ridden
        // and a fifth of it for each started minute paused.
        val now = System.currentTimeMillis()
        val ride = sharingRides.remove(id)
        val pausedMillis = ride?.pauses?.sumOf { (if (it[1] < 0) now else it[1]) - it[0] } ?: 0L
        val rideMillis = (now - (ride?.startedAt ?: now)) - pausedMillis
        val minuteCents = if (vehicle(id).modelId == 2) 15L else 25L
        val rideMinutes = maxOf(1L, (rideMillis + 59_999) / 60_000)
        val pausedMinutes = (pausedMillis + 59_999) / 60_000
        val price = 100L + minuteCents * rideMinutes + minuteCents / 5 * pausedMinutes
        u.rideVehicleIds -= id
        u.pausedVehicleIds -= id
        u.balanceCents -= price
        val rideId = ++nextId
        endedRides[rideId] = EndedRide(u.id, id, price, rideMinutes, pausedMinutes, photoNames)
        u.history += mapOf("id" to rideId, "info" to "${vehicle(id).name}, $photos photo(s)", "price" to money(price), "date" to "2026-01-01", "vehicle_nr" to vehicle(id).nr,
            "invoice_url" to "http://127.0.0.1:$port/invoices/$rideId", "waypoints" to listOf(mapOf("latitude" to vehicle(id).lat, "longitude" to vehicle(id).lng)))
        return mapOf("total_paid" to money(price), "payment_info" to "Wallet", "active_ride_id" to rideId)
    }

    private fun rate(r: Request): Any {
        val rating = r.int("rating") ?: throw HttpError(400, mapOf("message" to "rating is required"))
        if (rating !in 1..5) throw HttpError(400, mapOf("message" to "Rating must be 1 to 5"))
        if (r.path.endsWith("user/ride/rate")) {
            val ride = endedRides[r.int("ride_id")]?.takeIf { it.userId == r.user() } ?: throw HttpError(400, mapOf("message" to "No ride ${r.param("ride_id")} to rate"))
            ride.rating = rating
            ride.comment = r.param("comment")
        }
        return mapOf("status" to 1)
    }

    /** The user's rides of one mode (`flow`; a ride without one is a sharing ride), newest first, ten a page from page 0. */
    private fun history(r: Request): Any {
        val flow = r.required("flow")
        val all = me(r).history.filter { (it["flow"] ?: "SHARING") == flow }.reversed()
        val page = (r.int("page") ?: 0).coerceAtLeast(0)
        val size = 10
        return mapOf("history" to all.drop(page * size).take(size), "page" to mapOf("has_next" to (all.size > (page + 1) * size)))
    }

    /**
     * The driver ends the taxi ride of the user with [phone] (what the taxi's driver app would do):
     * the ride is finished, its price (5.00 EUR a leg) is taken from the wallet and it joins the
     * user's ride history as a taxi ride. Returns the history id.
     */
    fun finishTaxiRide(phone: String): Int = synchronized(lock) {
        val u = users.first { it.phone == phone }
        val ride = taxiRides.first { it.id == u.taxiRideId }
        ride.status = "RIDE_FINISHED"
        u.taxiRideId = null
        val price = 500L * (ride.waypoints.size - 1).coerceAtLeast(1)
        u.balanceCents -= price
        val stops = ride.waypoints.map { t -> places.first { placeToken(it.first) == t } }
        val id = ++nextId
        u.history += mapOf("id" to id, "flow" to "TAXI", "info" to "${stops.first().first} - ${stops.last().first}", "price" to money(price), "date" to java.time.LocalDate.now().toString(),
            "driver_info" to "Anna, AB-1234", "invoice_url" to "http://127.0.0.1:$port/invoices/$id", "waypoints" to stops.map { mapOf("latitude" to it.second, "longitude" to it.third) })
        id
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
     * The fleet's zones: a parking zone over the old town for scooters and bikes (5 places for
     * scooters), and a no-parking zone by the river for scooters (colours as hex without '#', as the
     * app's zone colours are).
     */
    private fun zones(r: Request): Any {
        val fleet = r.required("fleet_id").toInt()
        return mapOf(
            "zones" to listOf(mapOf("id" to fleet * 10, "area" to box(56.9490, 24.1060, 0.0040, 0.0090), "color" to "21C378", "vehicle_types" to listOf("SCOOTER", "BIKE"), "timezone" to "Europe/Riga",
                "parking_limits" to listOf(mapOf("vehicle_type" to "SCOOTER", "spots" to 5)))),
            "no_parking_zones" to listOf(mapOf("id" to fleet * 10 + 1, "area" to box(56.9440, 24.1030, 0.0015, 0.0040), "color" to "FB4747", "vehicle_types" to listOf("SCOOTER"), "timezone" to "Europe/Riga")),
            "zone_update_timestamp" to 1700000000,
        )
    }

    // ---- payments

    private fun money(cents: Long) = String.format(java.util.Locale.US, "%.2f EUR", cents / 100.0)

    private fun selectedMethod(u: User) = if (u.defaultPaymentMethodId == u.savedCardId && u.cardSaved) mapOf("title" to stripeConfirmedCards[u.savedCardId], "action" to "CARD", "payment_method_id" to u.savedCardId)
        else mapOf("title" to "Wallet ${money(u.balanceCents)}", "action" to "WALLET", "payment_method_id" to "wallet")

    private fun paymentMethods(r: Request): Any {
        val u = me(r)
        val methods = mutableListOf<Map<String, Any?>>(mapOf("id" to "wallet", "title" to "Wallet", "is_editable" to false, "payment_provider" to "WALLET", "payment_info" to "Wallet ${money(u.balanceCents)}"))
        u.savedCardId?.let { methods += mapOf("id" to it, "title" to stripeConfirmedCards[it], "is_editable" to true, "payment_provider" to "STRIPE") }
        return mapOf("payment_methods" to methods, "selected_payment_method_id" to u.defaultPaymentMethodId,
            "add_payment_methods" to listOf(mapOf("title" to "Add card", "payment_provider" to "STRIPE", "action" to "ADD_CARD", "amount" to SAVE_CARD_CENTS, "amount_formatted" to money(SAVE_CARD_CENTS), "external_browser_flow" to false, "icon" to "card"),
                // A provider's hosted page: the rider tops up there ([requestPaymentPage]; booked when the provider reports it paid).
                mapOf("title" to "Bank link", "payment_provider" to "BANKLINK", "action" to "BANKLINK", "amount" to 1000, "amount_formatted" to money(1000), "external_browser_flow" to false, "icon" to "bank"),
                // Paid through a Stripe payment intent the rider confirms at their bank ([stripeCharge] with a type).
                mapOf("title" to "Bancontact", "payment_provider" to "STRIPE", "action" to "ADD_BANCONTACT", "amount" to 1500, "amount_formatted" to money(1500), "external_browser_flow" to false, "icon" to "bancontact"),
                // The same through iDEAL, for which the rider first chooses their bank.
                mapOf("title" to "iDEAL", "payment_provider" to "STRIPE", "action" to "ADD_IDEAL", "amount" to 2000, "amount_formatted" to money(2000), "external_browser_flow" to false, "icon" to "ideal",
                    "selection" to mapOf("title" to "Choose your bank", "options" to listOf(mapOf("key" to "ing", "value" to "ING"), mapOf("key" to "rabobank", "value" to "Rabobank"))))),
            "merchant_name" to "Rider", "payment_country_code" to "LV", "payment_currency_code" to "EUR", "selected_payment_method" to selectedMethod(u),
            "corporate_method" to mapOf("title" to "Business accounts", "action" to "CORPORATE", "icon" to "briefcase"),
            "stripe_public_key" to "pk_test_standin")
    }

    /** The business account form: its fields (filled from the account when one is edited) and its payment method (the rider's selected one for a new account). */
    private fun corporateAccountForm(r: Request): Any {
        val u = me(r)
        val account = r.int("corporate_account_id")?.let { id -> u.corporateAccounts.firstOrNull { it.id == id } ?: throw HttpError(400, mapOf("message" to "No such business account")) }
        val selected = selectedMethod(u)
        return mapOf("input_fields" to listOf(mapOf("key" to "company", "label" to "Company", "value" to (account?.fields?.get("company") ?: ""), "required" to true),
                mapOf("key" to "vat", "label" to "VAT number", "value" to (account?.fields?.get("vat") ?: ""), "min_length" to 8, "max_length" to 14)),
            "payment_method" to (account?.let { mapOf("id" to it.paymentMethodId, "title" to it.paymentMethodTitle) } ?: mapOf("id" to selected["payment_method_id"], "title" to selected["title"])))
    }

    /** Creates the business account, or updates the one named; a company name is required. */
    private fun saveCorporateAccount(r: Request): Any {
        val u = me(r)
        @Suppress("UNCHECKED_CAST") val fields = (r.json?.get("input_fields") as? Map<String, Any?>).orEmpty().mapValues { it.value?.toString().orEmpty() }
        if (fields["company"].isNullOrBlank()) throw HttpError(400, mapOf("message" to "Company is required"))
        val id = r.int("corporate_account_id")
        val account = if (id == null) CorporateAccount(++nextId, fields, r.required("payment_method_id"), r.required("payment_method_title")).also { u.corporateAccounts += it }
            else u.corporateAccounts.firstOrNull { it.id == id }?.apply { this.fields = fields; paymentMethodId = r.required("payment_method_id"); paymentMethodTitle = r.required("payment_method_title") }
                ?: throw HttpError(400, mapOf("message" to "No such business account"))
        return mapOf("message" to "Business account ${account.fields["company"]} saved")
    }

    private fun wallet(r: Request): Any {
        val u = me(r)
        return mapOf("options" to listOf(500, 1000, 2000).map { mapOf("price" to money(it.toLong()), "value" to it, "payment_currency_code" to "EUR", "payment_country_code" to "LV") },
            "default_option" to 1000, "is_auto_topup_enabled" to u.autoTopUp, "merchant_name" to "Rider (${r.required("flow")})", "is_topup_flow_enabled" to true,
            "auto_topup_value" to money(1000), "auto_topup_end_value" to money(200), "stripe_save_card_amount" to SAVE_CARD_CENTS, "stripe_save_card_amount_formatted" to money(SAVE_CARD_CENTS),
            "payment_provider" to "STRIPE", "stripe_public_key" to "pk_test_standin", "selected_payment_method_info" to (u.savedCardId?.let { stripeConfirmedCards[it] } ?: ""))
    }

    /** Money that reaches the wallet pays the debt first; the rest is balance. */
    private fun credit(u: User, amount: Long) {
        val toDebt = minOf(u.debtCents, amount)
        u.debtCents -= toDebt
        u.balanceCents += amount - toDebt
    }

    private fun stripeCharge(r: Request): Any {
        val u = me(r)
        r.param("payment_intent_id")?.let { id ->
            val (userId, amount, _) = paymentIntents[id] ?: throw HttpError(400, mapOf("message" to "Unknown payment $id"))
            if (userId != u.id) throw HttpError(400, mapOf("message" to "Unknown payment $id"))
            if (id !in stripePaidIntents) throw HttpError(400, mapOf("message_title" to "Payment failed", "message" to "Payment $id was not paid"))
            paymentIntents.remove(id)
            credit(u, amount)
            return mapOf("message" to "${money(amount)} added", "requires_action" to false)
        }
        val amount = r.param("amount")?.toLongOrNull() ?: throw HttpError(400, mapOf("message" to "amount is required"))
        if (amount <= 0) throw HttpError(400, mapOf("message" to "Amount must be positive"))
        val method = r.param("payment_method_id") ?: run {
            val id = "pi_${++nextId}"
            paymentIntents[id] = Triple(u.id, amount, r.param("type") ?: "")
            return mapOf("secret" to "${id}_secret_${r.param("type")}")
        }
        if (method !in stripeConfirmedCards) throw HttpError(400, mapOf("message_title" to "Payment failed", "message" to "The card was not confirmed", "action_open_payment_method" to true))
        // A confirmed card that pays becomes the rider's saved card.
        u.savedCardId = method
        u.cardSaved = true
        credit(u, amount)
        return mapOf("message" to "${money(amount)} added", "requires_action" to false)
    }

    private fun requestPaymentPage(r: Request, provider: String): Any {
        val u = me(r)
        val amount = r.param("amount")?.toLongOrNull() ?: throw HttpError(400, mapOf("message" to "amount is required"))
        // The provider's page takes the payment; it is booked once the provider reports it paid.
        val id = (++nextId).toString()
        paymentPages[id] = Triple(u.id, amount, provider)
        return mapOf("payment_page_url" to "http://127.0.0.1:$port/pay/$provider/$id", "external_browser_flow" to (provider == "ideal"))
    }

    // ---- taxi

    private val places = listOf(Triple("Old Town", 56.9475, 24.1069), Triple("Airport", 56.9236, 23.9711), Triple("Central Station", 56.9466, 24.1213))

    /** The taxi classes: id, title, price per km and base fare in cents. */
    private val taxiClassRates = listOf(Triple(1, "Standard", 120L to 250L), Triple(2, "Comfort", 180L to 400L))

    private val taxiDrivers = mutableListOf(
        TaxiDriver("Marta", "KL-4821", "Toyota Prius", "1E88E5", "+37120000481", 56.9520, 24.1100),
        TaxiDriver("Janis", "MT-1177", "Skoda Octavia", "43A047", "+37120000117", 56.9400, 24.0900),
    )

    private fun placeToken(title: String) = "place-" + title.lowercase().replace(' ', '-')

    private fun placeTitle(token: String) = places.firstOrNull { placeToken(it.first) == token }?.first ?: token

    private fun placeOf(token: String) = places.firstOrNull { placeToken(it.first) == token }

    private fun distance(a: Double, b: Double, c: Double, d: Double) = (a - c) * (a - c) + (b - d) * (b - d)

    /** Metres between two positions (haversine, mean Earth radius). */
    private fun meters(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLng = Math.toRadians(lng2 - lng1)
        val h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2)
        return 2 * 6_371_000.0 * Math.asin(Math.sqrt(h))
    }

    /** The route's price in cents for a class: the base fare plus the rate for every km between the stops. */
    private fun taxiPrice(waypoints: List<String>, classId: Int): Long {
        val (_, _, rate) = taxiClassRates.first { it.first == classId }
        val stops = waypoints.map { placeOf(it)!! }
        val kms = stops.zipWithNext { a, b -> meters(a.second, a.third, b.second, b.third) / 1000 }.sum()
        return rate.second + Math.round(kms * rate.first)
    }

    private fun scheduledRides(u: User) = taxiRides.filter { it.userId == u.id && it.status == "SCHEDULED_RIDE" }

    private fun scheduledRideInfo(u: User) = scheduledRides(u).size.takeIf { it > 0 }?.let { if (it == 1) "1 scheduled ride" else "$it scheduled rides" }

    /** The next three days, each with the half hours from 08:00 to 21:30. */
    private fun scheduleData(): Map<String, Any?> {
        val day = java.time.LocalDate.now()
        val dates = (1..3).map { day.plusDays(it.toLong()) }.map { mapOf("formatted_date" to it.format(java.time.format.DateTimeFormatter.ofPattern("EEE d MMM", java.util.Locale.US)), "date" to it.toString()) }
        val times = (16 until 44).map { "%02d:%02d".format(it / 2, (it % 2) * 30) }.map { mapOf("formatted_time" to it, "time" to it) }
        return mapOf("scheduled_dates" to dates, "scheduled_times" to times, "scheduled_ride_variable_price_message" to "The price is set when the ride starts")
    }

    private fun taxiClasses(r: Request): Any {
        val u = me(r)
        val waypoints = r.list("waypoints")
        if (waypoints.size < 2 || waypoints.any { it.isEmpty() }) throw HttpError(400, mapOf("message_title" to "Route", "message" to "Choose where to go"))
        val unknown = waypoints.firstOrNull { placeOf(it) == null }
        if (unknown != null) throw HttpError(400, mapOf("message_title" to "Route", "message" to "We do not drive to $unknown"))
        val free = taxiDrivers.count { it.rideId == null }
        val scheduled = !r.param("scheduled_date").isNullOrEmpty()
        return mapOf("classes" to taxiClassRates.map { (id, title, _) ->
                mapOf("id" to id, "title" to title, "image_url" to "", "price" to money(taxiPrice(waypoints, id)), "waiting_time" to if (scheduled) "" else "${if (free > 0) 3 + 2 * (id - 1) else 15} min",
                    "token" to "class-$id|${waypoints.joinToString("|")}", "is_active" to (free > 0 || scheduled))
            },
            "waypoints" to waypoints.map { t -> placeOf(t)!!.let { listOf(it.second, it.third) } },
            "scheduled_data" to scheduleData(),
            "selected_payment_method" to selectedMethod(u))
    }

    /** Whether a taxi can be had where the rider is: only inside the taxi zone (area()), else a refusal the app shows. */
    private fun taxiStatus(r: Request): Any {
        val u = me(r)
        val lat = r.double("user_latitude") ?: 0.0
        val lng = r.double("user_longitude") ?: 0.0
        val inZone = lat in 56.9..57.0 && lng in 24.0..24.2
        if (!inZone && u.taxiRideId == null) throw HttpError(400, mapOf("message_title" to "Taxi", "message" to "Taxis do not drive here yet"))
        return mapOf("is_available" to inZone, "is_active_ride" to (u.taxiRideId != null))
    }

    private fun taxiRequest(r: Request): Any {
        val u = me(r)
        val token = r.required("token").split('|')
        val classId = token.first().removePrefix("class-").toIntOrNull()
        val waypoints = token.drop(1)
        if (classId == null || taxiClassRates.none { it.first == classId } || waypoints.size < 2 || waypoints.any { placeOf(it) == null }) throw HttpError(400, mapOf("message_title" to "Taxi", "message" to "Choose the route again"))
        val method = r.param("payment_method_id").orEmpty()
        if (method != "wallet" && !(method == "card" && u.cardSaved)) throw HttpError(400, mapOf("action" to "OPEN_PAYMENT_METHOD", "message_title" to "Payment", "message" to "Choose how to pay", "selected_payment_method" to selectedMethod(u)))
        val date = r.param("scheduled_date").orEmpty()
        if (date.isEmpty() && u.taxiRideId != null) throw HttpError(400, mapOf("message_title" to "Taxi", "message" to "You already have a ride"))
        val ride = TaxiRide(++nextId, u.id, waypoints, date, r.param("scheduled_time").orEmpty(), if (date.isEmpty()) "RIDE_REQUESTED" else "SCHEDULED_RIDE", classId, method)
        taxiRides += ride
        if (date.isEmpty()) u.taxiRideId = ride.id
        return mapOf("ride_id" to ride.id, "scheduled_ride" to date.isNotEmpty())
    }

    private fun taxiRide(r: Request): Any {
        val u = me(r)
        val ride = taxiRides.firstOrNull { it.id == (r.int("ride_id") ?: u.taxiRideId) && it.userId == u.id }
            ?: return mapOf("ride" to null, "next_request_seconds" to 10, "scheduled_ride_info" to scheduledRideInfo(u))
        val driver = ride.driver
        val price = taxiPrice(ride.waypoints, ride.classId)
        return mapOf("ride" to mapOf("id" to ride.id, "status" to ride.status,
                "driver" to driver?.let { mapOf("name" to it.name, "vehicle_nr" to it.plate, "vehicle_model" to it.model, "vehicle_color_hex" to it.colorHex, "phone" to it.phone,
                    "coordinates" to mapOf("latitude" to it.lat, "longitude" to it.lng), "profile_image_url" to "", "vehicle_map_icon_url" to "") },
                "waiting_time" to when (ride.status) { "RIDE_ACCEPTED" -> "${3 + 2 * (ride.classId - 1)} min"; "DRIVER_ARRIVED" -> "Waiting"; else -> null },
                "waypoints" to ride.waypoints.map { t -> placeOf(t)!!.let { mapOf("title" to it.first, "coordinates" to mapOf("latitude" to it.second, "longitude" to it.third)) } },
                "route_waypoints" to if (r.param("route_waypoints_required") == "true") ride.waypoints.map { t -> placeOf(t)!!.let { listOf(it.second, it.third) } } else null,
                "total_paid" to if (ride.status == "RIDE_ENDED") money(price) else null,
                "payment_info" to if (ride.paymentMethodId == "card") "Visa 4242" else "Wallet",
                "elapsed_seconds_since_requested" to ((System.currentTimeMillis() - ride.requestedAt) / 1000).toInt(),
                "next_waypoint_index" to ride.nextWaypoint),
            "next_request_seconds" to if (u.taxiRideId == ride.id) 2 else 10,
            "scheduled_ride_info" to scheduledRideInfo(u))
    }

    private fun cancelTaxi(r: Request, scheduled: Boolean): Any? {
        val u = me(r)
        val ride = taxiRides.firstOrNull { it.id == r.int("ride_id") && it.userId == u.id } ?: throw HttpError(400, mapOf("message" to "No such ride"))
        if (scheduled && ride.status != "SCHEDULED_RIDE") throw HttpError(400, mapOf("message" to "The ride is not scheduled"))
        if (!scheduled && ride.status !in listOf("RIDE_REQUESTED", "RIDE_ACCEPTED", "DRIVER_ARRIVED")) throw HttpError(400, mapOf("message_title" to "Taxi", "message" to "The ride can no longer be cancelled"))
        ride.status = if (scheduled || ride.status == "RIDE_REQUESTED") "RIDE_CANCELED_BY_CUSTOMER_BEFORE_ACCEPT" else "RIDE_CANCELED_BY_CUSTOMER_BEFORE_ARRIVE"
        ride.driver?.rideId = null
        if (u.taxiRideId == ride.id) u.taxiRideId = null
        return if (scheduled) mapOf("status" to 1, "scheduled_ride_info" to scheduledRideInfo(u)) else null
    }

    private fun taxiDriverInfo(r: Request): Any {
        val u = me(r)
        val ride = taxiRides.firstOrNull { it.id == r.int("ride_id") && it.userId == u.id } ?: throw HttpError(400, mapOf("message" to "No such ride"))
        val driver = ride.driver ?: throw HttpError(400, mapOf("message" to "No driver yet"))
        return mapOf("info_items" to listOf(mapOf("label" to "Driver", "value" to driver.name), mapOf("label" to "Car", "value" to "${driver.model}, ${driver.plate}"), mapOf("label" to "Phone", "value" to driver.phone)))
    }

    /** The taxi ride the rider with [phone] is on, or null. */
    fun taxiRideStatus(phone: String): String? = synchronized(lock) { users.firstOrNull { it.phone == phone }?.taxiRideId?.let { id -> taxiRides.first { it.id == id }.status } }

    /** The statuses of the rider's taxi rides, oldest first (scheduled and cancelled ones included). */
    fun taxiRideStatuses(phone: String): List<String> = synchronized(lock) { users.firstOrNull { it.phone == phone }?.let { u -> taxiRides.filter { it.userId == u.id }.map { it.status } } ?: emptyList() }

    /**
     * Moves the rider's current taxi ride one status on, as the dispatch and the driver would: a
     * free driver takes the requested ride, drives to the pick-up, starts the ride and drops the
     * rider at the last stop (the fare then goes off the wallet). Answers the new status.
     */
    fun advanceTaxiRide(phone: String): String = synchronized(lock) {
        val u = users.first { it.phone == phone }
        val ride = taxiRides.first { it.id == u.taxiRideId }
        val pickUp = placeOf(ride.waypoints.first())!!
        when (ride.status) {
            "RIDE_REQUESTED" -> {
                val driver = taxiDrivers.firstOrNull { it.rideId == null } ?: throw IllegalStateException("no free driver")
                driver.rideId = ride.id
                ride.driver = driver
                ride.status = "RIDE_ACCEPTED"
            }
            "RIDE_ACCEPTED" -> {
                ride.driver!!.lat = pickUp.second
                ride.driver!!.lng = pickUp.third
                ride.status = "DRIVER_ARRIVED"
            }
            "DRIVER_ARRIVED" -> {
                ride.status = "RIDE_STARTED"
                ride.nextWaypoint = 2
            }
            "RIDE_STARTED" -> {
                val last = placeOf(ride.waypoints.last())!!
                ride.driver!!.lat = last.second
                ride.driver!!.lng = last.third
                ride.driver!!.rideId = null
                ride.nextWaypoint = ride.waypoints.size
                ride.status = "RIDE_ENDED"
                if (ride.paymentMethodId == "wallet") u.balanceCents -= taxiPrice(ride.waypoints, ride.classId)
                u.taxiRideId = null
            }
        }
        ride.status
    }

    // ---- subscriptions

    /** user id -> the day each held pass was bought (its next payment is that day plus its valid days). */
    private val subscriptionBought = mutableMapOf<Int, MutableMap<Int, java.time.LocalDate>>()

    private fun subscriptionJson(sub: Map<String, Any?>) = sub.filterKeys { it != "area" && it != "minutes" }

    /**
     * The passes on sale in the area asked for (subaccount_id, else the first), or, while the user
     * holds one, that pass with its usage and next payment date (the active-subscription flow).
     */
    private fun subscriptionsJson(r: Request): Any {
        val u = me(r)
        r.required("fleet_id")
        val held = u.subscriptionIds.lastOrNull()?.let { id -> subscriptions.first { it["id"] == id } }
        if (held != null) {
            val bought = subscriptionBought[u.id]?.get(held["id"] as Int) ?: java.time.LocalDate.now()
            val usage = listOf(
                mapOf("localization_key" to "subscription.minutes.left", "localization_value" to "Minutes left today", "value" to "${held["minutes"]} min"),
                mapOf("localization_key" to "subscription.next.payment.date", "localization_value" to "Next payment", "value" to bought.plusDays((held["valid_days"] as Int).toLong()).toString()),
            )
            val area = subscriptionAreas.first { it.first == held["area"] }
            return mapOf("is_faq_available" to true, "active_subscription_flow" to true, "reset_date_formatted" to "Minutes reset at midnight",
                "subscriptions" to listOf(subscriptionJson(held) + ("daily_usage" to usage)), "subaccounts" to listOf(mapOf("id" to area.first, "title" to area.second)), "selected_subaccount_id" to area.first)
        }
        val area = r.int("subaccount_id")?.takeIf { id -> subscriptionAreas.any { it.first == id } } ?: subscriptionAreas.first().first
        return mapOf("is_faq_available" to true, "active_subscription_flow" to false,
            "subscriptions" to subscriptions.filter { it["area"] == area }.map { subscriptionJson(it) },
            "subaccounts" to subscriptionAreas.map { mapOf("id" to it.first, "title" to it.second) }, "selected_subaccount_id" to area)
    }

    /** Buys a pass from the wallet; too little balance answers OPEN_WALLET with the amount missing. */
    private fun purchase(r: Request): Any {
        val u = me(r)
        val sub = subscriptions.firstOrNull { it["id"] == r.int("subscription_id") } ?: throw HttpError(400, mapOf("message" to "No such subscription"))
        if (u.subscriptionIds.isNotEmpty()) throw HttpError(400, mapOf("action" to "REFRESH", "message" to "You already have a pass"))
        val amount = (sub["amount"] as Int).toLong()
        if (u.balanceCents < amount) throw HttpError(400, mapOf("action" to "OPEN_WALLET", "message_title" to "Not enough money", "message" to "Top up ${money(amount - u.balanceCents)} to buy the ${sub["title"]}", "amount" to amount - u.balanceCents))
        u.balanceCents -= amount
        u.subscriptionIds += sub["id"] as Int
        subscriptionBought.getOrPut(u.id) { mutableMapOf() }[sub["id"] as Int] = java.time.LocalDate.now()
        return mapOf("status" to 1)
    }

    /** Cancels a pass the user holds; it is no longer renewed and leaves the user's passes. */
    private fun cancelSubscription(r: Request): Any? {
        val u = me(r)
        val id = r.int("subscription_id")
        if (id == null || id !in u.subscriptionIds) throw HttpError(400, mapOf("message" to "No such subscription of yours"))
        u.subscriptionIds.remove(id)
        subscriptionBought[u.id]?.remove(id)
        return null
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

    private fun rentZoneJson(z: RentZone) = mapOf("id" to z.id, "area" to area(), "color" to "FF8800", "badge" to mapOf("id" to z.id, "title" to z.title, "coordinates" to mapOf("latitude" to z.lat, "longitude" to z.lng)),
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
        verificationRefusal(u, "book")?.let { throw HttpError(400, it) }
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

    /** Loyalty levels: finish [goal] rides (any mode) after joining to earn the reward. */
    private val levelGoals = mapOf(1 to 2, 2 to 4)
    private val levels = listOf(1 to "Bronze", 2 to "Silver").map { (id, title) -> mapOf("id" to id, "title" to title, "description" to "$title level", "goal" to "${levelGoals[id]} rides", "duration" to "30 days", "reward" to "${id * 5}% off next 5 rides") }

    /** user id -> (join id, rides the user had when joining) of the level joined last. */
    private val loyaltyJoins = mutableMapOf<Int, Pair<Int, Int>>()

    /** The joined level with its progress; once its goal is ridden it is finished (valid_till and the finished message). */
    private fun activeLevel(u: User): Map<String, Any?>? {
        val id = u.loyaltyLevelId ?: return null
        val level = levels.firstOrNull { it["id"] == id } ?: return null
        val (joinId, ridesAtJoin) = loyaltyJoins[u.id] ?: return null
        val goal = levelGoals.getValue(id)
        val done = (u.history.size - ridesAtJoin).coerceAtMost(goal)
        val finished = done >= goal
        return mapOf("level_id" to id, "progress" to done.toFloat() / goal, "progress_info" to "$done of ${level["goal"]}", "join_id" to joinId,
            "valid_till" to if (finished) java.time.LocalDate.now().plusDays(30).toString() else null,
            "level_finished_message" to if (finished) "${level["title"]} finished: ${level["reward"]}" else null)
    }

    private fun loyalty(u: User) = mapOf("levels" to levels, "active_level" to activeLevel(u), "info" to "Join a level, then ride its goal within its duration to earn its reward.")

    /** Joins a level (not while another joined level is still running). */
    private fun joinLevel(r: Request): Any {
        val u = me(r)
        r.required("timezone")
        val id = r.int("level_id")?.takeIf { it in levelGoals } ?: throw HttpError(400, mapOf("message" to "No such level"))
        if (activeLevel(u)?.get("valid_till") == null && u.loyaltyLevelId != null) throw HttpError(400, mapOf("message" to "Finish your level first"))
        u.loyaltyLevelId = id
        loyaltyJoins[u.id] = (++nextId) to u.history.size
        return mapOf("active_level" to activeLevel(u))
    }

    private fun tutorialSteps(flow: String, what: String) = listOf(1, 2).map { mapOf("id" to it, "step_nr" to it, "type" to "IMAGE", "title" to "$flow $what step $it", "subtitle" to "Step $it of 2", "url" to "") }

    /** The flows the backend has tutorials for; any other flow is refused with an error body. */
    private val tutorialFlows = setOf("SHARING", "RENTAL", "TAXI")

    private fun mainTutorials(r: Request): Any {
        val flow = r.required("flow")
        if (flow !in tutorialFlows) throw HttpError(400, mapOf("status" to "ERROR", "message" to "No tutorials for $flow", "message_title" to "Tutorials"))
        return mapOf("start_tutorials" to tutorialSteps(flow, "start"), "end_tutorials" to tutorialSteps(flow, "end"))
    }

    private fun supportScreen(r: Request): Any {
        val flow = r.required("flow")
        val language = r.headers["language"] ?: "EN"
        return mapOf("items" to listOf(
            // Tints are hex without '#', as the app prepends it.
            mapOf("type" to "tutorial", "title" to "How to ride ($flow)", "icon" to "tutorial", "iconTint" to "1E88E5"),
            mapOf("type" to "web", "title" to "FAQ", "icon" to "help", "iconTint" to "1E88E5", "data" to mapOf("title" to "FAQ", "url" to "https://rider.example/faq?lang=$language")),
            mapOf("type" to "email", "title" to "Write to us", "icon" to "mail", "iconTint" to "1E88E5", "data" to mapOf("email" to "support@rider.example")),
            mapOf("type" to "call", "title" to "Call us", "icon" to "call", "iconTint" to "1E88E5", "data" to mapOf("phone" to "+37120000000")),
            mapOf("type" to "chat", "title" to "Chat with us", "icon" to "chat", "iconTint" to "1E88E5"),
            mapOf("type" to "videochat", "title" to "Video chat", "icon" to "chat", "iconTint" to "1E88E5"),
        ))
    }

    // ---- identity verification

    private val verificationAsked = mutableMapOf<Int, String>() // user id -> verification id the backend asks them to complete
    private val verificationsOpen = mutableMapOf<Int, String>() // user id -> access token of the verification opened at the ID-verification service

    /**
     * The user's verification state: asked (document verification required) or opened at the
     * ID-verification service and not yet decided (not verified, in progress); otherwise verified.
     */
    private fun verificationJson(u: User): Map<String, Any?> = mapOf(
        "is_verified" to (u.id !in verificationAsked && u.id !in verificationsOpen),
        "is_document_verification_required" to (u.id in verificationAsked),
        "show_document_verification_in_profile" to (u.id in verificationAsked),
        "left_verification_seconds" to if (u.id in verificationsOpen) 600 else null,
    )

    /** What a reserve, a ride start or a booking answers while the user is not verified; null once verified. */
    private fun verificationRefusal(u: User, action: String): Map<String, Any?>? = when {
        u.id in verificationAsked -> mapOf("message" to "Verify your identity to $action", "action_document_verification_required" to true, "user_verification_id" to verificationAsked[u.id])
        u.id in verificationsOpen -> mapOf("message" to "Your identity verification is in progress")
        else -> null
    }

    /**
     * The access token of the verification asked for (`user_verification_id`; empty: the one the
     * user is asked to complete). Serving it opens that verification at the ID-verification
     * service: the user is no longer asked but not verified either (in progress) until that
     * service decides, which its stand-in never does (its launch ends not completed).
     */
    private fun verificationToken(r: Request): Any {
        val u = me(r)
        val asked = r.required("user_verification_id")
        val id = verificationAsked[u.id]
        if (id == null) {
            verificationsOpen[u.id]?.let { return mapOf("token" to it, "locale" to u.language.lowercase()) }
            throw HttpError(400, mapOf("message" to "No identity verification to complete"))
        }
        if (asked.isNotEmpty() && asked != id) throw HttpError(400, mapOf("message" to "Unknown verification $asked"))
        val token = "sbx-${UUID.randomUUID()}"
        verificationAsked.remove(u.id)
        verificationsOpen[u.id] = token
        return mapOf("token" to token, "locale" to u.language.lowercase())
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
