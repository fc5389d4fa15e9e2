/*
 * Calls each API family through the app's repositories over the Retrofit, OkHttp and Moshi set-up
 * of a fresh StandInApp, which is closed after every test. Most tests sign up a new phone number
 * first. Tests that spend money top up the wallet by requesting a STRIPE payment URL, whose page
 * the backend then treats as paid. Each test checks the parsed answer and, where the repository
 * caches, what landed in the Room database or preferences.
 */
package core.data

import app.data.history.RideHistoryRepository
import app.data.rider.LocalizationLoader
import app.data.rider.RiderSettingsCache
import app.payment2.PaymentRepository
import app.payment3.PaymentUrlApi
import app.payment3.PaymentUrlRepository
import app.rent.repository.RentRepository
import app.vehicle.VehicleRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nt.TelemetryClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import support.SupportScreenRepository
import taxi.TaxiRepository
import taxi.requestRideSuspend
import taxi.rideFetchSuspend
import tormevan.app.data.rent.BookVehicleResponseError
import tormevan.app.data.rent.BookVehicleResponseSuccess
import tormevan.app.data.subscription.PurchaseResponseError
import tormevan.app.data.subscription.PurchaseResponseSuccess
import tormevan.app.data.support.EmailSupportScreenItem
import tormevan.app.data.taxi.TaxiClassesResponseSuccess
import tormevan.app.data.vehicle.StartRideResponseSuccess
import xt.SubscriptionRepository

