/*
 * Asks the view model for Facebook share content, turns it into a call object and starts that
 * call's intent. The list in b is filled from f when unset, and the first entry whose a accepts
 * the content builds the call; an n_2 failure or no match gives a call from c() handed to j_2.c.
 * The intent is launched through a registry launcher when a() is an ActivityResultRegistryOwner,
 * otherwise through startActivityForResult on a.
 */
package tormevan.app.ui.screens.sahrepromocode

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistryOwner
import i9.n_2
import kotlin.jvm.internal.Ref
import la.b_2
import x9.a_2
import x9.i_2
import x9.j_2
import x9.k_2
import x9.l_2

class ShareDialogLauncher(
    private val viewModel: SharePromoCodeViewModel,
    private val context: Context
) {
    suspend fun launch() {
        val content = viewModel.onShareByFacebookClick()

        b_2(jy.a_2.b(context)).run application@{
            this@application.e = true
            l_2.d.run instance@{
                // Only an unset b takes the list from f; a b that is already set is kept.
                if (this@application.b == null)
                    this@application.b = this@application.f

                // The first handler that accepts the content builds the call;
                // without one, an error call is built instead.
                val appCall = (this@application.b as List<l_2.a_2>)
                    .firstOrNull { it.a(content) }
                    ?.let {
                        // Only n_2 is caught, so that failure still yields a call for appCall; any
                        // other exception escapes launch.
                        try {
                            it.b(content)
                        } catch (n: n_2) {
                            this@application.c().also { call -> j_2.c(call, n) }
                        }
                    }
                    ?: this@application.c().also {
                        j_2.c(
                            it,
                            n_2(
                                "Unable to show the provided content via the web or the installed version of the " +
                                    "Facebook app. Some dialogs are only supported starting API 14."
                            )
                        )
                    }

                when (this@application.a()) {
                    is ActivityResultRegistryOwner -> {
                        val activityResultRegistry = (this@application.a() as ActivityResultRegistryOwner)
                            .activityResultRegistry

                        // A call without an intent goes to a_2.d.a and ends the block early, so
                        // nothing is registered or launched.
                        val intent = appCall.c ?: run {
                            a_2.d.a(appCall)
                            return@instance
                        }

                        // Holds the launcher so the callback can reach it once registered.
                        val register = Ref.ObjectRef<ActivityResultLauncher<Intent>>()
                        // The registry key embeds the call's a value, and i_2 gets that same value
                        // plus the still-empty Ref.
                        val launcher = activityResultRegistry.register(
                            "facebook-dialog-request-${appCall.a}",
                            k_2(),
                            i_2(appCall.a, register)
                        )
                        register.element = launcher

                        launcher.launch(intent, null)
                        a_2.d.a(appCall)
                        a_2.d.a(appCall)
                    }
                    else -> {
                        // When a is null, no activity is started and a_2.d.a is not called.
                        this@application.a?.run {
                            // The call's a value serves as the request code.
                            startActivityForResult(appCall.c, appCall.a)
                            a_2.d.a(appCall)
                        }
                    }
                }
            }
        }
    }
}
