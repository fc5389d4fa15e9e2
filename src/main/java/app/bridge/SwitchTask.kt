/*
 * Runs one of several unrelated jobs chosen by kind, casting target and argument to the types that
 * branch expects. Kinds 0 to 6 each have their own branch, and any other kind passes the argument
 * map to a help-center web view interface. Branch 5 records which optional SDK classes are present
 * and logs an event only when that set changes. Branch 6 uploads a UI tree only when its MD5 hash
 * differs from the last one sent successfully.
 */
package app.bridge

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.camera2.TotalCaptureResult
import android.os.Bundle
import android.util.Log
import io.intercom.android.sdk.helpcenter.webview.HelpCenterWebViewInterface
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.HashSet
import java.util.Locale
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONException
import app.bridge.j_2
import app.bridge.v_2

class SwitchTask(@JvmField val kind: Int, @JvmField val target: Any, @JvmField val argument: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val selection = target as v_2.b_2
                val result = argument as TotalCaptureResult
                @Suppress("UNCHECKED_CAST")
                val listeners = selection.a as HashSet<v_2.c_2>
                // Matches are gathered in a separate set and removed after the loop, because
                // removing from listeners while iterating over it would break the iteration.
                val toRemove = HashSet<v_2.c_2>()
                for (packState in listeners) {
                    if (packState.a(result)) {
                        toRemove.add(packState)
                    }
                }
                if (!toRemove.isEmpty()) {
                    listeners.removeAll(toRemove)
                }
            }
            1 -> {
                val listener = target as a0.e_2
                val completer = argument as o4.b_2.a_2
                listener.b(completer)
            }
            2 -> {
                val capturePage = target as d0.z_2
                val byteImageInputData = argument as b0.s0_2
                val request = capturePage.f as d0.a0_2
                h0.n_2.a()
                // The result is forwarded only while request.g is false; otherwise nothing is
                // forwarded. The check requires request.c.b to be done first, and the data then
                // goes to callback on the executor that callback.a() returns.
                if (!request.g) {
                    ef.e_2.g("onImageCaptured() must be called before onFinalResult()", request.c.b.isDone)
                    request.a()
                    h0.n_2.a()
                    val callback = request.a
                    callback.a().execute(j_2(2, callback, byteImageInputData))
                }
            }
            3 -> {
                val zoomableState = target as p0.v_2
                val callbackRef = argument as AtomicReference<*>
                // The callback is read from the reference when the task runs, not when it is
                // built, so the latest value stored there is used.
                val callback = callbackRef.get() as m5.a_2
                callback.a(b0.h_2(zoomableState))
            }
            4 -> {
                val launchTaskInfo = target as e0.t1_2.a_2
                val imageInfoRequest = argument as v0.c_2.a_2
                launchTaskInfo.a(imageInfoRequest)
            }
            5 -> {
                val context = target as Context
                val logger = argument as j9.l_2
                val facebookSdkLibs = arrayOf(
                    "com.facebook.core.Core",
                    "com.facebook.login.Login",
                    "com.facebook.share.Share",
                    "com.facebook.places.Places",
                    "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks",
                    "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices",
                    "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService"
                )
                // These keys pair with the class names by index, so both arrays must stay in the
                // same order and have the length num.
                val libKeys = arrayOf(
                    "core_lib_included",
                    "login_lib_included",
                    "share_lib_included",
                    "places_lib_included",
                    "messenger_lib_included",
                    "applinks_lib_included",
                    "marketing_lib_included",
                    "gamingservices_lib_included",
                    "all_lib_included",
                    "billing_client_lib_included",
                    "billing_service_lib_included"
                )
                val bundle = Bundle()

                // One bit per library found on the classpath
                var bitmask = 0
                val num = 11
                for (index in 0 until num) {
                    val name = facebookSdkLibs[index]
                    val key = libKeys[index]
                    try {
                        // Loading the class only tests whether it is present; a missing class
                        // leaves its key unset and its bit clear.
                        Class.forName(name)
                        bundle.putInt(key, 1)
                        // For example, if only the first and tenth classes load, bitmask is 1 +
                        // 512 = 513.
                        bitmask = bitmask or (1 shl index)
                    } catch (e: ClassNotFoundException) {

                    }
                }

                val sharedPreferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                // The event is logged only when the set of found classes differs from the stored
                // mask, so repeated runs with the same set log nothing. With no classes found and
                // no stored value, 0 equals the default and nothing is logged.
                if (sharedPreferences.getInt("kitsBitmask", 0) != bitmask) {
                    sharedPreferences.edit().putInt("kitsBitmask", bitmask).apply()
                    logger.b("fb_sdk_initialize", bundle)
                }
            }
            6 -> {
                val screenTreeJson = target as String
                val indexer = argument as m9.g_2
                val bytes = screenTreeJson.toByteArray(bs.a_2.b)
                // Stays null when MD5 is unavailable
                var screenJsonHash: String? = null
                try {
                    val digest = MessageDigest.getInstance("MD5")
                    digest.update(bytes)
                    val hashBytes = digest.digest()
                    val builder = StringBuilder()
                    for (hashByte in hashBytes) {
                        // Each byte becomes two lowercase hex digits, high nibble first. Masking
                        // with 0xf removes sign extension, so byte -85 (0xAB) yields "ab", and the
                        // 16-byte digest gives 32 characters.
                        builder.append(Integer.toHexString(hashByte.toInt() shr 4 and 0xf))
                        builder.append(Integer.toHexString(hashByte.toInt() and 0xf))
                    }
                    screenJsonHash = builder.toString()
                } catch (e: NoSuchAlgorithmException) {
                }
                val accessToken = i9.a_2.b_2.b()
                // The tree is uploaded when its hash differs from the last successfully sent one,
                // and every time when no hash could be computed.
                if (screenJsonHash == null || screenJsonHash != indexer.d) {
                    val applicationId = i9.t_2.b()
                    val request = i9.x_2.c_2.h(accessToken, String.format(Locale.US, "%s/app_indexing", applicationId), null, null)
                    val bundle = request.d ?: Bundle()
                    bundle.putString("tree", screenTreeJson)
                    val context = i9.t_2.a()
                    var pInfo: String? = ""
                    try {
                        // If the package lookup fails, app_version stays an empty string.
                        pInfo = context.packageManager.getPackageInfo(context.packageName, 0).versionName
                    } catch (e: PackageManager.NameNotFoundException) {}
                    bundle.putString("app_version", pInfo)
                    bundle.putString("platform", "android")
                    bundle.putString("request_type", "app_indexing")
                    if ("app_indexing" == "app_indexing") {
                        // The session id is created once and kept in the shared field, so later
                        // uploads reuse the same value.
                        if (m9.c_2.d == null) {
                            m9.c_2.d = UUID.randomUUID().toString()
                        }
                        bundle.putString("device_session_id", m9.c_2.d as String)
                    }
                    request.d = bundle
                    request.j(m9.f_2())
                    val response = request.c()
                    try {
                        val resp = response.b
                        if (resp != null) {
                            if ("true" == resp.optString("success")) {
                                i9.t_2.g()
                                // The hash is saved only on success, so a failed upload is retried
                                // the next time the same tree arrives.
                                indexer.d = screenJsonHash
                            }
                            if (resp.has("is_app_indexing_enabled")) {
                                // getBoolean can throw JSONException, which the catch below logs.
                                val sdkUpdate = resp.getBoolean("is_app_indexing_enabled")
                                m9.c_2.f.set(sdkUpdate)
                            }
                        } else {
                            Log.e(m9.g_2.e, "Error sending UI component tree to Facebook: ${response.c}")
                        }
                    } catch (e: JSONException) {
                        Log.e(m9.g_2.e, "Error decoding server response.", e)
                    }
                }
            }
            else -> {
                val webView = target as HelpCenterWebViewInterface
                HelpCenterWebViewInterface.b(webView, argument as Map<*, *>)
            }
        }
    }
}
