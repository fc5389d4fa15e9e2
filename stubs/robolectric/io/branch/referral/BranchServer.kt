package io.branch.referral

import android.app.Application
import io.branch.referral.network.BranchRemoteInterface
import org.json.JSONObject

/**
 * Stands in for Branch's link server, an outside service: at each start the app's Branch session
 * asks it (an install or open request) what the link that opened the app carries. It holds the
 * links a test made, as Branch's dashboard would, and answers with the data of the link the request
 * names (`android_app_link_url`), or with none. [startFor] gives the test's Application a fresh
 * Branch (Branch keeps one per process), with a key of its own (the app's key is not in the
 * sources) and this server.
 */
object BranchServer : BranchRemoteInterface() {
    val links = mutableMapOf<String, JSONObject>()
    val requests = mutableListOf<JSONObject>()

    fun startFor(app: Application) {
        Branch.shutDown()
        // No app store to ask who referred the install (and the other stores' referrer libraries,
        // which Branch then reaches for, are not in the app).
        Branch.setPlayStoreReferrerCheckTimeout(0)
        Branch.getAutoInstance(app, "key_live_standin").setBranchRemoteInterface(this)
    }

    /** After the test: the next Application makes its own Branch again, from the manifest. */
    fun stop() {
        Branch.shutDown()
        links.clear()
        requests.clear()
    }

    override fun doRestfulGet(url: String): BranchResponse = BranchResponse("{}", 200)

    override fun doRestfulPost(url: String, payload: JSONObject): BranchResponse {
        synchronized(requests) { requests += payload }
        val link = payload.optString("android_app_link_url")
        val data = links[link]?.let { JSONObject(it.toString()).put("+clicked_branch_link", true).put("~referring_link", link) }
            ?: JSONObject().put("+clicked_branch_link", false)
        // Unlike Branch's server, which issues tokens per device, every answer here carries the
        // same tokens b1 and d1 and the same link; session_id only counts requests, so the third
        // request gets s3.
        val answer = JSONObject()
            .put("session_id", "s${requests.size}")
            .put("randomized_bundle_token", "b1")
            .put("randomized_device_token", "d1")
            .put("link", "https://standin.app.link/?%24identity_id=b1")
            .put("data", data.toString())
        return BranchResponse(answer.toString(), 200)
    }
}
