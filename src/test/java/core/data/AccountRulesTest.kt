/*
 * Checks SMS-code verification through the app's user repository against a fresh StandInApp per
 * test, which is closed afterwards. A code the backend did not send is refused with an
 * ApiException carrying the backend's message. The sent code yields a phone token that
 * registration accepts, and the user then reads back with the registered name.
 */
package core.data

import core.errors.ApiException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The phone-code rule the login and registration screens rest on, through the app's repository and
 * the backend stand-in: a wrong SMS code is refused with the backend's message (the screen shows it
 * in the API error dialog), the code that was sent verifies and gives the token to register with.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountRulesTest {
    private lateinit var app: StandInApp

    @Before
    fun start() {
        app = StandInApp()
    }

    @After
    fun stop() = app.close()

    @Test
    fun wrongSmsCodeIsRefusedAndTheSentOneVerifies() = runBlocking {
        val request = app.users.requestSms("20000041", "371", isLogin = false)
        val sent = app.backend.codeSentTo("37120000041")!!
        // Chooses a code that surely differs from the sent one: 222222 when the backend sent
        // 111111, otherwise 111111.
        val wrong = if (sent == "111111") "222222" else "111111"
        val refused = runCatching { app.users.verifySmsCode(request.phoneToken!!, wrong) }.exceptionOrNull()
        assertTrue(refused.toString(), refused is ApiException)
        assertEquals("Wrong code", (refused as ApiException).errorResponse.message)
        // The same phoneToken from the request is verified again after the refusal, now with the
        // right code.
        val verified = app.users.verifySmsCode(request.phoneToken!!, sent)
        app.users.register("zigis@example.com", "Zigis", emptyList(), agreeMarketing = null, phoneToken = verified.phoneToken)
        assertEquals("Zigis", app.users.getUser().name)
    }
}