/** One call per API family through the app's repositories, its Retrofit/OkHttp/Moshi set-up and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RepositoriesAgainstStandInTest {
    private lateinit var app: StandInApp

    @Before
    fun start() {
        app = StandInApp()
    }

    @After
    fun stop() = app.close()

    /**
     * Each test is bounded to 30 s; unlike DataRulesTest, the block has no CoroutineScope
     * receiver.
     */
    private fun test(block: suspend () -> Unit) = runBlocking { withTimeout(30_000) { block() } }

    /**
     * A new VehicleRepository is built on every call; ride state lives on the backend, so history
     * starts and ends a ride through two separate instances.
     */
    private fun vehicles() = VehicleRepository(app.api(), app.users, TelemetryClient(), app.handler, Dispatchers.IO, app.moshi)

    /** A top-up on the provider's payment page, which the rider pays there. */
    private suspend fun topUp(cents: Long) =
        PaymentUrlRepository(app.paymentsRetrofit.create(PaymentUrlApi::class.java), app.handler, Dispatchers.IO).requestPaymentUrl("STRIPE", cents, null)
            .also { app.backend.providerPaysPage(it.paymentPageUrl!!) }

    @Test
    fun userAndSession() = test {
        app.signUp("20000001", name = "Ada Lovelace", email = "ada@example.com")
        val user = app.users.getUser()
        assertEquals("Ada Lovelace", user.name)
        assertEquals("+37120000001", user.phone)
    }

    @Test
    fun vehiclesAndRides() = test {
        app.signUp("20000002")
        // Amounts are in cents: 500 is 5.00, and the payments test reads a 1500 top-up back as
        // 15.00 EUR.
        topUp(500)
        val vehicles = vehicles()
        vehicles.reserveVehicle(102, 56.95, 24.11)
        assertTrue(vehicles.hasReservation())
        // A reservation made just before reports 900 seconds, 15 minutes, left.
        assertEquals(900, vehicles.getVehicleStatus(102, null, null, null, null).vehicle!!.leftReservationSeconds)
        // The coordinates go in the opposite order to reserveVehicle's; the cast fails the test on
        // any answer other than StartRideResponseSuccess.
        val started = vehicles.startRide(102, 24.11, 56.95, null, emptyList()) as StartRideResponseSuccess
        assertTrue(started.vehicle.isActiveRide)
        // Starting the ride uses up the reservation.
        assertFalse(vehicles.hasReservation())
        // The fetcher for vehicle 102 first emits a list holding only that vehicle.
        assertEquals(listOf(102), vehicles.rideFetcher(listOf(102)).flow.first().vehicles.map { it.id })
    }

    @Test
    fun taxi() = test {
        app.signUp("20000003")
        val taxi = TaxiRepository(app.api(), app.handler, app.moshi, Dispatchers.IO)
        // The three place ids form the route in order; the answer must parse as
        // TaxiClassesResponseSuccess.
        val offer = taxi.taxiClasses(listOf("place-old-town", "place-central-station", "place-airport"), "", "") as TaxiClassesResponseSuccess
        assertEquals("14.91 EUR", offer.classes.first().price)
        // The first class's token books that offer; fetching the ride back shows it requested,
        // with the places as titled waypoints in request order.
        val request = requestRideSuspend(taxi, offer.classes.first().token, "", "", "wallet")
        val ride = rideFetchSuspend(taxi, request.rideId, true).ride!!
        assertEquals("RIDE_REQUESTED", ride._status)
        assertEquals(listOf("Old Town", "Central Station", "Airport"), ride.placeWaypoints.map { it.title })
    }

    @Test
    fun rental() = test {
        app.signUp("20000004")
        // 7000 cents, 70.00, are topped up before booking.
        topUp(7000)
        val rent = RentRepository(app.api(), app.handler, app.database.cacheDao(), app.prefs, app.moshi, Dispatchers.IO)
        rent.refreshZones()
        // refreshZones writes the parking zones into the Room cache that parkingFlow reads;
        // sorting makes the check independent of row order.
        assertEquals(listOf(11, 12), app.database.cacheDao().parkingFlow().first().map { it.id }.sorted())
        val booked = rent.bookVehicle(11, 12, "2026-02-01T10:00:00", "2026-02-03T10:00:00", 31, emptyList(), null, null) as BookVehicleResponseSuccess
        assertEquals("BOOKED", booked.rental.status)
        // A second booking is refused while the first holds; the refusal comes back as
        // BookVehicleResponseError with the backend's message, not as an exception.
        val again = rent.bookVehicle(11, 12, "2026-03-01T10:00:00", "2026-03-02T10:00:00", 32, emptyList(), null, null) as BookVehicleResponseError
        assertEquals("You already have a booking", again.message)
    }

    @Test
    fun payments() = test {
        app.signUp("20000005")
        // topUp has already marked this page paid, so the balance checked below reflects the 1500
        // cents.
        assertTrue(topUp(1500).paymentPageUrl!!.contains("/pay/stripe/"))
        val wallet = PaymentRepository(app.api(), app.handler, Dispatchers.IO).getWallet("SHARING")
        assertEquals("STRIPE", wallet.paymentProvider)
        assertEquals("15.00 EUR", app.users.getUser().balanceAmount)
    }

    @Test
    fun subscriptions() = test {
        app.signUp("20000006")
        val subscriptions = SubscriptionRepository(app.api(), app.users, app.handler, Dispatchers.IO, app.moshi)
        // The subscription fetcher is read once through the first value of its flow; the month
        // pass is picked by title.
        val offer = subscriptions.createSubscriptionsFetcher { SubscriptionRepository.SubscriptionFetcherArgs(null, null, null, 1) }.flow.first()
        val month = offer.subscriptions.first { it.title == "Month pass" }
        // Without funds the purchase returns PurchaseResponseError with 1999 as amount; after 2000
        // cents (20.00) are topped up, the same purchase returns PurchaseResponseSuccess with
        // status 1.
        assertEquals(1999L, (subscriptions.purchaseSubscription(month.id) as PurchaseResponseError).amount)
        topUp(2000)
        assertEquals(1, (subscriptions.purchaseSubscription(month.id) as PurchaseResponseSuccess).status)
    }

    @Test
    fun history() = test {
        app.signUp("20000007")
        topUp(500)
        // The ride on vehicle 101 is started and ended, so the backend then holds exactly one
        // history item, which single() enforces.
        vehicles().startRide(101, 24.1, 56.9, null, emptyList())
        vehicles().endRide(101, 24.1, 56.9, 0, emptyList())
        val history = RideHistoryRepository(app.context, app.api(), app.handler, Dispatchers.IO)
        val item = history.getHistory(0, "SHARING").rideHistory.single()
        // Unlock 1.00 and one started minute of a scooter at 0.25.
        assertEquals("1.25 EUR", item.price)
        // The invoice is fetched through the history repository into invoice.pdf, whose text must
        // name the ride's id.
        assertTrue(history.downloadFileFromUrl(item.invoiceUrl!!, "invoice.pdf").readText().contains("invoice ${item.id}"))
    }

    @Test
    fun support() = test {
        app.signUp("20000008")
        val support = SupportScreenRepository(app.api(), app.database.dao(), app.prefs, app.handler, Dispatchers.IO)
        // syncSupportScreenItems stores the TAXI items in Room; items() reads them back for the
        // stored app language in the backend's order, so index 2 is the email entry.
        support.syncSupportScreenItems("TAXI")
        val items = support.items("TAXI", app.prefs.getPreferences().first().appLanguageCode).first()
        assertEquals(listOf("tutorial", "web", "email", "call", "chat"), items.map { it.type.code })
        assertEquals("support@rider.example", (items[2] as EmailSupportScreenItem).data.email)
    }

    @Test
    fun settingsAndLocalization() = test {
        // No sign-up here: the settings and localization calls are made without a user.
        val settings = RiderSettingsCache(app.api()).apply { dispatcher = Dispatchers.IO }.settings().first()
        assertTrue(settings.mapSideButtonsFlow)
        // LocalizationLoader's preferences, Room dao and dispatcher are set as properties before
        // it is used.
        val loader = LocalizationLoader(app.api()).apply {
            remoteSource = app.prefs
            localSource = app.database.typeDao()
            scope = Dispatchers.IO
        }
        // A successful update returns true, stores translations where observeLocalizations reads
        // them, and saves LV as the app language.
        assertTrue(loader.updateLocalization("LV", null))
        assertEquals("Labi", app.database.typeDao().observeLocalizations().first().translate("alert.ok"))
        assertEquals("LV", app.prefs.getPreferences().first().appLanguageCode)
    }
}
