/*
 * Stand-in for the ID-verification SDK's listener interfaces (vendor's core.data.listener,
 * renamed com.ixrevan.sns; the SDK is not served by any registry).
 */
package com.ixrevan.sns.core.data.listener

import android.content.Context
import android.graphics.drawable.Drawable

/** Called when the access token expired; returns a new token (or null / empty for none). */
interface TokenExpirationHandler {
    fun onTokenExpired(): String?
}

/** Resolves the SDK's icons by key. */
interface SNSIconHandler {
    fun onResolveIcon(context: Context, key: String): Drawable?

    enum class SNSCommonIcons(val imageName: String) {
        LOCATION_OFF("location_off"),
        LOCATION_ON("location_on"),
        DOCUMENT("document"),
    }

    enum class SNSResultIcons(val imageName: String) {
        SUCCESS("result_success"),
        FAILURE("result_failure"),
        WARNING("result_warning"),
    }
}
